/*
 * Shows each city of a list as a name cell from item_city_child. It highlights the cell whose name
 * equals the city given at construction. The highlight sets the rounded container's stroke colour
 * and the text's colour and background. The header and index grids of the city picker both use
 * these cells.
 */
package com.mirifen.app.adapter.area;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;

import java.util.List;

public class CityChildAdapter extends BaseQuickAdapter<CityAllBean.ListBean.DataBean, BaseViewHolder> {
    private String defaultCity;

    public CityChildAdapter(List<CityAllBean.ListBean.DataBean> data, String city) {
        super(R.layout.item_city_child, data);
        defaultCity = city;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAllBean.ListBean.DataBean item) {
        helper.setText(R.id.tvName, item.getName());
        RCRelativeLayout tvName = (RCRelativeLayout) helper.getView(R.id.rcName);
        AppCompatTextView tv = (AppCompatTextView) helper.getView(R.id.tvName);
        // Both branches set all three colours, so a recycled cell never keeps the previous item's
        // highlight. Each item name must be non-null, because equals is called on it. A null
        // defaultCity matches no cell.
        if (item.getName().equals(defaultCity)) {
            tvName.setStrokeColor(tvName.getContext().getResources().getColor(R.color.base_primary));
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.base_primary));
            tv.setBackgroundColor(tv.getContext().getResources().getColor(R.color.bg_primary));
        } else {
            tvName.setStrokeColor(tvName.getContext().getResources().getColor(R.color.base_line_c));
            tv.setTextColor(tv.getContext().getResources().getColor(R.color.base_text_body));
            tv.setBackgroundColor(tv.getContext().getResources().getColor(R.color.white));
        }
    }
}
