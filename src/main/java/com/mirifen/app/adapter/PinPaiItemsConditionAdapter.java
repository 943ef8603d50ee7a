/*
 * Fills a condition grid with at most eight cells. Each cell is inflated from one map and shows
 * its "label" string. The map is kept as the cell's tag, so the parent grid's click listener can
 * read it back.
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

public class PinPaiItemsConditionAdapter extends BaseAdapter {

	private List<Map<String, String>> dataList;

	private LayoutInflater mInflater;

	private RelativeLayout.LayoutParams params;

	private FinalBitmap fb;

	public PinPaiItemsConditionAdapter(Context context,
			List<Map<String, String>> dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// Caps the count at eight: 5 maps give 5 cells and 12 maps give 8. getView is only asked
		// for positions below this count, so maps from the ninth on are never read.
		return dataList.size() <= 8 ? dataList.size() : 8;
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
		View view = mInflater.inflate(
				R.layout.pinpai_items_condition_items, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("label"));
		// Gist2OnItemClickListener in PinPaiAdapter reads this tag to get the tapped map and its
		// label.
		view.setTag(itemInfo);
		return view;
	}

}
