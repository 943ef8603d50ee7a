/*
 * Shows each string of the given list, such as the index letters of the city header's grid, as the
 * text of an item_city_tag cell. Clicks go to whatever item listener the owner sets.
 */
package com.mirifen.app.adapter.area;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;

import java.util.List;

public class CityTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CityTagAdapter(List<String> data) {
        super(R.layout.item_city_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, item);
    }
}
