/*
 * Turns each map into a saved-car row showing a name, a price range, a picture loaded from a URL
 * and an optional import label. The last row shows a different divider line. Every row is
 * clickable, and each row keeps its map as the view tag for click handlers.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirifen.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class CollectFragmentOneAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<Map<String, String>> dataList;

    public CollectFragmentOneAdapter(Context context,
                                     List<Map<String, String>> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<String, String> itemMap = dataList.get(position);
        View view = mInflater.inflate(R.layout.car_index2_items, null);

        TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
        itemTitle.setText(itemMap.get("name"));

        TextView itemTitle3 = (TextView) view.findViewById(R.id.itemTitle3);
        // The range is joined with a hyphen, so "10" and "20" give "10-20", and a missing key
        // shows as "null".
        itemTitle3.setText(itemMap.get("min") + "-" + itemMap.get("max"));

        // Uri.parse throws a NullPointerException if "leadPic" is missing, so every map needs this
        // key.
        Uri uri = Uri.parse(itemMap.get("leadPic"));
        SimpleDraweeView itemImg = (SimpleDraweeView) view
                .findViewById(R.id.itemImg);
        // The picture is loaded asynchronously by Fresco's SimpleDraweeView from the parsed URI.
        itemImg.setImageURI(uri);

        itemTitle.getPaint().setFakeBoldText(true);
        itemTitle3.getPaint().setFakeBoldText(true);

        TextView itemMode = (TextView) view.findViewById(R.id.itemMode);
        // The import label is shown only when "import" equals "3"; any other value hides it.
        if (itemMap.get("import").equals("3")) {
            itemMode.setText("平行进口");
            itemMode.setVisibility(View.VISIBLE);
        } else {
            itemMode.setVisibility(View.GONE);
        }

        // 最后一项换用另一条分隔线
        if (position == dataList.size() - 1) {
            // Only the last row swaps line1 for line2; every other row keeps the divider that its
            // layout shows by default.
            TextView line1 = (TextView) view.findViewById(R.id.line1);
            TextView line2 = (TextView) view.findViewById(R.id.line2);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        }

        view.setTag(itemMap);
        return view;
    }

}
