/*
 * Feeds a two-level list of car models to ExpansionBaseAdapter for private orders. Each ListBeanX
 * is a group whose header row shows getT(). Its sub rows show the name and price of the entry at
 * subPosition in that group's list. Group rows and sub rows use separate layouts inflated with the
 * stored context, and the create and bind overrides are paired by row kind.
 */
package com.mirifen.app.adapter.askprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.AskPricePrivateOrderChooseModelBean;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.List;

public class AskPricePrivateOrderChooseModelAdapter extends ExpansionBaseAdapter<AskPricePrivateOrderChooseModelBean.ListBeanX> {
    private Context context;
    public AskPricePrivateOrderChooseModelAdapter(Context context, List<AskPricePrivateOrderChooseModelBean.ListBeanX> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ask_price_choose_model_group_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ask_price_choose_model_child_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolderForGroupItem(ViewHolder holder, AskPricePrivateOrderChooseModelBean.ListBeanX model, int position) {
        TextView seriesNameView = (TextView) holder.getView(R.id.car_series_sub_title);

        seriesNameView.setText(model.getT());
    }

    @Override
    public void onBindViewHolderForSubItem(ViewHolder holder, AskPricePrivateOrderChooseModelBean.ListBeanX model, int subPosition, int position) {


        TextView modelName = (TextView) holder.getView(R.id.pseries_name);
        TextView modelPrice = (TextView) holder.getView(R.id.model_price);


        // When a group's list is null, the sub row's views are not touched, so a recycled holder
        // keeps the text of whatever row it showed before.
        if (model.getList() != null) {
            // subPosition indexes straight into the group's list, so it must be below the list
            // size or get throws.
            AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean pseriesBean = model.getList().get(subPosition);

            modelName.setText(pseriesBean.getMname());
            // The price is shown as returned, with 万 appended; for example, 12.5 from getPrice
            // displays as 12.5万. No formatting or rounding happens here.
            modelPrice.setText(pseriesBean.getPrice() + "万");
        }
    }
}
