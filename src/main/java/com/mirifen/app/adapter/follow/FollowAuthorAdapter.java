/*
 * Fills one row per followed author in a BaseQuickAdapter list whose row layout id and first data
 * come from the constructor. For each visible position the library calls convert with the row's
 * holder and its DataBean. Convert loads the round avatar and sets the name and works count. The
 * adapter keeps no state of its own.
 */
package com.mirifen.app.adapter.follow;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.follow.FollowAuthorBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.coorchice.library.SuperTextView;

import java.util.List;

@Deprecated
public class FollowAuthorAdapter extends BaseQuickAdapter<FollowAuthorBean.DataBean, BaseViewHolder> {


    public FollowAuthorAdapter(int layoutResId, @Nullable List<FollowAuthorBean.DataBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowAuthorBean.DataBean item) {
        ImageView img = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_title);
        TextView tv_nums = helper.getView(R.id.tv_content);
        SuperTextView tv_guanzhu = helper.getView(R.id.tv_follow);
        // The author placeholder image is supplied for both placeholder arguments of the round
        // image load.
        GlideImageUtils.loadImageRound(mContext, item.getAvatar(), img, GlideImageUtils.getPlaceholderAuthorImage(), GlideImageUtils.getPlaceholderAuthorImage());
        tv_name.setText(StringNullUtils.getString(item.getSeller_name()));
        // The works total is joined to the fixed suffix 作品 by string concatenation, so a total of
        // 12 shows as 12作品.
        tv_nums.setText(item.getWorks_total() + "作品");

    }


}
