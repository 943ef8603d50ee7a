/*
 * Declares a BaseQuickAdapter over HistoryContentBean items whose convert binds no fields.
 */
package com.mirifen.app.adapter.history;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.bean.history.HistoryContentBean;

import java.util.List;

public class HistoryContentAdapter extends BaseQuickAdapter<HistoryContentBean, BaseViewHolder> {

    public HistoryContentAdapter(int layoutResId, @Nullable List<HistoryContentBean> datas) {
        super(layoutResId, datas);
    }

    /**
     * With an empty body, each row displays its inflated layout unchanged, whatever the item
     * holds.
     */
    @Override
    protected void convert(BaseViewHolder helper, HistoryContentBean item) {

    }

}
