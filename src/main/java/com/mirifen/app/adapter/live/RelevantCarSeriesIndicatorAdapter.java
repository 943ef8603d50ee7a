/*
 * Maps each IndicatorSelectBean to one of two indicator layouts by item type: 0 uses the selected
 * layout, 1 the not-selected one. convert sets no per-item data, so a row's look comes only from
 * which layout its type picks.
 */
package com.mirifen.app.adapter.live;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.live.IndicatorSelectBean;

import java.util.List;

public class RelevantCarSeriesIndicatorAdapter extends BaseMultiItemQuickAdapter<IndicatorSelectBean, BaseViewHolder> {
    public RelevantCarSeriesIndicatorAdapter(List<IndicatorSelectBean> data) {
        super(data);
        addItemType(0, R.layout.live_detail_relevant_car_series_indicator_items_selected_layout);
        addItemType(1, R.layout.live_detail_relevant_car_series_indicator_items_not_selected_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorSelectBean item) {


    }
}
