/*
 * Binds each price-tag item of a selection popup to one text view and highlights the tag whose
 * value equals the one held in the hosting SelectCarResultActivity's mTagPriceBean2 field. convert
 * reads that shared field on every bind, so the activity must set it before the list is drawn.
 * After the activity changes it, the adapter has to be refreshed for the highlight to move.
 */
package com.mirifen.app.adapter.select;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.activity.select.SelectCarResultActivity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.utils.common.StringNullUtils;

import java.util.List;

public class HelpSelectPopPriceTagAdapter extends BaseQuickAdapter<LBean, BaseViewHolder> {
    public HelpSelectPopPriceTagAdapter(int layoutResID, @Nullable List<LBean> data) {
        super(layoutResID, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LBean item) {
        TextView tv = helper.getView(R.id.tv_title);
        tv.setText(StringNullUtils.getString(item.getN()));

        // The adapter context is cast straight to SelectCarResultActivity, so this adapter can
        // only be bound inside that activity. equals is called on the activity's value, which
        // therefore must be non-null when rows bind.
        if (((SelectCarResultActivity) mContext).mTagPriceBean2.getV().equals(item.getV())) {
            setCheckedBackground(tv, true);
        } else {
            setCheckedBackground(tv, false);
        }
    }


    /**
     * Both branches set the text colour and the background together, so a recycled row never keeps
     * the look of the item it showed before.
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
