/*
 * Binds each LBean as a plain label, writing the getN() text into tv_tag.
 */
package com.mirifen.app.adapter.select;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.select.LBean;

import java.util.List;

public class HelpSelectCarTagAdapter extends BaseQuickAdapter<LBean, BaseViewHolder> {


    public HelpSelectCarTagAdapter(int layoutResId, List<LBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LBean item) {
        TextView tv_tag = helper.getView(R.id.tv_tag);
        String title = item.getN();
        // Null or empty text leaves tv_tag as it already is.
        if (title != null && title.length() > 0) {
            tv_tag.setText(title);
        }
    }


}
