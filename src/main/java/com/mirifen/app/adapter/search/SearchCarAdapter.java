/*
 * Binds one car search result per row using BaseQuickAdapter: cover image, title, price lines and
 * a location line taken from a SearchCarBean.ListBeanX.
 */
package com.mirifen.app.adapter.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.search.SearchCarBean;

public class SearchCarAdapter extends BaseQuickAdapter<SearchCarBean.ListBeanX, BaseViewHolder> {

    public SearchCarAdapter() {
        super(R.layout.item_search_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCarBean.ListBeanX item) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        TextView tvTag = helper.getView(R.id.tvTag);
        Glide.with(mContext).load(item.getCover()).into(ivCover);
        // The price and tag steps sit in a try, so any exception there is only printed, and the
        // title, quote and location lines below are still set.
        try {
            // When getImportX is 3, the price line shows desc1 instead of the guide price text.
            if (item.getImportX() == 3) {
                helper.setText(R.id.tvGuidePrice, item.getDesc1());
            } else {
                helper.setText(R.id.tvGuidePrice, item.getGuide_price_text());
            }
            if (!TextUtils.isEmpty(item.getImport_desc())) {
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvTag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvQuotePrice, item.getPrice_special() + item.getPrice_unit());
        helper.setText(R.id.tvCar, item.getBottommsg() + "  " + item.getAddress());
    }
}
