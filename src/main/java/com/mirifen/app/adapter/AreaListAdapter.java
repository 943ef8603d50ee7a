/*
 * Serves a list of maps as rows for a ListView. Each call to getView inflates a new row instead of
 * reusing convertView, shows the map's "name", hides the arrow, and draws the bottom line only on
 * the last row. The row's tag is the map itself.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirifen.app.R;

import java.util.List;
import java.util.Map;

/**
 * Area panel of the city picker (older version): the city row followed by its counties, each
 * showing "name" and carrying its map as the tag that the picker's click listener returns.
 */
public class AreaListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Held by reference; changes made by the caller appear after notifyDataSetChanged.
	 */
	private List<Map<String, String>> dataList;

	public AreaListAdapter(Context context, List<Map<String, String>> dataList) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> itemMap = dataList.get(position);
		// Inflated with a null parent, so the root's layout params from XML are not applied.
		View view = mInflater.inflate(R.layout.base_list_items_simple, null);

		TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
		itemContent.setText(itemMap.get("name"));
		ImageView nextStep = (ImageView) view.findViewById(R.id.nextStep);
		nextStep.setVisibility(View.GONE);

		TextView line1 = (TextView) view.findViewById(R.id.line1);
		TextView line2 = (TextView) view.findViewById(R.id.line2);
		// For example, with 3 rows, positions 0 and 1 show line1 and position 2 shows line2.
		if (position == dataList.size() - 1) {
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
		} else {
			line2.setVisibility(View.GONE);
			line1.setVisibility(View.VISIBLE);
		}

		// Any click listener gets the whole row map back from the view's tag.
		view.setTag(itemMap);
		return view;
	}
}
