/*
 * Has the same shape as the private-order model picker but is typed on
 * AskPricePublicOrderChooseModelBean. ListBeanX groups show getT() in the group layout. Sub rows
 * show the model name and price of the ListBean at subPosition. It inflates the same two model
 * layouts, so the view ids car_series_sub_title, pseries_name and model_price must exist in them.
 */
package com.mirifen.app.adapter.askprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.AskPricePublicOrderChooseModelBean;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.List;

public class AskPricePublicOrderChooseModelAdapter extends ExpansionBaseAdapter<AskPricePublicOrderChooseModelBean.ListBeanX> {

    private Context context;
    public AskPricePublicOrderChooseModelAdapter(Context context, List<AskPricePublicOrderChooseModelBean.ListBeanX> datas) {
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
    public void onBindViewHolderForGroupItem(ViewHolder holder, AskPricePublicOrderChooseModelBean.ListBeanX model, int position) {
        TextView seriesNameView = (TextView) holder.getView(R.id.car_series_sub_title);

        seriesNameView.setText(model.getT());
    }

    @Override
    public void onBindViewHolderForSubItem(ViewHolder holder, AskPricePublicOrderChooseModelBean.ListBeanX model, int subPosition, int position) {


        TextView modelName = (TextView) holder.getView(R.id.pseries_name);
        TextView modelPrice = (TextView) holder.getView(R.id.model_price);


        // With a null list, neither the name nor the price view is set, and a recycled row keeps
        // its old values.
        if (model.getList() != null) {
            // The entry is used without a null check, so every element of a non-null list must be
            // non-null, and subPosition must be within its size.
            AskPricePublicOrderChooseModelBean.ListBeanX.ListBean pseriesBean = model.getList().get(subPosition);

            modelName.setText(pseriesBean.getMname());
            // The price is concatenated as returned with a 万 suffix; for example, 8 becomes 8万.
            modelPrice.setText(pseriesBean.getPrice() + "万");
        }
    }
}
