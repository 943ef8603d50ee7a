/*
 * Binds the compact row item_search_select_ps_car and shows only the tag and the name of each
 * nested list entry, with no description or picture.
 */
package com.mirifen.app.adapter.selectcar;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.search.SearchCarBean;

public class SeSelectPsCarAdapter extends BaseQuickAdapter<SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean, BaseViewHolder> {

    public SeSelectPsCarAdapter() {
        super(R.layout.item_search_select_ps_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCarBean.SelectBean.SelectListBean.LBean.ChildBean.ListBean children) {
        TextView tv_tag = helper.getView(R.id.tvTag);
        // The text is set before visibility is chosen, so the tag's content is up to date whenever
        // isShowTag shows it.
        tv_tag.setText(children.getT_top());
        tv_tag.setVisibility(children.isShowTag() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tvTitle, children.getName());
    }
}
