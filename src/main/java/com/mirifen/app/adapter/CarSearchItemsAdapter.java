/*
 * Shows one text row per map in the list, each titled with the map's "name" value and using the
 * hot-search item layout. Every row can be clicked.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class CarSearchItemsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<Map<String, String>> dataList;

    private FinalBitmap fb;

    private RelativeLayout.LayoutParams params;

    public CarSearchItemsAdapter(Context context, List<Map<String, String>> dataList) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        fb = FinalBitmap.create(context);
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

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<String, String> itemInfo = dataList.get(position);
        // Each call inflates a new row rather than refilling convertView.
        View view = mInflater.inflate(R.layout.car_search_items_hot, null);
        TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
        itemTitle.setText(itemInfo.get("name"));
        // The source map is attached to the row so that a click handler can recover it from the
        // view.
        view.setTag(itemInfo);
        return view;
    }

}
