/*
 * Binds each LivePsTagBean to a row inflated from item_live_ps_tag_layout, which shows only the
 * tag's name in a single TextView.
 */
package com.mirifen.app.adapter.live;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.live.LivePsTagBean;
import com.mirifen.app.utils.common.StringNullUtils;

import java.util.List;

public class LivePsTagAdapter extends BaseQuickAdapter<LivePsTagBean, BaseViewHolder> {
    public LivePsTagAdapter(List<LivePsTagBean> data) {
        super(R.layout.item_live_ps_tag_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivePsTagBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // The name passes through StringNullUtils.getString before it reaches the view.
        tvName.setText(StringNullUtils.getString(item.getName()));
    }
}
