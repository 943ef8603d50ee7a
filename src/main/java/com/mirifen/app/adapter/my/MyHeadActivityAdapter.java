/*
 * Binds MySiftBean activity entries into item_me_activity cells, each showing a rounded cover from
 * the width cover URL, a title and an optional label badge. A trailing view is shown only on the
 * last cell.
 */
package com.mirifen.app.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;

import java.util.List;

//我的头部活动列表
public class MyHeadActivityAdapter extends BaseQuickAdapter<MySiftBean.ActivityListBean, BaseViewHolder> {

    public MyHeadActivityAdapter(List<MySiftBean.ActivityListBean> data) {
        super(R.layout.item_me_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySiftBean.ActivityListBean item) {

        // setGone's flag means visible, so rightView shows only at the last adapter position; with
        // four items only position 3 shows it.
        helper.setGone(R.id.rightView,helper.getAdapterPosition()==getItemCount()-1);

        ImageView img = helper.getView(R.id.iv_image);
        TextView tvName = helper.getView(R.id.tv_name);
        RCRelativeLayout rlTag=helper.getView(R.id.rlTag);
        TextView tvTag=helper.getView(R.id.tvTag);
        // Loads the width cover with a corner argument of 8 into the image view.
        GlideImageUtils.loadImageCorner(mContext,item.getWidthCover(),img,8);
        tvName.setText(StringNullUtils.getString(item.getTitle()));


        // A non-empty label shows both the badge container and its text; an empty or null one
        // hides both.
        if (!TextUtils.isEmpty(item.getLabel())) {
            tvTag.setText(item.getLabel());
            rlTag.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);


        } else {
            rlTag.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
        }

    }
}
