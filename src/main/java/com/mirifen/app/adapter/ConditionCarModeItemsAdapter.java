/*
 * Draws one text button per mode map, highlighted when its "name" matches a selected entry. A row
 * whose "mode" is "99" also acts as a group. If a selected entry has mode 3 through 7 and tag
 * "mode", that row takes the entry's name and the highlighted style. Each getView inflates a new
 * row, scans selectedDataList from the start and tags the row with its map.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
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
public class ConditionCarModeItemsAdapter extends BaseAdapter {

	private LayoutInflater mInflater; // 视图容器
	private List<Map<String, String>> dataList;
	private List<Map<String, String>> selectedDataList;
	private FinalBitmap fb;
	private RelativeLayout.LayoutParams params;
	private ColorStateList black;
    private ColorStateList gray;
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	public ConditionCarModeItemsAdapter(Context context,
			List<Map<String, String>> dataList,
			List<Map<String, String>>selectedDataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.selectedDataList = selectedDataList;
		this.fb = FinalBitmap.create(context);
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
		View view = mInflater.inflate(R.layout.conditioncar_items_common_items_items, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("name"));
		// The scan ends at the first entry that highlights the row. Until then each non-matching
		// entry applies the plain style, and an empty list leaves the layout's defaults.
		for(int i = 0 ; i < this.selectedDataList.size() ; i++){
			Map<String, String> map = this.selectedDataList.get(i);
			if(itemInfo.get("name").equals(map.get("name"))){
				itemTitle.setBackgroundResource(R.drawable.shape_btn_condition);
				itemTitle.setTextColor(view.getResources().getColorStateList(R.color.white));
				break;
			}else{
				// Every map in both lists needs non-null "name" and "mode" values, or these equals
				// calls throw NullPointerException. Only an item with mode "99" can pass this
				// test.
				if((map.get("mode").equals("3") && itemInfo.get("mode").equals("99"))
					|| (map.get("mode").equals("4") && itemInfo.get("mode").equals("99"))
					|| (map.get("mode").equals("5") && itemInfo.get("mode").equals("99"))
					|| (map.get("mode").equals("6") && itemInfo.get("mode").equals("99"))
					|| (map.get("mode").equals("7") && itemInfo.get("mode").equals("99"))){
					// Example: a selected entry with name "X", mode "5" and tag "mode" relabels
					// the mode-99 row "X" and highlights it. The same entry with any other
					// non-null tag leaves the row plain, and the scan goes on.
					if(map.get("tag").equals("mode")){
						itemTitle.setText(map.get("name"));
						itemTitle.setBackgroundResource(R.drawable.shape_btn_condition);
						itemTitle.setTextColor(view.getResources().getColorStateList(R.color.white));
						break;
					}else{
						itemTitle.setBackgroundResource(R.drawable.shape_btn_condition2);
						itemTitle.setTextColor(view.getResources().getColorStateList(R.color.condition_select));
					}
				}else{
					itemTitle.setBackgroundResource(R.drawable.shape_btn_condition2);
					itemTitle.setTextColor(view.getResources().getColorStateList(R.color.condition_select));
				}
				
			}
		}
		
		view.setTag(itemInfo);
		return view;
	}
}
