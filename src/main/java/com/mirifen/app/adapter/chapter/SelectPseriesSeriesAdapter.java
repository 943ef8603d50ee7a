/*
 * Turns a list of SelectPseriesSeriesBean groups into a two-level expandable list on the
 * ExpansionBaseAdapter base. The base receives the groups in the constructor and calls the create
 * and bind methods for headers and sub rows. Group rows show the bean's getT() text, and sub rows
 * show a series name taken from the bean's inner list.
 */
package com.mirifen.app.adapter.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.List;

public class SelectPseriesSeriesAdapter extends ExpansionBaseAdapter<SelectPseriesSeriesBean> {

    private Context mContext;

    public SelectPseriesSeriesAdapter(Context context, List<SelectPseriesSeriesBean> groups) {
        super(context, groups);
        this.mContext = context;
    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parentView) {
        // Group rows reuse this group layout, and the group bind below depends on it holding a
        // car_series_sub_title text view.
        View groupView = LayoutInflater.from(mContext).inflate(
                R.layout.item_ask_price_choose_model_group_layout, parentView,
                false);
        return new ViewHolder(groupView);
    }

    /**
     * @Description 创建二级菜单的viewholder
     */
    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parentView) {
        View subView = LayoutInflater.from(mContext).inflate(
                R.layout.item_pseries_series_child_layout, parentView, false);
        return new ViewHolder(subView);
    }

    /**
     * @Description 绑定父级数据
     */
    @Override
    public void onBindViewHolderForGroupItem(final ViewHolder groupViewHolder,
                                             SelectPseriesSeriesBean groupEntity, int groupPosition) {
        TextView group_name = (TextView) groupViewHolder.getView(R
                .id.car_series_sub_title);
        group_name.setText(groupEntity.getT());
    }

    /**
     * @Description 绑定二级数据
     */
    @Override
    public void onBindViewHolderForSubItem(final ViewHolder subViewHolder,
                                           SelectPseriesSeriesBean subItemEntity,int groupPosition, int selChildPosition) {
        // When getList() is null, the name view keeps whatever text it had, which on a recycled
        // row is the previous row's name. Otherwise the name is read at index groupPosition, so
        // that list needs more than groupPosition entries or get throws IndexOutOfBoundsException.
        TextView seriesNameTextView = (TextView) subViewHolder.getView(R.id.pseries_name);
        if(subItemEntity.getList()!=null){
            seriesNameTextView.setText(subItemEntity.getList().get(groupPosition).getPsname());
        }
    }
}
