/*
 * Builds a grouped list in which each SimpeGroupItem becomes a row holding a title and an inner
 * ListView fed by ConditionCarPbListAdapter, followed by one extra footer row. Every inner adapter
 * gets the activity's selectedDataList, so all groups read the same selection. Clicks come from
 * the inner lists and pass the clicked row's map to the activity's clickListItem.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirifen.app.ConditionCarPbActivity;
import com.mirifen.app.R;
import com.mirifen.app.common.CommonActivity;

import java.util.List;
import java.util.Map;

public class ConditionCarPbAdapter extends BaseAdapter {
	private LayoutInflater mInflater; //视图容器
	private List<SimpeGroupItem> listData;
	private ConditionCarPbActivity eActivity;
	@Override
	public int getCount() {
		// One more than the group count: the extra last position is the footer.
		return listData.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Outer rows are not selectable, so item clicks are handled by the inner lists' listener.
		return false;
	}
	private Context context;
	public ConditionCarPbAdapter(Context context,List<SimpeGroupItem> listData){
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.listData = listData;
		// The context must be a ConditionCarPbActivity, or this cast throws ClassCastException.
		// Clicks also cast it to CommonActivity.
		eActivity = (ConditionCarPbActivity)context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(position == listData.size()){
			view  = mInflater.inflate(R.layout.base_list_items_footer_80, null);
		}else{
			view  = mInflater.inflate(R.layout.base_list_items_list_tag, null);
			SimpeGroupItem groupItem = listData.get(position);

			TextView itemContent = (TextView)view.findViewById(R.id.itemContent);
			itemContent.setText(groupItem.getTitle());
			// An empty title hides its text view. A null title throws NullPointerException here.
			if( groupItem.getTitle().equals("")){
				itemContent.setVisibility(View.GONE);
			}

			ConditionCarPbListAdapter adapter = new ConditionCarPbListAdapter(context, groupItem.getListData(), eActivity.selectedDataList);
			ListView list1 = (ListView)view.findViewById(R.id.itemList);
			list1.setAdapter(adapter);
			list1.setOnItemClickListener(new List1OnItemClickListener());
		}
		return view;
	}
	
	// 内部类实现click点击事件
	class List1OnItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The tag is the map that ConditionCarPbListAdapter sets on each of its rows.
			@SuppressWarnings("unchecked")
			Map<String, String> tag = (Map<String, String>) v.getTag();
			((CommonActivity)context).clickListItem(tag);
		}
	}
}
