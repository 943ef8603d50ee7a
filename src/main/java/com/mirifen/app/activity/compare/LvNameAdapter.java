/*
 * Builds the name column of the comparison table, one view per parameter row. Rows of type "1" use
 * a header layout that shows the section name together with a fixed legend subtitle for the value
 * symbols. All other rows use a plain layout that shows the parameter name. A new view is inflated
 * on every call.
 */
package com.mirifen.app.activity.compare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.bean.OfferCarModelConfigsBean;

import java.util.List;

public class LvNameAdapter extends BaseAdapter {
    private List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> dataList;
    private Context mContext;

    public LvNameAdapter(Context context, List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> dataList) {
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
        View view = null;
        // The same type "1" check that LvInfoAdapter uses for its header strips, so both columns
        // treat the same rows as headers.
        if (paramitemsBean.getType().equals("1")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.compare_comparison_cell_header, null);
            TextView title = ((TextView) view.findViewById(R.id.tv_title));
            title.setText(paramitemsBean.getName());

            TextView subtitle = view.findViewById(R.id.tv_subtitle);
            // Fixed legend text for the symbols used in the value cells; it does not depend on the
            // row.
            subtitle.setText("\u25cf标配 \u25cb选配 -无");
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_good_name, null);
            RelativeLayout flContent = (RelativeLayout) view.findViewById(R.id.fl_content);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            RelativeLayout itemLayot = view.findViewById(R.id.itemLayout);

            List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> valueitems = dataList.get(position).getValueitems();
            title.setText(paramitemsBean.getName());
        }

        return view;
    }

}
