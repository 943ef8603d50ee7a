/*
 * Shows each series entry's name in item_seselect_car with a tag toggled by isShowTag. The binding
 * matches SeSelectCarAdapter exactly.
 */
package com.mirifen.app.adapter.selectcar;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.selectcar.PsListBean;

public class SelectCarAdapter extends BaseQuickAdapter<PsListBean.PsBean.LBean, BaseViewHolder> {

    public SelectCarAdapter() {
        super(R.layout.item_seselect_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, PsListBean.PsBean.LBean children) {
        TextView tv_tag = helper.getView(R.id.tvTag);
        // A hidden tag uses GONE, so it takes no space in the row.
        tv_tag.setVisibility(children.isShowTag() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tvName, children.getPsname());
    }
}
