/*
 * Binds the text cells used by HelpSelectCarAdapter for grid rows whose getT() is not "level".
 * Each cell shows getN(), with its size shrunk for long text, and is styled from isSelect. The
 * flag is flipped by the owning adapter's click handler; this class only reads it.
 */
package com.mirifen.app.adapter.select;

import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.utils.common.StringNullUtils;

import java.util.List;

public class HelpSelectGridAdapter extends BaseQuickAdapter<LBean, BaseViewHolder> {

    public HelpSelectGridAdapter(int layoutResId, List<LBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LBean item) {
        TextView title = helper.getView(R.id.tv_title);
        String titleStr = item.getN();
        // Example: a 7-character label is drawn at 10sp and a 6-character one at 12sp; null text
        // also gets 12sp.
        if (titleStr != null && titleStr.length() >= 7) {
            title.setTextSize(10);
        } else {
            title.setTextSize(12);
        }
        title.setText(StringNullUtils.getString(titleStr));
        boolean select = item.isSelect();
        setCheckedBackground(title, select);
    }

    /**
     * Selected cells get the primary text colour on the red shape; unselected cells get the body
     * colour on the plain tag shape.
     */
    public void setCheckedBackground(TextView textView, boolean checked) {
        if (checked) {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            textView.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            textView.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }
}
