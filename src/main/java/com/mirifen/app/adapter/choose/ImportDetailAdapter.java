/*
 * Binds one quotation row: cover image, title, a price built from a special price and a unit, a
 * dealer line, a city, a 4S badge, a description, a time and an optional caption on the cover.
 * Only the call button is registered as a child click, which the hosting screen handles.
 */
package com.mirifen.app.adapter.choose;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.commonlibs.appupdate.utils.DensityUtil;

import java.util.List;

/**
 * <p>description：车友报价详情列表适配器</p>
 */
public class ImportDetailAdapter extends BaseQuickAdapter<ChooseQuotationBean.ListBean, BaseViewHolder> {

    public ImportDetailAdapter(int layoutResId, List<ChooseQuotationBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ChooseQuotationBean.ListBean item) {
        final ImageView ivCover = holder.getView(R.id.iv_cover);
        final TextView tvQuotationTitle = holder.getView(R.id.tv_quotation_title);
        final TextView tvCarCount = holder.getView(R.id.tvCarCount);
        final TextView tvQuotationPrice = holder.getView(R.id.tv_quotation_price);
        final TextView tvConfig1 = holder.getView(R.id.tv_config_1);
        final TextView tvCompanyName = holder.getView(R.id.tv_company_name);
        final TextView tvCityName = holder.getView(R.id.tv_city_name);
        final TextView tvTime = holder.getView(R.id.tv_time);
        final TextView tv4s = holder.getView(R.id.tv_4s);
        tvQuotationTitle.setText(item.getTitle());
        tvQuotationTitle.setText(item.getTitle());
        GlideImageUtils.loadImageCorner(mContext, item.getCover(), ivCover, 4);
        // SpanUtils is bound to the price view, so create() writes the combined text straight into
        // it; either part is skipped when it is empty.
        SpanUtils utils = SpanUtils.with(tvQuotationPrice);
        if (!TextUtils.isEmpty(item.getPrice_special())){
            utils.append(item.getPrice_special());
        }
        if (!TextUtils.isEmpty(item.getPrice_unit())){
            // The unit is drawn at a fixed 12dp, converted to pixels for this context, while the
            // price part keeps the view's own text size.
            utils.append(item.getPrice_unit())
                    .setFontSize(DensityUtil.dip2px(mContext, 12));
        }
        utils.create();

        tvCompanyName.setText(item.getBottommsg());
        tvCityName.setText(item.getAddress());
        // An is4s of 0 hides the badge and any other value shows it.
        if(item.getIs4s() == 0){
            tv4s.setVisibility(View.GONE);
        }else {
            tv4s.setVisibility(View.VISIBLE);
        }
        tvConfig1.setText(item.getDesc1());
        tvTime.setText(item.getTime());

        final TextView tvCoverWord = holder.getView(R.id.tvCoverWord);
        // The caption view is hidden when there is no cover text, so a recycled row does not keep
        // an earlier caption.
        if(!TextUtils.isEmpty(item.getCover_words())){
            tvCoverWord.setVisibility(View.VISIBLE);
            tvCoverWord.setText(item.getCover_words());
        }else {
            tvCoverWord.setVisibility(View.GONE);
        }

        holder.addOnClickListener(R.id.tv_call_phone);
    }
}
