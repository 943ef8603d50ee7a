/*
 * Fills the hot-brand grid with at most five cells. Each cell shows an image that FinalBitmap
 * loads from the map's "pic" value, plus the map's "name". Each cell is tagged with its map, so a
 * grid click listener can read pbid and name back.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

public class PinPaiItemsHotAdapter extends BaseAdapter {

	private List<Map<String, String>> dataList;

	private LayoutInflater mInflater;

	private RelativeLayout.LayoutParams params;

	private FinalBitmap fb;

	public PinPaiItemsHotAdapter(Context context,
			List<Map<String, String>> dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// Follows the same capping rule as the other grid adapters, here with five: 3 maps give 3
		// cells and 9 maps give 5.
		return dataList.size() <= 5 ? dataList.size() : 5;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> itemInfo = dataList.get(position);
		View view = mInflater.inflate(R.layout.pinpai_items_hot_items, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		// Hands the "pic" string to FinalBitmap, which loads the image into this ImageView.
		fb.display(imageView, itemInfo.get("pic"));

		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("name"));
		view.setTag(itemInfo);
		return view;
	}

}
