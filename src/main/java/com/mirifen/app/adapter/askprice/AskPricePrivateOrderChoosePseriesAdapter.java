/*
 * Supplies a two-level list of car series to ExpansionBaseAdapter. Each ListBean group header
 * shows getT(), and each sub row shows getPsname() of the PseriesBean at subPosition in that
 * group's list. Separate group and child layouts are inflated with the context kept in mContext.
 */
package com.mirifen.app.adapter.askprice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.AskPricePrivateOrderChoosePseriesBean;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.List;

public class AskPricePrivateOrderChoosePseriesAdapter extends ExpansionBaseAdapter<AskPricePrivateOrderChoosePseriesBean.ListBean> {

    private Context mContext;

    public AskPricePrivateOrderChoosePseriesAdapter(Context context, List<AskPricePrivateOrderChoosePseriesBean.ListBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ask_price_choose_series_group_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ask_price_choose_series_child_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolderForGroupItem(ViewHolder holder, AskPricePrivateOrderChoosePseriesBean.ListBean model, int position) {
        TextView seriesNameView = (TextView) holder.getView(R.id.car_series_sub_title);

        seriesNameView.setText(model.getT());
    }

    @Override
    public void onBindViewHolderForSubItem(ViewHolder holder, AskPricePrivateOrderChoosePseriesBean.ListBean model, int subPosition, int position) {

        TextView modelNameView = (TextView) holder.getView(R.id.pseries_name);

        // A null list or a null entry leaves the name view untouched, so a recycled holder keeps
        // the series name it showed before.
        if (model.getList() != null) {
            // subPosition must be a valid index into this group's list; get throws otherwise.
            AskPricePrivateOrderChoosePseriesBean.ListBean.PseriesBean listBean = model.getList().get(subPosition);
            if (listBean != null) {
                modelNameView.setText(listBean.getPsname());
            }

        }
    }
}
