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

import net.tsz.afinal.FinalBitmap;

/**
 * Brand rows of one letter group on the brand list (older version): logo from "pic", name from
 * "name"; the map is the row's tag, read by PinPaiAdapter's click listener ("pbid", "name").
 */
public class PinPaiItemsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<Map<String, String>> dataList;
	private FinalBitmap fb;

	public PinPaiItemsAdapter(Context context, List<Map<String, String>> dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		// One FinalBitmap per adapter, created from the given context, loads every logo in this
		// list.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> itemMap = dataList.get(position);
		// A fresh row is inflated on every call and convertView is ignored, so each row's tag and
		// logo belong to its position.
		View view = mInflater.inflate(R.layout.conditioncar_pblist_items, null);

		ImageView itemImage = (ImageView) view.findViewById(R.id.itemImage);
		// The logo URL is read from "pic" and handed to FinalBitmap for loading.
		fb.display(itemImage, itemMap.get("pic"));
		TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
		itemContent.setText(itemMap.get("name"));
		// The shared brand row has a selection mark, which a plain brand list does not use.
		ImageView itemSelect = (ImageView) view.findViewById(R.id.itemSelect);
		itemSelect.setVisibility(View.GONE);

		TextView line1 = (TextView) view.findViewById(R.id.line1);
		TextView line2 = (TextView) view.findViewById(R.id.line2);
		// Only the last row shows line2 instead of line1.
		if (position == dataList.size() - 1) {
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
		} else {
			line2.setVisibility(View.GONE);
			line1.setVisibility(View.VISIBLE);
		}

		// PinPaiAdapter's click listener reads "pbid" and "name" from this tag.
		view.setTag(itemMap);
		return view;
	}
}
