/*
 * Binds followed shops to list rows. For each position, convert loads the shop cover with rounded
 * corners, sets the title and address, and toggles two badge views: tv_4s from the tag string and
 * tv_bd from the isBeiDou flag. Both badges get an explicit visibility on each bind, so a recycled
 * row does not keep a previous shop's badge state.
 */
package com.mirifen.app.adapter.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.follow.FollowShopBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.coorchice.library.SuperTextView;

import java.util.List;

public class FollowShopAdapter extends BaseQuickAdapter<FollowShopBean.ListBean, BaseViewHolder> {


    public FollowShopAdapter(int layoutResId, @Nullable List<FollowShopBean.ListBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowShopBean.ListBean item) {
        ImageView img = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_title);
        TextView tv_address = helper.getView(R.id.tv_content);
        SuperTextView tv_guanzhu = helper.getView(R.id.tv_follow);
        TextView tv_fours = helper.getView(R.id.tv_4s);
        TextView tv_bd = helper.getView(R.id.tv_bd);
        // The cover uses the general placeholder in both placeholder slots rather than a fixed
        // corner value.
        GlideImageUtils.loadImageCorner(mContext, item.getCovers(), img, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
        tv_name.setText(StringNullUtils.getString(item.getTitle()));
        // The address is set as returned, without the StringNullUtils.getString wrapper used for
        // the title.
        tv_address.setText(item.getAddress());
        // Only the tag "3" shows the tv_4s badge; any other tag value hides it.
        if (!item.getTag().equals("3")) {
            tv_fours.setVisibility(View.GONE);
        } else {
            tv_fours.setVisibility(View.VISIBLE);
        }
        // An isBeiDou of 0 hides the tv_bd badge; any non-zero value, such as 1 or 2, shows it.
        if (item.getIsBeiDou() == 0) {
            tv_bd.setVisibility(View.GONE);
        } else {
            tv_bd.setVisibility(View.VISIBLE);
        }

    }

}
