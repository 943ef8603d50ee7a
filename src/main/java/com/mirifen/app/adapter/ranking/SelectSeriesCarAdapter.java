/*
 * Two-level list of on-sale car series. Each group shows a title, and each of its rows shows one
 * car with a picture, name, price, description and two optional range labels. The expandable base
 * adapter calls the create methods for group and child holders, then the matching bind method with
 * the group item and positions. Picture size is derived from the screen width, which is measured
 * once in the constructor.
 */
package com.mirifen.app.adapter.ranking;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.GetPseriesBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;
import com.mirifen.app.view.recyclerview.ViewHolder;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.List;

public class SelectSeriesCarAdapter extends ExpansionBaseAdapter<GetPseriesBean.OnsaleBean> {
    private Context mContext;
    /**
     * Screen width in pixels, read at construction and used to size every row picture.
     */
    private int width;

    public SelectSeriesCarAdapter(Context context, List<GetPseriesBean.OnsaleBean> groupList) {
        super(context, groupList);
        this.mContext = context;
        // The context must be an Activity, because it is cast before the width is read; any other
        // Context throws ClassCastException.
        width = SysUtils.getScreenWidth((Activity) context);
    }

    @Override
    public ViewHolder createGroupItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_series_car_group_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder createSubItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_car_series_child_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolderForGroupItem(ViewHolder holder, GetPseriesBean.OnsaleBean mGroupItem, int groupItemPos) {
        TextView textView = holder.getView(R.id.car_series_sub_title);
        textView.setText(mGroupItem.getTitle());

    }

    @Override
    public void onBindViewHolderForSubItem(ViewHolder holder, GetPseriesBean.OnsaleBean mGroupItem, int groupItemPos, int childItemPos) {
        ImageView imageView = holder.getView(R.id.car_brand_image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        // A third of the screen width at a 4:3 ratio: on a 1080 px screen the picture is 360 by
        // 270 px, and integer division drops any remainder.
        params.width = width / 3;
        params.height = params.width * 3 / 4;

        // A null list skips all content binding.
        if (mGroupItem.getList() != null) {
            GetPseriesBean.OnsaleBean.ListBean mChildItem = mGroupItem.getList().get(groupItemPos);
            // Only a non-empty picture address is passed to the loader.
            if (!TextUtils.isEmpty(mChildItem.getLeadPic())) {
                GlideImageUtils.loadImageNet(mContext, mChildItem.getLeadPic(), imageView);
            }
            TextView car_brand_name_txt = holder.getView(R.id.car_brand_name_txt);
            car_brand_name_txt.setText(mChildItem.getPsname());

            TextView car_price_txt = holder.getView(R.id.car_price_txt);
            car_price_txt.setText(mChildItem.getPriceText());
            // The fixed no-price text is drawn in the hint colour and any real price in the accent
            // colour. Both branches set a colour, so a previous row's colour never carries over.
            if(TextUtils.equals(mChildItem.getPriceText(),"暂无报价")){
                car_price_txt.setTextColor(mContext.getResources().getColor(R.color.base_text_hint));
            }else{
                car_price_txt.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
            }

            TextView car_detail_txt = holder.getView(R.id.car_detail_txt);
            car_detail_txt.setText(mChildItem.getDesc());

            TextView endurance_mileage_txt = holder.getView(R.id.endurance_mileage_txt);
            // Each range label is hidden when its text is empty, and shown with that text
            // otherwise.
            if (TextUtils.isEmpty(mChildItem.getXuhang2())) {
                endurance_mileage_txt.setVisibility(View.GONE);
            } else {
                endurance_mileage_txt.setVisibility(View.VISIBLE);
                endurance_mileage_txt.setText(mChildItem.getXuhang2());
            }

            TextView endurance_type_txt = holder.getView(R.id.endurance_type_txt);
            if (TextUtils.isEmpty(mChildItem.getXuhang1())) {
                endurance_type_txt.setVisibility(View.GONE);
            } else {
                endurance_type_txt.setVisibility(View.VISIBLE);
                endurance_type_txt.setText(mChildItem.getXuhang1());
            }

        }
    }


}
