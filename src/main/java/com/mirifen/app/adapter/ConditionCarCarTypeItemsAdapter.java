/*
 * Draws one icon-and-label row per car-type map, choosing an icon pair from the map's "level"
 * value and showing the highlighted icon and black text when that level is selected. Levels 98 and
 * 99 act as group rows: a selected entry whose level is 1 to 6 lights up the level-98 row, and 16
 * to 20 lights up the level-99 row. A lit group row also takes the selected entry's name. getView
 * inflates a new row each call and reads selectedDataList by reference.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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

/**
 * 车型选择  车型设置
 *
 */
public class ConditionCarCarTypeItemsAdapter extends BaseAdapter {

	private LayoutInflater mInflater; // 视图容器
	private List<Map<String, String>> dataList;
	private List<Map<String, String>> selectedDataList;
	private FinalBitmap fb;
	private RelativeLayout.LayoutParams params;
	/**
	 * Highlighted text colour, resolved once from resources in the constructor and reused by every
	 * getView call.
	 */
	private ColorStateList black;
    private ColorStateList gray;
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public ConditionCarCarTypeItemsAdapter(Context context,
			List<Map<String, String>> dataList, 
			List<Map<String, String>> selectedDataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		fb = FinalBitmap.create(context);
		black = context.getResources().getColorStateList(R.color.font_black);
		gray = context.getResources().getColorStateList(R.color.font_gray3);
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
		View view = mInflater.inflate(R.layout.conditioncar_items_cartype_items_items, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("name"));
		// Defaults for the plain (dra) and highlighted (dra2) icons. A level outside all branches
		// below, such as "7", keeps the cartype_1 pair.
		Drawable dra = view.getResources().getDrawable(R.drawable.cartype_1);
		Drawable dra2 = view.getResources().getDrawable(R.drawable.cartype_1_o);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		// Each map needs a non-null "level" string, otherwise these equals calls throw
		// NullPointerException. Level "98" or "1" through "6" use cartype_1, and "99" or "16"
		// through "20" use cartype_2. The single levels 8, 9, 14, 13, 10 and 12 map to cartype_3
		// through cartype_8 in that order.
		if(itemInfo.get("level").equals("98") || itemInfo.get("level").equals("1") ||itemInfo.get("level").equals("2") ||itemInfo.get("level").equals("3") ||itemInfo.get("level").equals("4") ||itemInfo.get("level").equals("5") ||itemInfo.get("level").equals("6") ){
			dra = view.getResources().getDrawable(R.drawable.cartype_1);
			dra2 = view.getResources().getDrawable(R.drawable.cartype_1_o);
		}else if(itemInfo.get("level").equals("99") ||itemInfo.get("level").equals("16") ||itemInfo.get("level").equals("17") ||itemInfo.get("level").equals("18") ||itemInfo.get("level").equals("19") ||itemInfo.get("level").equals("20") ){
			dra = view.getResources().getDrawable(R.drawable.cartype_2);
			dra2 = view.getResources().getDrawable(R.drawable.cartype_2_o);
		}else if(itemInfo.get("level").equals("8")){
			dra = view.getResources().getDrawable(R.drawable.cartype_3);
			dra2 = view.getResources().getDrawable(R.drawable.cartype_3_o);
		}else if(itemInfo.get("level").equals("9")){
			dra = view.getResources().getDrawable(R.drawable.cartype_4);
			dra2 = view.getResources().getDrawable(R.drawable.cartype_4_o);
		}else if(itemInfo.get("level").equals("14")){
			dra = view.getResources().getDrawable(R.drawable.cartype_5);
			dra2 = view.getResources().getDrawable(R.drawable.cartype_5_o);
		}else if(itemInfo.get("level").equals("13")){
			dra = view.getResources().getDrawable(R.drawable.cartype_6);
			dra2 = view.getResources().getDrawable(R.drawable.cartype_6_o);
		}else if(itemInfo.get("level").equals("10")){
			dra = view.getResources().getDrawable(R.drawable.cartype_7);
			dra2 = view.getResources().getDrawable(R.drawable.cartype_7_o);
		}else if(itemInfo.get("level").equals("12")){
			dra = view.getResources().getDrawable(R.drawable.cartype_8);
			dra2 = view.getResources().getDrawable(R.drawable.cartype_8_o);
		}
		// The plain icon and the condition_select text colour are set before the loop, so an empty
		// selection list still leaves a complete unselected row.
		imageView.setImageDrawable(dra);
		itemTitle.setTextColor(view.getResources().getColorStateList(R.color.condition_select));
		for(int i = 0 ; i < this.selectedDataList.size() ; i++){
			Map<String, String> map = this.selectedDataList.get(i);
			// An exact level match wins and stops the scan. An earlier non-matching entry may
			// already have applied the plain style, which this overwrites.
			if(itemInfo.get("level").equals(map.get("level"))){
				itemTitle.setTextColor(black);
				imageView.setImageDrawable(dra2);
				break;
			}else if(
					(map.get("level").equals("1") && itemInfo.get("level").equals("98")) 
					|| (map.get("level").equals("2") && itemInfo.get("level").equals("98"))  
					|| (map.get("level").equals("3") && itemInfo.get("level").equals("98"))  
					|| (map.get("level").equals("4") && itemInfo.get("level").equals("98"))  
					|| (map.get("level").equals("5") && itemInfo.get("level").equals("98"))  
					|| (map.get("level").equals("6") && itemInfo.get("level").equals("98"))
					|| (map.get("level").equals("16") && itemInfo.get("level").equals("99"))
					|| (map.get("level").equals("17") && itemInfo.get("level").equals("99"))
					|| (map.get("level").equals("18") && itemInfo.get("level").equals("99"))
					|| (map.get("level").equals("19") && itemInfo.get("level").equals("99"))
					|| (map.get("level").equals("20") && itemInfo.get("level").equals("99"))
					){
				// Reached when a selected child level maps to this group row. For example, a
				// selected entry with level "3" and name "X" against an item with level "98"
				// relabels the row "X" with the highlighted icon and black text. Selected entries
				// also need a non-null "level" here.
				itemTitle.setText(map.get("name"));
				itemTitle.setTextColor(black);
				imageView.setImageDrawable(dra2);
				break;
			}else{
				// Neither rule matched this entry, so the row is reset to plain. A later matching
				// entry overrides this; if none matches, the plain style from the last entry
				// remains.
				itemTitle.setTextColor(view.getResources().getColorStateList(R.color.condition_select));
				imageView.setImageDrawable(dra);
			}
		}
		// Attaching the map lets a click listener recover the row's data from the clicked view.
		view.setTag(itemInfo);
		return view;
	}
}
