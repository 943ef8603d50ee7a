/*
 * Binds each top menu entry of the car header data to an icon loaded with rounded corners and a
 * name. The name goes through StringNullUtils.getString before it is set. The caller's layout id
 * must provide iv_image and tv_name.
 */
package com.mirifen.app.adapter.index;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.baojia.NewCarHeaderEntity;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class IndexChildTopMenuAdapterTwo extends BaseQuickAdapter<NewCarHeaderEntity.TopmenuBean, BaseViewHolder> {

    /**
     * The constructor is public, so code outside this package can create the adapter.
     */
    public IndexChildTopMenuAdapterTwo(int layoutResId, List<NewCarHeaderEntity.TopmenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCarHeaderEntity.TopmenuBean item) {

        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);

        String pic = item.getPic();
        // The icon uses the loadImageCorner overload with no radius argument, which is the same
        // call the index top menu uses.
        GlideImageUtils.loadImageCorner(mContext, pic, ivImage);
        tvName.setText(StringNullUtils.getString(item.getName()));

    }
}
