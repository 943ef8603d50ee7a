/*
 * Shows one followed car model per row. BaseQuickAdapter inflates the layout id given to the
 * constructor and calls convert for each position, which loads the lead picture with rounded
 * corners and fills the series name, model name and starting price. No state is shared between
 * rows.
 */
package com.mirifen.app.adapter.follow;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.follow.FollowModelBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class FollowModelAdapter extends BaseQuickAdapter<FollowModelBean.ListBean, BaseViewHolder> {

    public FollowModelAdapter(int layoutResId, @Nullable List<FollowModelBean.ListBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FollowModelBean.ListBean item) {
        ImageView img = helper.getView(R.id.iv_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_price = helper.getView(R.id.tv_price);
        // The corner value 4 matches what the followed-series and history car lists pass, so these
        // rows share one image shape.
        GlideImageUtils.loadImageCorner(mContext, item.getLeadPic(), img, 4);
        tv_title.setText(StringNullUtils.getString(item.getPsname()));
        tv_content.setText(StringNullUtils.getString(item.getName()));
        // The minimum price is concatenated before the suffix 万起, so 8.98 is shown as 8.98万起.
        tv_price.setText(item.getMin_price() + "万起");
    }

}
