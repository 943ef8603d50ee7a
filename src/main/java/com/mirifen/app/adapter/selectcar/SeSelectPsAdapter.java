/*
 * Binds each top-level select entry into item_search_select_ps: tag text and visibility, name,
 * description and a Glide-loaded cover. It matches SeSelectPbPsAdapter line for line but takes the
 * outer list entry type.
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

public class SeSelectPsAdapter extends BaseQuickAdapter<SearchCarBean.SelectBean.SelectListBean.LBean, BaseViewHolder> {

    public SeSelectPsAdapter() {
        super(R.layout.item_search_select_ps);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCarBean.SelectBean.SelectListBean.LBean children) {
        TextView tv_tag = helper.getView(R.id.tvTag);
        // The tag text is written even when the tag is then hidden, so the text is already current
        // whenever isShowTag turns the tag on.
        tv_tag.setText(children.getT_top());
        tv_tag.setVisibility(children.isShowTag() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tvTitle, children.getName());
        helper.setText(R.id.tvContent, children.getDesc());

        ImageView iv = helper.getView(R.id.ivCover);
        Glide.with(mContext).load(children.getLeadPic()).into(iv);
    }
}
