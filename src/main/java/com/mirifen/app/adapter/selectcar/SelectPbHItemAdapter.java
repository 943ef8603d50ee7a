/*
 * Binds each frequently used brand from PbListBean into item_selectcar_header_pb_item and shows
 * its cover picture and name. The brand list is handed to the base adapter at construction. Each
 * row gets a fresh click listener on every bind.
 */
package com.mirifen.app.adapter.selectcar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.selectcar.PbListBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class SelectPbHItemAdapter extends BaseQuickAdapter<PbListBean.OffenBrandListBean, BaseViewHolder> {

    public SelectPbHItemAdapter(List<PbListBean.OffenBrandListBean> offenBrandListBeans) {
        super(R.layout.item_selectcar_header_pb_item, offenBrandListBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, PbListBean.OffenBrandListBean item) {
        LinearLayout ll = helper.getView(R.id.ll);
        TextView tv_name = helper.getView(R.id.item_name);
        ImageView item_pic = helper.getView(R.id.item_pic);

        //车图片
        GlideImageUtils.loadImageNet(mContext, item.getCover(), item_pic, false);


        //车品牌
        if (item.getName() != null) {
            // Text is written only for a non-null name. For a null name, the view keeps whatever
            // it showed before.
            tv_name.setText(item.getName());
        }


        //点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
