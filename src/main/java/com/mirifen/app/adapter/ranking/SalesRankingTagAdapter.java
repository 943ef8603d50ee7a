/*
 * Tag chips for the sales-ranking filters: each child item's name is shown, and its select flag
 * picks a selected or unselected background and text colour. Selection lives in the items, so
 * changing it means updating a flag and rebinding.
 */
package com.mirifen.app.adapter.ranking;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;

import java.util.List;

/**
 * @Package: com.mirifen.app.adapter.ranking
 * @ClassName: SalesRankingTagAdapter
 */

public class SalesRankingTagAdapter extends BaseQuickAdapter<TopSalesParamsBean.LevelsBean.ChildBean, BaseViewHolder> {

    public SalesRankingTagAdapter(@LayoutRes int layoutResId, @Nullable List<TopSalesParamsBean.LevelsBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopSalesParamsBean.LevelsBean.ChildBean item) {
        TextView textView = helper.getView(R.id.tv_tag);
        textView.setText(item.getName());

        // Both branches set the background and the text colour, so a reused chip never keeps the
        // look of its previous item.
        if (item.isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_tab_indicator));
        } else {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            textView.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }
    }
}
