/*
 * Lists dealer quotes with two item types. Type 0 uses item_choose_quote and is fully bound; type
 * 1 uses item_cartype_05, and convert sets nothing on it. For type 0 rows, text comes from the
 * bean, the sign label appears only when it has text, and the two buttons are routed to the
 * adapter's child click listener.
 */
package com.mirifen.app.adapter.choose;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseQuoteBean;

import java.util.List;

/**
 * 经销商
 */
public class ChooseQuoteAdapter extends BaseMultiItemQuickAdapter<ChooseQuoteBean.QuoteBean, BaseViewHolder> {
    public ChooseQuoteAdapter(List<ChooseQuoteBean.QuoteBean> data) {
        super(data);
        // Each view type is mapped to a layout here, before any row is bound.
        addItemType(0, R.layout.item_choose_quote);
        addItemType(1, R.layout.item_cartype_05);

    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseQuoteBean.QuoteBean item) {
        if (holder.getItemViewType() == 0) {
            holder.setText(R.id.tv_title, item.getShow_quote_car_name())
                    .setText(R.id.tv_price, item.getPrice_str())
                    .setText(R.id.tv_content, item.getShop_title())
                    .setText(R.id.tv_guide_price, item.getShow_guide_price());
            holder.setText(R.id.tvSign, item.getShop_sign());
            // setGone with true shows the view, so the sign is visible only when shop_sign is
            // non-empty.
            holder.setGone(R.id.tvSign, !TextUtils.isEmpty(item.getShop_sign()));
            // Registers tvXdj and tv_call_phone as child click targets. Taps on them reach the
            // owner through BaseQuickAdapter's item child click listener.
            holder.addOnClickListener(R.id.tvXdj, R.id.tv_call_phone);
            showImage(item, holder.getView(R.id.ivZuanshi));
        }

    }


    /**
     * VIP types 9, 10 and 11 take priority over the 4S flag, so a 4S shop with VIP type 10 shows
     * the VIP 10 icon. With neither, the image is hidden. The view is first set VISIBLE so a
     * recycled hidden view can show again.
     */
    public void showImage(ChooseQuoteBean.QuoteBean item, ImageView ivVip) {
        ivVip.setVisibility(View.VISIBLE);
        if (item.getYilu_vip_type() == 9) {
            ivVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_9));
        } else if (item.getYilu_vip_type() == 10) {
            ivVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_10));
        } else if (item.getYilu_vip_type() == 11) {
            ivVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_11));
        } else if (item.getIs4s() == 1) {
            ivVip.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_4s));
        } else {
            ivVip.setVisibility(View.GONE);
        }
    }
}
