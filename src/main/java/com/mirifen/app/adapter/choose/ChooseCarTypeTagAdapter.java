/*
 * Renders ChooseCarTypeBean.ParamsBean items as selectable tags, styling each with a selected or
 * unselected background and text colour taken from its isSelect flag.
 */
package com.mirifen.app.adapter.choose;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseCarTypeBean;

import java.util.List;

public class ChooseCarTypeTagAdapter extends BaseQuickAdapter<ChooseCarTypeBean.ParamsBean, BaseViewHolder> {

    public ChooseCarTypeTagAdapter(int layoutResId, List<ChooseCarTypeBean.ParamsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseCarTypeBean.ParamsBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        String text = item.getText();
        // Null or empty text leaves the previous label on a recycled tag.
        if(text != null && text.length() > 0){
            tvTag.setText(text);
        }
        setCheckedBackground(tvTag, item.isSelect());
        // Padding is applied after the background, so the 16 dp horizontal inset holds regardless
        // of any padding the background drawable brings.
        tvTag.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
    }

    /**
     * The background and the text colour always change together, so one call is enough to switch a
     * tag's look.
     */
    public void setCheckedBackground(TextView textView, boolean isChecked) {
        if (isChecked) {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
        } else {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }
}
