/*
 * Binds rows that each show one main car series and up to three recommended series from
 * comment_pseries. The main card gets a shadow background, an image, a name and a starting-price
 * line. Each recommended slot gets an image, a name, a minimum price text and a reduction line.
 * Click targets are only registered as child views through addOnClickListener, so the host handles
 * them by view id in BaseQuickAdapter's item-child click listener. Slots beyond the list's size
 * are hidden, and entries past the third are never shown.
 */
package com.mirifen.app.adapter.live;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.ShadowDrawable;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.List;

public class RelevantCarSeriesAdapter extends BaseQuickAdapter<LiveListBean.RelevantPsBean, BaseViewHolder> {
    public RelevantCarSeriesAdapter(List<LiveListBean.RelevantPsBean> data) {
        super(R.layout.live_detail_relevant_car_series_items_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.RelevantPsBean item) {
        // The two dp sizes are converted to pixels before ll_content gets a white shadow drawable.
        ShadowDrawable.setShadowDrawable(helper.getView(R.id.ll_content), Color.WHITE, SysUtils.Dp2Px(mContext, 4), Color.parseColor("#0F000000"), SysUtils.Dp2Px(mContext, 6), 0, 0);
        GlideImageUtils.loadImageNet(mContext, item.getLeadPic(), (ImageView) helper.getView(R.id.iv_pic_0));
        helper.setText(R.id.tv_name_0, item.getPsname());
        // An empty or null min_price shows the no-quote text. Otherwise the value gets the "万起"
        // suffix, e.g. "12.5" becomes "12.5万起".
        helper.setText(R.id.tv_min_price_0, TextUtils.isEmpty(item.getMin_price()) ? "暂无报价" : item.getMin_price() + "万起");
        // The ask button and every car slot are registered on each bind. The listener tells them
        // apart by id, not by position in the list.
        helper.addOnClickListener(R.id.tv_ask);
        helper.addOnClickListener(R.id.cl_car_0);
        helper.setText(R.id.tv_comment_pseries_title, item.getPrice_range_show() + "预算" + item.getRand_pecent() + "的人考虑以下车");
        helper.addOnClickListener(R.id.ll_car_1);
        helper.addOnClickListener(R.id.ll_car_2);
        helper.addOnClickListener(R.id.ll_car_3);
        // Slot 1 always takes index 0. Then exactly one of three size cases (1, 2, or 3 and more)
        // sets slots 2 and 3, so a recycled row never keeps stale slot visibility.
        if (item.getComment_pseries() != null && item.getComment_pseries().size() > 0) {
            List<LiveListBean.RelevantPsBean.CommentPseriesBean> commentPseries = item.getComment_pseries();
            helper.setVisible(R.id.ll_car_1, true);
            GlideImageUtils.loadImageNet(mContext, commentPseries.get(0).getLeadPic(), (ImageView) helper.getView(R.id.iv_pic_1));
            helper.setText(R.id.tv_name_1, commentPseries.get(0).getPsname());
            helper.setText(R.id.tv_min_price_1, commentPseries.get(0).getMin_price_text());
            // A reduction of "--" or an empty value shows the no-reduction text. Otherwise the
            // green span starts at index 3, the character after "最高 ", e.g. "1.5" gives "最高
            // 降1.5万", with "降1.5万" colored.
            if (!TextUtils.isEmpty(commentPseries.get(0).getReduce_price()) && !commentPseries.get(0).getReduce_price().equals("--")) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("最高 降").append(commentPseries.get(0).getReduce_price()).append("万");
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_price_green)), 3, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_reduce_price_1, spannableStringBuilder);
            } else {
                helper.setText(R.id.tv_reduce_price_1, "暂无降价");
            }
            // With one recommendation, slots 2 and 3 are hidden and keep whatever data they held
            // before.
            if (commentPseries.size() == 1) {
                helper.setVisible(R.id.ll_car_2, false);
                helper.setVisible(R.id.ll_car_3, false);
            } else if (commentPseries.size() == 2) {
                helper.setVisible(R.id.ll_car_2, true);
                helper.setVisible(R.id.ll_car_3, false);
                GlideImageUtils.loadImageNet(mContext, commentPseries.get(1).getLeadPic(), (ImageView) helper.getView(R.id.iv_pic_2));
                helper.setText(R.id.tv_name_2, commentPseries.get(1).getPsname());
                helper.setText(R.id.tv_min_price_2, commentPseries.get(1).getMin_price_text());
                if (!TextUtils.isEmpty(commentPseries.get(1).getReduce_price()) && !commentPseries.get(1).getReduce_price().equals("--")) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("最高 降").append(commentPseries.get(1).getReduce_price()).append("万");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_price_green)), 3, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_reduce_price_2, spannableStringBuilder);
                } else {
                    helper.setText(R.id.tv_reduce_price_2, "暂无降价");
                }
            } else {
                helper.setVisible(R.id.ll_car_2, true);
                helper.setVisible(R.id.ll_car_3, true);
                GlideImageUtils.loadImageNet(mContext, commentPseries.get(1).getLeadPic(), (ImageView) helper.getView(R.id.iv_pic_2));
                helper.setText(R.id.tv_name_2, commentPseries.get(1).getPsname());
                helper.setText(R.id.tv_min_price_2, commentPseries.get(1).getMin_price_text());
                if (!TextUtils.isEmpty(commentPseries.get(1).getReduce_price()) && !commentPseries.get(1).getReduce_price().equals("--")) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("最高 降").append(commentPseries.get(1).getReduce_price()).append("万");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_price_green)), 3, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_reduce_price_2, spannableStringBuilder);
                } else {
                    helper.setText(R.id.tv_reduce_price_2, "暂无降价");
                }
                GlideImageUtils.loadImageNet(mContext, commentPseries.get(2).getLeadPic(), (ImageView) helper.getView(R.id.iv_pic_3));
                helper.setText(R.id.tv_name_3, commentPseries.get(2).getPsname());
                helper.setText(R.id.tv_min_price_3, commentPseries.get(2).getMin_price_text());
                if (!TextUtils.isEmpty(commentPseries.get(2).getReduce_price()) && !commentPseries.get(2).getReduce_price().equals("--")) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("最高 降").append(commentPseries.get(2).getReduce_price()).append("万");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.base_price_green)), 3, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_reduce_price_3, spannableStringBuilder);
                } else {
                    helper.setText(R.id.tv_reduce_price_3, "暂无降价");
                }
            }
        } else {
            // A null or empty recommendation list hides all three slots, leaving only the main
            // card.
            helper.setVisible(R.id.ll_car_1, false);
            helper.setVisible(R.id.ll_car_2, false);
            helper.setVisible(R.id.ll_car_3, false);
        }
    }
}
