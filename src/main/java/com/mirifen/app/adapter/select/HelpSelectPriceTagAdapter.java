/*
 * Binds each price-tag item the same way as the popup adapter, but reads HelpSelectCarActivity's
 * mTagPriceBean to decide which tag is checked. The shared field is read on every bind, so the
 * activity sets it first and refreshes the adapter after changing it.
 */
package com.mirifen.app.adapter.select;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.select.HelpSelectCarActivity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.utils.common.StringNullUtils;

import java.util.List;

public class HelpSelectPriceTagAdapter extends BaseQuickAdapter<LBean, BaseViewHolder> {
    public HelpSelectPriceTagAdapter(int layoutResID, @Nullable List<LBean> data) {
        super(layoutResID, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LBean item) {
        TextView tv = helper.getView(R.id.tv_title);
        tv.setText(StringNullUtils.getString(item.getN()));
        // The checked state is applied only when the adapter lives in HelpSelectCarActivity. Under
        // any other context the colour and background are left untouched, so a recycled view keeps
        // the styling it had last.
        if (mContext instanceof HelpSelectCarActivity) {
            if (((HelpSelectCarActivity) mContext).mTagPriceBean.getV().equals(item.getV())) {
                setCheckedBackground(tv, true);
            } else {
                setCheckedBackground(tv, false);
            }
        }
    }


    /**
     * Colours are resolved through the application's resources rather than the adapter context. A
     * checked tag gets the primary colour with the red button shape, and an unchecked one gets the
     * body text colour with the plain tag shape.
     */
    public void setCheckedBackground(TextView tv, boolean isChecked) {
        if (isChecked) {
            tv.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            tv.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            tv.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            tv.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }
}
