/*
 * Binds one car-series result row: a rounded cover image, the name, the price, the description,
 * and a badge shown only for series type "1". Every field is read from the list bean on each bind,
 * so updating a bean and refreshing is enough to redraw its row.
 */
package com.mirifen.app.adapter.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.select.SelectCarResultBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.coorchice.library.SuperTextView;

import java.util.List;

public class SelectCarResultAdapter extends BaseQuickAdapter<SelectCarResultBean.ListBean, BaseViewHolder> {

    public SelectCarResultAdapter(int layoutResID, @Nullable List<SelectCarResultBean.ListBean> data) {
        super(layoutResID, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCarResultBean.ListBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_des = helper.getView(R.id.tv_des);
        SuperTextView tv_px = helper.getView(R.id.tv_px);

        // Visibility is set in both branches so recycled rows do not keep the badge. equals is
        // called on the bean's value, so getPseries_type() must not be null.
        if (item.getPseries_type().equals("1")) {
            tv_px.setVisibility(View.VISIBLE);
        } else {
            tv_px.setVisibility(View.GONE);
        }

        // The same car-list placeholder drawable is passed for both placeholder arguments of the
        // corner loader.
        GlideImageUtils.loadImageCorner(mContext, item.getLeadPic(), iv_image, GlideImageUtils.getPlaceholderCarListImage(), GlideImageUtils.getPlaceholderCarListImage());
        tv_name.setText(StringNullUtils.getString(item.getPsname()));
        tv_money.setText(StringNullUtils.getString(item.getPrice()));
        tv_des.setText(StringNullUtils.getString(item.getDesc()));
    }
}
