/*
 * Lists sort options and marks the one whose value equals the string given to setDefault. That
 * option shows its tag icon and a red title; every other row hides the icon and uses dark text.
 */
package com.mirifen.app.adapter.choose;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.ChooseQuoteBean;

import java.util.List;

public class ChooseQuoteFilterSortAdapter extends BaseQuickAdapter<ChooseQuoteBean.SortDTO, BaseViewHolder> {
    /**
     * Starts as null. Until setDefault is called, only an option whose value is also null is
     * marked, because TextUtils.equals treats two nulls as equal.
     */
    private String defaultStr;
    public void setDefault(String mid) {
        defaultStr = mid;
        // Rebinds every row, since the old and new marked options can be anywhere in the list.
        notifyDataSetChanged();
    }

    public ChooseQuoteFilterSortAdapter(List<ChooseQuoteBean.SortDTO> data) {
        super(R.layout.item_filter_choose_sort, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, ChooseQuoteBean.SortDTO item) {
        ImageView ivTag = helper.getView(R.id.ivTag);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getText());
        if (TextUtils.equals(item.getValue(), defaultStr)) {
            ivTag.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(Color.parseColor("#FF434F"));
        } else {
            ivTag.setVisibility(View.GONE);
            tvTitle.setTextColor(Color.parseColor("#131212"));
        }


    }
}
