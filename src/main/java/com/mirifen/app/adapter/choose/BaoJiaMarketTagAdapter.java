/*
 * Renders CarBaoJiaMarketBean.ParamsBean items as selectable text tags, each drawn with a selected
 * or unselected background and text colour chosen from the item's isSelect flag.
 */
package com.mirifen.app.adapter.choose;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.CarBaoJiaMarketBean;

import java.util.List;

public class BaoJiaMarketTagAdapter extends BaseQuickAdapter<CarBaoJiaMarketBean.ParamsBean, BaseViewHolder> {

    public BaoJiaMarketTagAdapter(int layoutResId, List<CarBaoJiaMarketBean.ParamsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarBaoJiaMarketBean.ParamsBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        String text = item.getText();
        // When the text is null or empty, setText is skipped, so a recycled tag keeps its previous
        // label.
        if(text != null && text.length() > 0){
            tvTag.setText(text);
        }
        setCheckedBackground(tvTag, item.isSelect());
        // Padding is set after the background because setBackgroundResource can replace padding
        // with the drawable's own. Converting 16 dp to pixels keeps the horizontal inset the same
        // on every screen density.
        tvTag.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
    }

    /**
     * Both branches set the background and the text colour together, so one call fully switches a
     * tag between its two looks.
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
