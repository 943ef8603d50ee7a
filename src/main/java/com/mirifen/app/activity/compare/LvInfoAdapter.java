/*
 * Builds the value area of a comparison table: each parameter row becomes a horizontal strip with
 * one view per value item. Rows of type "1" are section headers and get only separator views. For
 * other rows, it first decides whether the shown values are all equal, then adds a cell for each
 * placeholder or shown item and tints the strip white when the values match or with the difference
 * color when they do not. It takes the same parameter-row type as LvNameAdapter, which draws the
 * name column, and inflates a new view on every call.
 */
package com.mirifen.app.activity.compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.OfferCarModelConfigsBean;

import java.util.List;

public class LvInfoAdapter extends BaseAdapter {
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> dataList;
    private Context mContext;

    public LvInfoAdapter(Context context, List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean paramitemsBean = dataList.get(position);

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_good_info, null);
        LinearLayout itemLayot = ((LinearLayout) view.findViewById(R.id.mLineItemLayut));

        List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> valueitems = paramitemsBean.getValueitems();
        if (paramitemsBean.getType().equals("1")) {
            for (int i = 0; i < valueitems.size(); i++) {
                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean valueitemsBean = valueitems.get(i);
                // Placeholder items (specid -1 or -2) and shown items each add one separator, so a
                // header strip has the same number of slots as the value rows below it. Hidden
                // real items add nothing.
                if (valueitemsBean.getSpecid() == -1 || valueitemsBean.getSpecid() == -2) {
                    View sepView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_good_info_sep, null);
                    itemLayot.addView(sepView);
                } else if (valueitemsBean.getShow()) {
                    View sepView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_good_info_sep, null);
                    itemLayot.addView(sepView);
                }
            }
        } else {
            // Each shown, non-placeholder item from index 1 onward is compared with the item just
            // before it in the list, even when that item is hidden or a placeholder. For example,
            // values "A","A","B", all shown, fail at index 2, so isSame becomes false.
            Boolean isSame = true;
            for (int i = 0; i < valueitems.size(); i++) {
                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean valueitemsBean = valueitems.get(i);
                if (valueitemsBean.getShow() && i > 0) {
                    if (valueitemsBean.getSpecid() != -1 && valueitemsBean.getSpecid() != -2) {
                        if (!valueitems.get(i).getValue().equals(valueitems.get(i - 1).getValue())) {
                            isSame = false;
                        }
                    }
                }
            }
            for (int i = 0; i < valueitems.size(); i++) {
                OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean valueitemsBean = valueitems.get(i);
                // Both placeholder kinds (-1 and -2) produce an empty white cell, so they keep
                // column positions without showing a value.
                if (valueitemsBean.getSpecid() == -1) {
                    View cellView = LayoutInflater.from(mContext).inflate(R.layout.compare_comparison_cell, null);
                    TextView title = cellView.findViewById(R.id.tv_title);
                    cellView.setBackgroundResource(R.color.base_background_white);
                    title.setText("");
                    itemLayot.addView(cellView);
                } else if (valueitemsBean.getSpecid() == -2) {
                    View cellView = LayoutInflater.from(mContext).inflate(R.layout.compare_comparison_cell, null);
                    TextView title = cellView.findViewById(R.id.tv_title);
                    title.setText("");
                    cellView.setBackgroundResource(R.color.base_background_white);
                    itemLayot.addView(cellView);
                } else if (valueitemsBean.getShow()) {
                    View cellView = LayoutInflater.from(mContext).inflate(R.layout.compare_comparison_cell, null);
                    TextView title = cellView.findViewById(R.id.tv_title);
                    title.setText(valueitemsBean.getValue());
                    itemLayot.addView(cellView);
                }
            }
            // Only the whole strip is tinted, never a single cell. White means the shown values
            // agree, and compare_dif_bg flags a row whose values differ.
            if (isSame) {
                itemLayot.setBackgroundResource(R.color.base_background_white);
            } else {
                itemLayot.setBackgroundResource(R.color.compare_dif_bg);
            }
        }

        return view;
    }

}
