/*
 * Binds each top menu entry to an icon loaded with rounded corners and a name label. The name
 * passes through StringNullUtils.getString before it is displayed. The caller supplies a layout id
 * that must contain iv_image and tv_name.
 */
package com.mirifen.app.adapter.index;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class IndexChildTopMenuAdapter extends BaseQuickAdapter<IndexIndexNewBean.TopmenuBean, BaseViewHolder> {

    /**
     * The constructor is package-private, so only classes in this package can create the adapter.
     */
    IndexChildTopMenuAdapter(int layoutResId, List<IndexIndexNewBean.TopmenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexNewBean.TopmenuBean item) {

        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);

        String pic = item.getPic();
        // This call uses the loadImageCorner overload with no radius argument, unlike the shop
        // list, which passes 4.
        GlideImageUtils.loadImageCorner(mContext, pic, ivImage);
        tvName.setText(StringNullUtils.getString(item.getName()));

    }
}
