/*
 * Lists select types with a title and a description. The entry whose name equals the defStr given
 * at construction is marked with a check image and a highlight colour. The default is fixed for
 * the adapter's life, so marking another entry means creating a new adapter.
 */
package com.mirifen.app.adapter.selectcar;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.search.SearchCarBean;

public class SeSelectTypeAdapter extends BaseQuickAdapter<SearchCarBean.SelectBean.SelectListBean.LBean, BaseViewHolder> {
    private String defStr;

    public SeSelectTypeAdapter(String defStr) {
        super(R.layout.item_search_select_type);
        this.defStr = defStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCarBean.SelectBean.SelectListBean.LBean children) {
        helper.setText(R.id.tvTitle, children.getName());
        helper.setText(R.id.tvDesc, children.getDesc());
        ImageView iv_right = helper.getView(R.id.ivTag);
        TextView tv_ti = helper.getView(R.id.tvTitle);

        // TextUtils.equals accepts null on either side, so an entry with no name is marked only if
        // defStr is also null. Both branches set the icon and the colour, so recycled rows lose
        // old highlighting.
        if (TextUtils.equals(children.getName(), defStr)) {
            iv_right.setVisibility(View.VISIBLE);
            tv_ti.setTextColor(Color.parseColor("#264AFF"));
        } else {
            iv_right.setVisibility(View.GONE);
            tv_ti.setTextColor(Color.parseColor("#131212"));
        }
    }
}
