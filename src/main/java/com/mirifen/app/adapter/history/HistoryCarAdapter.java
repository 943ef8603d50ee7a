/*
 * Shows one history car entry per row. Convert receives each ListBean from BaseQuickAdapter, loads
 * its lead picture with corner value 4 and sets the series name and price.
 */
package com.mirifen.app.adapter.history;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.history.HistoryCarBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class HistoryCarAdapter extends BaseQuickAdapter<HistoryCarBean.ListBean, BaseViewHolder> {

    public HistoryCarAdapter(int layoutResId, @Nullable List<HistoryCarBean.ListBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryCarBean.ListBean item) {
        ImageView img = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        GlideImageUtils.loadImageCorner(mContext, item.getLeadPic(), img, 4);
        tv_title.setText(StringNullUtils.getString(item.getPsname()));
        // The price is bound as the bean supplies it through StringNullUtils.getString, with no
        // unit suffix added here.
        tv_content.setText(StringNullUtils.getString(item.getPrice()));
    }

}
