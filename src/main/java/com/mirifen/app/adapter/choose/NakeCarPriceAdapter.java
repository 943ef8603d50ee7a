/*
 * Binds one bare-car price record as five text lines: the title as it is, then the buyer, the
 * purchase date, the bare price and the discount, each prefixed with its Chinese label. The
 * adapter keeps no state and registers no clicks.
 */
package com.mirifen.app.adapter.choose;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.NakeCarPriceBean;

import java.util.List;

/**
 * <p>description：裸车价适配器</p>
 */
public class NakeCarPriceAdapter extends BaseQuickAdapter<NakeCarPriceBean.NakeCarPriceListBean, BaseViewHolder> {

    public NakeCarPriceAdapter(int layoutResId, List<NakeCarPriceBean.NakeCarPriceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NakeCarPriceBean.NakeCarPriceListBean item) {
        final TextView tvTitle = holder.getView(R.id.tv_title);
        final TextView tvName = holder.getView(R.id.tv_name);
        final TextView tvTime = holder.getView(R.id.tv_time);
        final TextView tvPrice = holder.getView(R.id.tv_price);
        final TextView tvFree = holder.getView(R.id.tv_free);

        tvTitle.setText(item.getTitle());
        // Each value is appended directly after its label, so a price of "12.5万" reads 裸车价：12.5万.
        tvName.setText("购车人："+item.getOwner());
        tvTime.setText("购车时间："+item.getInvoiceDate());
        tvPrice.setText("裸车价："+item.getPrice());
        tvFree.setText("已优惠："+item.getPreferential());
    }
}
