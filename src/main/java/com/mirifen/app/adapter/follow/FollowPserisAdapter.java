/*
 * Shows one followed car series per row. BaseQuickAdapter calls convert with the ListBean at each
 * position, and convert loads the lead picture with rounded corners and sets the series name and
 * price text.
 */
package com.mirifen.app.adapter.follow;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.follow.FollowPserisBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class FollowPserisAdapter extends BaseQuickAdapter<FollowPserisBean.ListBean, BaseViewHolder> {


    public FollowPserisAdapter(int layoutResId, @Nullable List<FollowPserisBean.ListBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowPserisBean.ListBean item) {
        ImageView img = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        GlideImageUtils.loadImageCorner(mContext, item.getLeadPic(), img,4);
        tv_title.setText(StringNullUtils.getString(item.getPsname()));
        // The price line uses the bean's ready-made price_text string with nothing appended here,
        // unlike the followed-model list, which builds its text from min_price.
        tv_content.setText(StringNullUtils.getString(item.getPrice_text()));

    }

}
