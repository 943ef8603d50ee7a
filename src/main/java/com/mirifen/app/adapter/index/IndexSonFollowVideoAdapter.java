/*
 * A list adapter over plain strings whose convert binds nothing, so each row shows only the
 * layout's defaults.
 */
package com.mirifen.app.adapter.index;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The constructor is package-private, so it is built only from within this package.
 */
public class IndexSonFollowVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    IndexSonFollowVideoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
