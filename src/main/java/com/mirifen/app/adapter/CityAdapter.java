/*
 * Lists cities and other places from string maps and adds one extra footer row after the data. The
 * footer cannot be clicked. A city row is highlighted when its id matches the host CityActivity's
 * selectID. The inner click listener passes the tapped row's map to clickListItem, which requires
 * the context to also be a CommonActivity.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.CityActivity;
import com.mirifen.app.R;
import com.mirifen.app.common.CommonActivity;

import java.util.List;
import java.util.Map;

public class CityAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<Map<String, String>> listData;

    private Context context;

    private CityActivity EXactivity;

    public CityAdapter(Context context, List<Map<String, String>> listData) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.listData = listData;
        EXactivity = (CityActivity) context;
    }

    @Override
    public int getCount() {
        // One more than the data size reserves the last position for the footer row.
        return listData.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Works only for positions below listData.size(); at the footer position there is no map
        // and the list throws.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position except the footer is clickable; for example, with 3 entries, positions 0
        // to 2 are enabled and position 3 is not.
        if (position != listData.size()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        if (position == listData.size()) {
            view = mInflater.inflate(R.layout.base_list_items_footer_80, null);
        } else {

            view = mInflater.inflate(R.layout.city_items_simple, null);

            Map<String, String> itemMap = listData.get(position);
            // The map is stored before the row is filled so the click listener can read it; the
            // footer row gets no tag.
            view.setTag(itemMap);

            TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
            itemContent.setText(itemMap.get("name"));

            RelativeLayout layout_bg = (RelativeLayout) view.findViewById(R.id.layout_bg);
            // Both conditions are needed: a row is highlighted only when its type is "city" and
            // its id equals the activity's selectID.
            if (itemMap.get("type").equals("city") && EXactivity.selectID.equals(itemMap.get("id"))) {
                layout_bg.setBackgroundResource(R.color.list_item_pressed);
            }
        }
        return view;
    }

    class List1OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The map comes from the tag set in getView, so this works only for data rows.
            Map<String, String> tag = (Map<String, String>) v.getTag();
            ((CommonActivity) context).clickListItem(tag);
        }
    }
}
