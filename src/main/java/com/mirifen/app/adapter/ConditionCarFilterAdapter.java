/*
 * Lists filter entries, each row showing a bold name, a bold "min-max" range and a remote picture
 * that a Fresco SimpleDraweeView loads from the entry's "leadPic". Each row is tagged with its map
 * so the clicked entry's data can be read back from the view.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirifen.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class ConditionCarFilterAdapter extends BaseAdapter {

	private LayoutInflater mInflater; //视图容器
	private List<Map<String,String>> dataList;
	public int getCount(){ return this.dataList.size();}
	/**
	 * Every position is enabled: both branches of the conditional yield true.
	 */
	public boolean isEnabled(int position) {return (position == this.dataList.size()) ? true : true;}
	public Object getItem(int position) { return this.dataList.get(position);}
	public long getItemId(int position){return position;}

	public ConditionCarFilterAdapter(Context context, List<Map<String, String>> dataList) {
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String,String> itemMap = this.dataList.get(position);
		View convertView2  = mInflater.inflate(R.layout.conditioncar_filter_items, null);	
		TextView itemTitle = (TextView)convertView2.findViewById(R.id.itemTitle);
		itemTitle.setText(itemMap.get("name"));
		TextView itemTitle3 = (TextView)convertView2.findViewById(R.id.itemTitle3);
		// The range is plain string concatenation: min "10" and max "20" give "10-20", and a
		// missing key prints as "null".
		itemTitle3.setText(itemMap.get("min") + "-" + itemMap.get("max"));
		
		// Uri.parse throws NullPointerException if the map has no "leadPic" value.
		Uri uri = Uri.parse(itemMap.get("leadPic"));
		SimpleDraweeView itemImg = (SimpleDraweeView) convertView2.findViewById(R.id.itemImg);
		itemImg.setImageURI(uri);

		TextPaint tp = itemTitle.getPaint();
		// Fake bold makes the paint draw heavier glyphs without needing a bold typeface.
		tp.setFakeBoldText(true);
		TextPaint tp2 = itemTitle3.getPaint();
		tp2.setFakeBoldText(true);
		convertView2.setTag(itemMap);
		return convertView2;
	}
	

}
