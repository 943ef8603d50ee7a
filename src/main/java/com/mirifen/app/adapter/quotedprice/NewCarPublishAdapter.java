/*
 * Binds each new-model entry into one row: a divider or a day heading, a network car picture, then
 * the name, tag, price and bottom text. The row layout is fixed in the constructor. The base
 * adapter supplies the holder and calls convert once for each item.
 */
package com.mirifen.app.adapter.quotedprice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.NewPublishBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;

import java.util.List;

/**
 * 新车发布(最新车型)
 */
public class NewCarPublishAdapter extends BaseAdapter<NewPublishBean.ListBean> {

    /**
     * Kept for the image loader, which needs a Context on every bind.
     */
    private Context context;

    public NewCarPublishAdapter(Context context, List<NewPublishBean.ListBean> list) {
        super(context, R.layout.item_new_car_publish_layout_child, list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, NewPublishBean.ListBean item) {

        View line = holder.getView(R.id.line);
        TextView subTitle = holder.getView(R.id.car_series_sub_title);
        // An empty day string shows the divider and hides the heading. A non-empty one, such as a
        // date label, hides the divider and shows the heading. Both branches set the visibility of
        // both views explicitly, so the row's look depends only on the current item.
        if (TextUtils.isEmpty(item.getShowDay())) {
            line.setVisibility(View.VISIBLE);
            subTitle.setText(item.getShowDay());
            subTitle.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.GONE);
            subTitle.setText(item.getShowDay());
            subTitle.setVisibility(View.VISIBLE);
        }

        ImageView picImage = holder.getView(R.id.car_pic_image);
        // The same car-list placeholder is passed for both the loading image and the error image.
        GlideImageUtils.loadImageNet(context, item.getPic(),
                GlideImageUtils.getPlaceholderCarListImage(), GlideImageUtils.getPlaceholderCarListImage(), picImage, false);
        TextView nameTv = holder.getView(R.id.car_name_tv);
        nameTv.setText(item.getPsname());
        TextView typeTv = holder.getView(R.id.car_type_tv);
        typeTv.setText(item.getTag());
        TextView priceTv = holder.getView(R.id.car_price_tv);
        priceTv.setText(item.getPrice());
        TextView configTv = holder.getView(R.id.car_config_tv);
        configTv.setText(item.getBottommsg());
    }
}
