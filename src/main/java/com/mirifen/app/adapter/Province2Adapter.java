/*
 * Turns a list of string maps into a plain list. Every row is enabled and shows only the map's
 * "name" text, using the province2_items_hot layout, with the whole map kept as the row's tag.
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

public class Province2Adapter extends BaseAdapter {

	private List<Map<String, String>> dataList;

	private LayoutInflater mInflater;

	private RelativeLayout.LayoutParams params;

	private FinalBitmap fb;

	/**
	 * Keeps the caller's list by reference. Unlike the grid adapters in this package, getCount
	 * reports its full size with no cap.
	 */
	public Province2Adapter(Context context,
			List<Map<String, String>> dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.fb = FinalBitmap.create(context);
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

		View view;
		view = mInflater.inflate(R.layout.province2_items_hot, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("name"));

		// Tagging the row with its map lets a list click listener get the selected entry back from
		// the clicked view.
		view.setTag(itemInfo);

		return view;
	}

}
