/*
 * Fills one group's inner list with rows showing a picture that FinalBitmap loads from the item's
 * "pic" value, the item's name, and a selection mark. The mark is shown when a map in
 * selectedDataList has the same "name". Each row is tagged with its map, which the outer adapter's
 * click listener passes on. The last row swaps its separator from line1 to line2.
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

import net.tsz.afinal.FinalBitmap;

public class ConditionCarPbListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private FinalBitmap fb;
	private List<Map<String, String>> dataList;
	private List<Map<String, String>> selectedDataList;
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

	public ConditionCarPbListAdapter(Context context, List<Map<String, String>> dataList, List<Map<String, String>> selectedDataList) {
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		fb = FinalBitmap.create(context);
	}

	@SuppressWarnings("unused")
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> itemMap = this.dataList.get(position);
		View convertView2;
		convertView2 = mInflater.inflate(R.layout.conditioncar_pblist_items, null);
		convertView2.setTag(itemMap);
		
		ImageView itemImage = (ImageView) convertView2.findViewById(R.id.itemImage);
		fb.display(itemImage, itemMap.get("pic"));
		TextView itemContent = (TextView)convertView2.findViewById(R.id.itemContent);
		itemContent.setText(itemMap.get("name"));
		ImageView itemSelect = (ImageView)convertView2.findViewById(R.id.itemSelect);
		
		// The scan stops at the first name match with the mark visible. Earlier non-matching
		// entries hide it, and an empty selection list leaves the layout's default visibility.
		for(int i = 0 ; i < this.selectedDataList.size() ; i++){
			Map<String, String> map = this.selectedDataList.get(i);
			if(itemMap.get("name").equals(map.get("name"))){
				itemSelect.setVisibility(View.VISIBLE);
				break;
			}else{
				itemSelect.setVisibility(View.GONE);
			}
		}
		// Example: with five items, position 4 is the last and shows line2 in place of line1.
		if(position == (dataList.size() -1)){
			TextView line1 = (TextView)convertView2.findViewById(R.id.line1);
			TextView line2 = (TextView)convertView2.findViewById(R.id.line2);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
		}
		return convertView2;
	}
}
