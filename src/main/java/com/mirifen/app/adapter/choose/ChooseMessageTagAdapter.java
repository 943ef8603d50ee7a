/*
 * Renders the category tags of ChooseMessageBean. Each row gets its text, a selected or unselected
 * style from the item's select flag, and fixed horizontal padding.
 */
package com.mirifen.app.adapter.choose;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseMessageBean;

import java.util.List;

/**
 * 优选--选车--经销商--tag适配器
 */
public class ChooseMessageTagAdapter extends BaseQuickAdapter<ChooseMessageBean.CategoryListBean, BaseViewHolder> {
    public ChooseMessageTagAdapter(int layoutResId, @Nullable List<ChooseMessageBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseMessageBean.CategoryListBean item) {
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // The text is set unconditionally, so a null text clears whatever a recycled row showed
        // before.
        tv_tag.setText(item.getText());
        setCheckedBackground(tv_tag,item.isSelect());
        // This runs after the background change, since setting a drawable background can override
        // padding. It keeps 16dp on both sides.
        tv_tag.setPadding(SizeUtils.dp2px(16),0,SizeUtils.dp2px(16),0);
    }

    /**
     * Both branches set the drawable and the text color together, so a row switching state never
     * mixes styles. Selected pairs the tab indicator color with the selected shape.
     */
    public void setCheckedBackground(TextView textView, boolean checked) {
        if (checked) {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
        } else {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }
}
