/*
 * Binds one nested search-result series entry into item_search_select_ps. The row shows a top tag
 * text only when isShowTag is set, plus a title, a description and a cover picture loaded with
 * Glide.
 */
package com.mirifen.app.adapter.selectcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.search.SearchCarBean;

public class SeSelectPbPsAdapter extends BaseQuickAdapter<SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean, BaseViewHolder> {

    public SeSelectPbPsAdapter() {
        super(R.layout.item_search_select_ps);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean children) {
        TextView tv_tag = helper.getView(R.id.tvTag);
        tv_tag.setText(children.getT_top());
        tv_tag.setVisibility(children.isShowTag() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tvTitle, children.getName());
        helper.setText(R.id.tvContent, children.getDesc());

        ImageView iv = helper.getView(R.id.ivCover);
        // Glide is bound to the adapter context, so pending loads follow that context's lifecycle.
        // Loading into the view also replaces the request left from a recycled row.
        Glide.with(mContext).load(children.getLeadPic()).into(iv);
    }
}
