/*
 * Drives an expandable two-level list through ExpansionBaseAdapter. Group rows show each
 * ComparePsBean's heading, and sub rows show one car series with its logo, name and price range.
 * The base class calls the create and bind methods and gets recyclerview_empty_white_layout as its
 * empty layout.
 */
package com.mirifen.app.adapter.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.ComparePsBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.List;

public class ComparePsAdapter extends ExpansionBaseAdapter<ComparePsBean> {
    /**
     * Kept for inflation and image loading in the create and bind methods.
     */
    private Context context;
    public ComparePsAdapter(Context context, List<ComparePsBean> lists) {
        super(context, lists);
        this.context = context;
    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        // Group rows use item_ask_price_choose_model_group_layout, whose heading view id is
        // car_series_sub_title.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_ask_price_choose_model_group_layout,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.compare_ps_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.recyclerview_empty_white_layout;
    }

    @Override
    public void onBindViewHolderForGroupItem(ViewHolder holder, ComparePsBean brand, int groupPosition) {
        TextView seriesTitle = holder.getView(R.id.car_series_sub_title);
        // The group heading is the bean's T value.
        seriesTitle.setText(brand.getT());
    }

    @Override
    public void onBindViewHolderForSubItem(ViewHolder holder, ComparePsBean brand, int groupPosition,
                                           final int childPosition) {
        // The series is read from the brand's list at index groupPosition.
        final ComparePsBean.PseriesBean series = brand.getList().get(groupPosition);
        TextView tvIndex = holder.getView(R.id.tv_index);

        RelativeLayout layoutCar = holder.getView(R.id.mLayoutCar);
        // The sub layout holds both a car block and an index label; this row always shows the car
        // block and hides the label.
        layoutCar.setVisibility(View.VISIBLE);
        tvIndex.setVisibility(View.GONE);

        ImageView carLogo = holder.getView(R.id.mImageView);
        GlideImageUtils.loadImageNet(context, series.getImg(), carLogo);

        TextView carBrandName = holder.getView(R.id.mTitleTextView);
        carBrandName.setText(AppUtils.getString(series.getPsname()));

        TextView carPriceName = holder.getView(R.id.mTitle2TextView);
        // The text joins the min and max price with a dash and the unit 万, so 10.5 and 20 give
        // 10.5-20万.
        carPriceName.setText(series.getMin_price()+"-"+series.getMax_price()+"万");

    }

}
