/*
 * Shows TagBean names in the fixed view_choosenew_tag layout, and colors each tag by its type.
 */
package com.mirifen.app.adapter.choose;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.choose.TagBean;

import java.util.List;

public class ChooseNewTagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    public ChooseNewTagAdapter(List<TagBean> data) {
        super(R.layout.view_choosenew_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        final TextView tv = helper.getView(R.id.tag);
        tv.setText(item.getName());
        // Type 1 gets orange text on an orange background. Every other type, including 0, gets
        // body text on a gray background. Both branches set both colors, so a recycled view never
        // keeps the other style.
        if (item.getType() == 1) {
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.tag_orange_color));
            tv.setBackgroundColor(tv.getContext().getResources().getColor(R.color.tag_orange_background));
        } else {
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.base_text_body));
            tv.setBackgroundColor(tv.getContext().getResources().getColor(R.color.tag_gray_background));
        }
    }
}
