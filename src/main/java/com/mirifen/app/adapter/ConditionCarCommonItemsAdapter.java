/*
 * Supplies one text button per map in dataList, highlighting it with shape_btn_condition and white
 * text when its "name" equals the "name" of any map in selectedDataList. Otherwise it is drawn
 * with shape_btn_condition2 and condition_select text. A new row is inflated on every getView call
 * and tagged with its map.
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

/**
 * 车型选择 
 * 粗粒度和细粒度选择
 *
 */
public class ConditionCarCommonItemsAdapter extends BaseAdapter {

	private LayoutInflater mInflater; // 视图容器
	private List<Map<String, String>> dataList;
	private List<Map<String, String>> selectedDataList;
	private FinalBitmap fb;
	private RelativeLayout.LayoutParams params;
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public ConditionCarCommonItemsAdapter(Context context,
			List<Map<String, String>> dataList,
			List<Map<String, String>>selectedDataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		// Stored by reference: later changes to the caller's selection list show up the next time
		// rows are drawn.
		this.selectedDataList = selectedDataList;
		this.fb = FinalBitmap.create(context);
	}

	public int getCount() {
		return this.dataList.size();
	}

	public Object getItem(int position) {
		return this.dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> itemInfo = this.dataList.get(position);
		View view = mInflater.inflate(R.layout.conditioncar_items_common_items_items, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("name"));
		// The loop stops at the first name match. Non-matching entries before it apply the plain
		// style, and an empty selection list leaves the layout's defaults. Items need a non-null
		// "name" or equals throws NullPointerException.
		for(int i = 0 ; i < this.selectedDataList.size() ; i++){
			Map<String, String> map = this.selectedDataList.get(i);
			if(itemInfo.get("name").equals(map.get("name"))){
				itemTitle.setBackgroundResource(R.drawable.shape_btn_condition);
				itemTitle.setTextColor(view.getResources().getColorStateList(R.color.white));
				break;
			}else{
				itemTitle.setBackgroundResource(R.drawable.shape_btn_condition2);
				itemTitle.setTextColor(view.getResources().getColorStateList(R.color.condition_select));
			}
		}
		view.setTag(itemInfo);
		return view;
	}
}
