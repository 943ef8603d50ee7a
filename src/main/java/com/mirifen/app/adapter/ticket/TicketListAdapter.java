/*
 * Binds ticket rows with a logo, title, instruction, validity line, amount, an optional
 * boosted-amount line, a status text and an action button, then picks the text colours. Type 11
 * tickets differ throughout: they get no "有效期至" prefix before the validity value, a "去使用" button
 * label, and colours decided by status rather than expiry. Type 9 reads its status text from a
 * separate field, and every other type uses status_desc.
 */
package com.mirifen.app.adapter.ticket;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ticket.TicketListBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.coorchice.library.SuperTextView;

import java.util.List;

public class TicketListAdapter extends BaseQuickAdapter<TicketListBean.ListBean, BaseViewHolder> {
    public TicketListAdapter(List<TicketListBean.ListBean> data) {
        super(R.layout.ticket_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketListBean.ListBean item) {
        final TextView tvTitle = helper.getView(R.id.ticket_title);
        final TextView tvInstruction = helper.getView(R.id.ticket_instruction);
        final TextView tvExpiredDate = helper.getView(R.id.ticket_expired_date);
        final TextView tvAmount = helper.getView(R.id.ticket_amount);
        final TextView tvHelpAmount = helper.getView(R.id.ticket_help_amount);
        final TextView tvStatusDesc = helper.getView(R.id.ticket_status_desc);
        final ImageView ivLogo = helper.getView(R.id.logo_iv);
        final SuperTextView btnSubmit = helper.getView(R.id.ticket_button);

        // Visibility is set on both branches so a recycled row never keeps an earlier ticket's
        // logo slot.
        if (!TextUtils.isEmpty(item.getPcLogo())){
            ivLogo.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageNet(mContext,item.getPcLogo(),ivLogo);
        }else {
            ivLogo.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        tvInstruction.setText(item.getInstruction());
        // For type 11 the value from getValid() is shown unchanged; any other type gets the prefix
        // "有效期至" in front of it.
        tvExpiredDate.setText((item.getType() == 11 ? "" : "有效期至") + item.getValid());

        String faceStr = item.getFace();

        // The amount is "¥" followed by the face value. The span covers index 0 to 1 only, so just
        // the currency sign is drawn at 16dp (the true flag means dip units), while the digits
        // keep the TextView's own size.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("¥").append(faceStr);
        //设置绝对大小
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ssb.setSpan(ass, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //添加给TextView
        tvAmount.setText(ssb);

        String nowHelpAmount = item.getHelpAmt();
        // The boosted line is hidden for a null, empty or exactly "0" value; any other string,
        // such as "5", shows as "已膨胀5元".
        if (TextUtils.isEmpty(nowHelpAmount) || "0".equals(nowHelpAmount)) {
            tvHelpAmount.setVisibility(View.GONE);
        } else {
            tvHelpAmount.setVisibility(View.VISIBLE);
            tvHelpAmount.setText("已膨胀" + item.getHelpAmt() + "元");
        }

        int type = item.getType();
        if (type == 9) {
            tvStatusDesc.setText(item.getYlticket_status_desc());
        } else {
            tvStatusDesc.setText(item.getStatus_desc());
        }
        // Only type 11 gets "去使用"; all other types, including 9, show "立即提现".
        if (type == 11) {
            btnSubmit.setText("去使用");
        } else {
            btnSubmit.setText("立即提现");
        }
        btnSubmit.setVisibility(item.isShowSubmitButton() ? View.VISIBLE : View.GONE);
        // In this colour pass, type 11 treats status 0 as its active state, and every other type
        // counts as active unless isOutOfDate() is true; inactive rows turn all six texts to the
        // hint colour.
        if (item.getType() == 11) {
            if (item.getStatus() == 0) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_title));
                tvInstruction.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_body));
                tvExpiredDate.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_body));
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.base_primary));
                tvHelpAmount.setTextColor(ContextCompat.getColor(mContext, R.color.base_primary));
                // In the active state only the status text depends on failure: failed tickets show
                // it in the primary colour and others in the caption colour.
                tvStatusDesc.setTextColor(item.isFailed()
                        ? ContextCompat.getColor(mContext, R.color.base_primary)
                        : ContextCompat.getColor(mContext, R.color.base_text_caption));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvInstruction.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvExpiredDate.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvHelpAmount.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvStatusDesc.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
            }
        } else {
            // Tickets that are not type 11 ignore getStatus() here, so only expiry decides the
            // greyed look.
            if (item.isOutOfDate()) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvInstruction.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvExpiredDate.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvHelpAmount.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
                tvStatusDesc.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_edt_hint));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_title));
                tvInstruction.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_body));
                tvExpiredDate.setTextColor(ContextCompat.getColor(mContext, R.color.base_text_body));
                tvAmount.setTextColor(ContextCompat.getColor(mContext, R.color.base_primary));
                tvHelpAmount.setTextColor(ContextCompat.getColor(mContext, R.color.base_primary));
                tvStatusDesc.setTextColor(item.isFailed()
                        ? ContextCompat.getColor(mContext, R.color.base_primary)
                        : ContextCompat.getColor(mContext, R.color.base_text_caption));
            }
        }
    }
}
