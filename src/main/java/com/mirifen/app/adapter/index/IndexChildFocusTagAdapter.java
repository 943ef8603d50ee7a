/*
 * Shows each child category as a single text tag. The tag's background and text colour follow the
 * item's isSelect flag. The layout passed in by the caller needs a tv_tag view for this binding to
 * work.
 */
package com.mirifen.app.adapter.index;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.index.IndexIndexBean;

import java.util.List;

public class IndexChildFocusTagAdapter extends BaseQuickAdapter<IndexIndexBean.ChildCateBean, BaseViewHolder> {

    public IndexChildFocusTagAdapter(int layoutResId, List<IndexIndexBean.ChildCateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexBean.ChildCateBean item) {

        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(item.getName());
        // Background and colour are set in both cases, because rows are reused. Changing the
        // selection needs the flag updated and the item rebound before the look changes.
        if (item.isSelect()) {
            tvTag.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.base_btn_bg));
        }else{
            tvTag.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            tvTag.setTextColor(mContext.getResources().getColor(R.color.base_text_body));
        }

    }
}
