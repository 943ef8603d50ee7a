/*
 * Renders the settings screen from a list of maps whose tag entry picks the row layout: sep,
 * header, footer and logout get their own layouts, and any other tag becomes an ordinary icon row.
 * The Context must be a SettingActivity; it is cast once in the constructor and later used by the
 * logout button to ask for confirmation.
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
import com.mirifen.app.SettingActivity;

import java.util.List;
import java.util.Map;

/**
 * 设置选项适配器
 * 
 */
public class SettingAdapter extends BaseAdapter {

	private List<Map<String, String>> dataList;
	private LayoutInflater mInflater;

	private SettingActivity exActivity;

	public SettingAdapter(Context context, List<Map<String, String>> dataList) {
		mInflater = LayoutInflater.from(context);
		exActivity = (SettingActivity) context;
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
		// Every map must hold a tag entry, since it is compared with equals. Separator, logout and
		// footer rows are disabled, and the logout row is handled by its own text click listener
		// instead.
		String tag = dataList.get(position).get("tag");
		if (tag.equals("sep") || tag.equals("logout") || tag.equals("footer")) {
			return false;
		}
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each branch inflates a new layout, so the convertView passed in by the ListView is
		// discarded.
		Map<String, String> itemInfo = dataList.get(position);
		TextView contentText;
		String tag = itemInfo.get("tag");
		if (tag.equals("sep")) {
			convertView = mInflater.inflate(R.layout.base_list_items_sep_20, null);
		} else if (tag.equals("header")) {
			convertView = mInflater.inflate(R.layout.setting_items_login_header, null);
			contentText = (TextView) convertView.findViewById(R.id.itemContent);
			contentText.setText(itemInfo.get("content"));

		} else if (tag.equals("footer")) {
			convertView = mInflater.inflate(R.layout.base_list_items_footer_80, null);

		} else if (tag.equals("logout")) {
			convertView = mInflater.inflate(R.layout.setting_items_logout, null);

			contentText = (TextView) convertView.findViewById(R.id.itemContent);
			contentText.setText("退出登录");

			// The listener sits on the text rather than on the row because isEnabled keeps the
			// logout row unclickable.
			contentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					exActivity.logoutConfirm();
				}

			});

		} else {
			convertView = mInflater.inflate(R.layout.setting_items, null);

			ImageView itemImg = (ImageView) convertView.findViewById(R.id.itemImg);

			// Only the clearCache tag gets the first icon; every other ordinary row shares the
			// second.
			if (tag.equals("clearCache")) {
				itemImg.setImageResource(R.drawable.setting_icon1);
			} else {
				itemImg.setImageResource(R.drawable.setting_icon2);
			}

			contentText = (TextView) convertView.findViewById(R.id.itemContent);
			contentText.setText(itemInfo.get("content"));

			TextView line2 = (TextView) convertView.findViewById(R.id.line2);
			line2.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
