/*
 * An expandable list adapter for the quote-market car-series filter. Each group is a
 * ScreeningPseriesBean whose title heads the section, and its list supplies the series rows
 * beneath it. A group titled "全部车系" gets a zero-height header. Series rows with a name show a
 * logo, the name and a quote count; rows without a name show a plain "全部车系" label instead. The
 * base adapter calls these creation and binding methods, and an empty-state layout is supplied to
 * it.
 */
package com.mirifen.app.onlineStore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.ScreeningPseriesBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.List;

/**
 * 报价市场筛选适配器
 */

public class QuotedPricePbPsAdapter extends ExpansionBaseAdapter<ScreeningPseriesBean> {

    /**
     * Kept so that inflation and image loading can use the context passed in at construction.
     */
    private Context context;


    public QuotedPricePbPsAdapter(Context context, List<ScreeningPseriesBean> groups) {
        super(context, groups);
        this.context = context;

    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        // The parent is passed only for layout params, with attachToRoot false, so the
        // RecyclerView can attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ask_price_choose_model_group_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.compare_ps_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 父布局的相关设置
     */
    @Override
    public void onBindViewHolderForGroupItem(ViewHolder holder, ScreeningPseriesBean group, int groupPosition) {
        TextView carSeriesSubTitle = (TextView) holder.getView(R.id.car_series_sub_title);
        carSeriesSubTitle.setText(group.getT());
        // equals is called on the title itself, so a group with a null title would throw here.
        if (group.getT().equals("全部车系")) {
            // Zero height hides the header while keeping its slot in the list.
            carSeriesSubTitle.setHeight(0);
        } else {
            // TextView.setHeight fixes both the minimum and maximum height, so a recycled holder
            // that once held the "全部车系" header stays at zero until both are reset here.
            carSeriesSubTitle.setMinHeight(0);
            carSeriesSubTitle.setMaxHeight(Integer.MAX_VALUE);
        }


    }

    /**
     * 子布局的设置
     */
    @Override
    public void onBindViewHolderForSubItem(ViewHolder mViewHolder, ScreeningPseriesBean mSubItemsItem, int groupPosition, int subPosition) {
        // The base adapter passes the row's index within its group third (named groupPosition
        // here) and the adapter position fourth, so the sub-item is taken by the third.
        ScreeningPseriesBean.PseriesBean item = mSubItemsItem.getList().get(groupPosition);
        // A null or empty series name marks the "all series" row rather than a real series.
        if (!TextUtils.isEmpty(item.getPsname())) {
            TextView title = (TextView) mViewHolder.getView(R.id.tv_index);
            RelativeLayout layoutCar = (RelativeLayout) mViewHolder.getView(R.id.mLayoutCar);
            // Every branch sets the visibility of both the car layout and the label, because
            // recycled holders keep the last row's state.
            layoutCar.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            ImageView carLogo = (ImageView) mViewHolder.getView(R.id.mImageView);
            GlideImageUtils.loadImageNet(this.context, item.getImg(), carLogo);
            TextView carName = (TextView) mViewHolder.getView(R.id.mTitleTextView);
            carName.setText(AppUtils.getString(item.getPsname()));
            TextView carNumber = (TextView) mViewHolder.getView(R.id.mTitle2TextView);
            // Example: num 12 renders as "共12条报价".
            carNumber.setText("共" + item.getNum() + "条报价");
        } else {
            RelativeLayout layoutCar = (RelativeLayout) mViewHolder.getView(R.id.mLayoutCar);
            layoutCar.setVisibility(View.GONE);
            TextView title = (TextView) mViewHolder.getView(R.id.tv_index);
            title.setText("全部车系");
            title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.recyclerview_empty_white_layout;
    }
}
