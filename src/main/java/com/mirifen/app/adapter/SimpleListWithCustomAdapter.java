/*
 * Lists plain strings followed by a fixed tail of three rows: a separator, one custom entry titled
 * customTitle, and a footer. Rows carry their meaning in the view tag rather than through getItem,
 * which always returns an empty string. Data rows are tagged with their own string, and the custom
 * row with the literal custom.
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

public class SimpleListWithCustomAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<String> dataList;
	private String customTitle;

	public SimpleListWithCustomAdapter(Context context, List<String> dataList, String customTitle) {
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.customTitle = customTitle;
	}

	@Override
	public int getCount() {
		// Positions for n strings are 0..n-1 for data, n for the separator, n+1 for the custom row
		// and n+2 for the footer. With n = 4 that gives 7 rows, with the custom row at 5.
		return dataList.size() + 3;
	}

	@Override
	public Object getItem(int position) {
		return "";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only the separator and the footer are disabled, so data rows and the custom row stay
		// clickable.
		if (position == dataList.size() || position == dataList.size() + 2) {
			return false;
		}
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// If dataList is empty, this branch never runs and the list starts with the separator at
		// position 0.
		if (position < dataList.size()) {
			convertView = mInflater.inflate(R.layout.base_list_items_simple, null);
			convertView.setTag(dataList.get(position));

			TextView contentText = (TextView) convertView.findViewById(R.id.itemContent);
			contentText.setText(dataList.get(position));

			ImageView nextStep = (ImageView) convertView.findViewById(R.id.nextStep);
			// The next-step arrow is hidden on data rows but left as laid out on the custom row.
			nextStep.setVisibility(View.GONE);

			/* 分组最后一项：隐藏分隔线 line1，显示底部分隔线 line2 */
			if (position == dataList.size() - 1) {
				TextView line1 = (TextView) convertView.findViewById(R.id.line1);
				TextView line2 = (TextView) convertView.findViewById(R.id.line2);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.VISIBLE);
			}
		} else if (position == dataList.size()) {
			convertView = mInflater.inflate(R.layout.base_list_items_sep_20, null);

		} else if (position == dataList.size() + 1) {
			convertView = mInflater.inflate(R.layout.base_list_items_simple, null);
			convertView.setTag("custom");

			TextView contentText = (TextView) convertView.findViewById(R.id.itemContent);
			contentText.setText(customTitle);
			
			/* 隐藏分隔线 line1，显示底部分隔线 line2 */
			TextView line1 = (TextView) convertView.findViewById(R.id.line1);
			TextView line2 = (TextView) convertView.findViewById(R.id.line2);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);

		} else {
			convertView = mInflater.inflate(R.layout.base_list_items_footer_80, null);
		}

		return convertView;
	}

}
