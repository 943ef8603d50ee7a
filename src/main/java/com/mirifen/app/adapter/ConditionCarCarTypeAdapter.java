/*
 * Supplies a list widget with one text button per car-type map in dataList, drawn as selected or
 * plain by comparing its "name" with the maps in selectedDataList. getView inflates a fresh row on
 * every call and tags it with its map. Three specific names are labelled "全部" on screen, while
 * matching still uses their real names.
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
 * 车型选择  车型设置
 *
 */
public class ConditionCarCarTypeAdapter extends BaseAdapter {

	private LayoutInflater mInflater; // 视图容器
	private List<Map<String, String>> dataList;
	private List<Map<String, String>> selectedDataList;
	private FinalBitmap fb;
	private RelativeLayout.LayoutParams params;

	public ConditionCarCarTypeAdapter(Context context,
			List<Map<String, String>> dataList,
			List<Map<String, String>>selectedDataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		// The selection list is kept by reference, so entries the caller adds or removes later
		// change how rows are drawn the next time getView runs.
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
		View view = mInflater.inflate(R.layout.conditioncar_cartype2_items, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("name"));
		// Only the shown text changes here. The check below still compares itemInfo's own "name",
		// so a "SUV" entry is highlighted when "SUV" is selected even though it reads "全部". Every
		// map needs a non-null "name" or these equals calls throw NullPointerException.
		if(itemInfo.get("name").equals("轿车") || itemInfo.get("name").equals("SUV") || itemInfo.get("name").equals("平行进口")){
			itemTitle.setText("全部");
		}
		// The first entry whose name matches stops the loop with the highlighted style. Each
		// non-matching entry before it reapplies the plain style, and an empty selection list
		// leaves the layout's own styling.
		for(int i = 0 ; i < this.selectedDataList.size() ; i++){
			Map<String, String> map = this.selectedDataList.get(i);
			if(itemInfo.get("name").equals(map.get("name"))){
				itemTitle.setBackgroundResource(R.drawable.shape_btn_condition);
				itemTitle.setTextColor(view.getResources().getColorStateList(R.color.white));
				break;
			}else{
				itemTitle.setBackgroundResource(R.drawable.shape_btn_condition3);
				itemTitle.setTextColor(view.getResources().getColorStateList(R.color.font_gray3));
			}
		}
		view.setTag(itemInfo);
		return view;
	}
}
