/*
 * Lists brand names from dataList, one row per map's "name". When the list is empty it shows a
 * single placeholder row reading "不限品牌" instead. getView inflates a new row every call and sets no
 * tag.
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
 * 品牌列表
 *
 */
public class ConditionCarPinPaiItemsAdapter extends BaseAdapter {

	private LayoutInflater mInflater; // 视图容器
	private List<Map<String, String>> dataList;
	private FinalBitmap fb;
	private RelativeLayout.LayoutParams params;

	public ConditionCarPinPaiItemsAdapter(Context context,
			List<Map<String, String>> dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.fb = FinalBitmap.create(context);
		
	}

	public int getCount() {
		// An empty list still reports one row so the placeholder can be drawn, while three items
		// report 3.
		if(this.dataList.size()>0){
			return this.dataList.size();
		}else {return 1;}
		
	}

	public Object getItem(int position) {
		return this.dataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	
	@SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.condition_car_pinpai_items_items, null);
		// Same size check as getCount: with an empty list only position 0 is requested, and it
		// gets the placeholder text.
		if(this.dataList.size()>0){
			Map<String, String> itemInfo = this.dataList.get(position);
			TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
			itemTitle.setText(itemInfo.get("name"));
		}else{
			TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
			itemTitle.setText("不限品牌");
		}
		
		return view;
	}
}
