/*
 * Binds followed sellers to list rows. For each position, BaseQuickAdapter passes the DataBean to
 * convert, which loads the round avatar, sets the seller and company names and sets the online
 * label from is_online. The adapter holds no state beyond what BaseQuickAdapter manages.
 */
package com.mirifen.app.adapter.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.follow.FollowSellerBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.coorchice.library.SuperTextView;

import java.util.List;

public class FollowSellerAdapter extends BaseQuickAdapter<FollowSellerBean.DataBean, BaseViewHolder> {


    public FollowSellerAdapter(int layoutResId, @Nullable List<FollowSellerBean.DataBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowSellerBean.DataBean item) {
        ImageView img = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_title);
        TextView tv_company = helper.getView(R.id.tv_content);
        SuperTextView tv_guanzhu = helper.getView(R.id.tv_follow);
        TextView tv_online = helper.getView(R.id.tv_online);
        // The sale placeholder fills both placeholder arguments, where the author list passes the
        // author placeholder instead.
        GlideImageUtils.loadImageRound(mContext, item.getAvatar(), img, GlideImageUtils.getPlaceholderSaleImage(), GlideImageUtils.getPlaceholderSaleImage());
        tv_name.setText(StringNullUtils.getString(item.getSeller_name()));
        tv_company.setText(StringNullUtils.getString(item.getCompany_name()));
        int online = item.getIs_online();
        // An is_online of 1 shows the label with 在线, and 0 sets 不在线 and hides the label. Any other
        // value skips both branches, so the recycled view keeps the text and visibility the
        // previous item left.
        if (online == 1) {
            tv_online.setText("在线");
            tv_online.setVisibility(View.VISIBLE);
        } else if (online == 0) {
            tv_online.setText("不在线");
            tv_online.setVisibility(View.GONE);
        }

    }

}
