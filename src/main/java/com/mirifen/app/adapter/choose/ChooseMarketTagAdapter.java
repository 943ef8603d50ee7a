/*
 * Renders selectable tags for the market params. Each row shows the tag text and switches shape
 * drawable and text color by the item's select flag.
 */
package com.mirifen.app.adapter.choose;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseMarketBean;

import java.util.List;

/**
 * 优选--选车--竞销商--tag适配器
 */
public class ChooseMarketTagAdapter extends BaseQuickAdapter<ChooseMarketBean.ParamsBean, BaseViewHolder> {
    public ChooseMarketTagAdapter(int layoutResId, @Nullable List<ChooseMarketBean.ParamsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseMarketBean.ParamsBean item) {
        TextView tv_tag = helper.getView(R.id.tv_tag);
        String tagName = item.getText();
        // A null or empty text leaves the TextView untouched, so a recycled row can keep showing
        // the previous tag's name.
        if (tagName != null && tagName.length() > 0){
            tv_tag.setText(tagName);
        }
        setCheckedBackground(tv_tag,item.isSelect());
        // Padding is applied after the background because setBackgroundResource can replace the
        // view's padding with the drawable's own. The result is 16dp left and right and zero top
        // and bottom.
        tv_tag.setPadding(SizeUtils.dp2px(16),0,SizeUtils.dp2px(16),0);
    }

    /**
     * It is public so a caller can restyle a tag directly. Selected uses the selected shape with
     * the tab indicator color; unselected uses the unselected shape with body text color.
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
