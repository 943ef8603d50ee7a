/*
 * Shows groups of car items, each as a titled block with its own nested list built by
 * UserDetailFilterPsItemsAdapter. Outer rows take no clicks. Each nested list gets a listener that
 * reads the tapped row's map from its view tag, which the item adapter sets. The listener then
 * hands that map to the hosting CommonActivity through clickListItem. There is no footer row here,
 * and an empty title stays visible.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.common.CommonActivity;

import java.util.List;
import java.util.Map;

@SuppressLint({ "InflateParams", "ViewHolder" })
public class UserDetailFilterPsAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private Context context;
	private List<SimpeGroupItem> dataList;
	
	public UserDetailFilterPsAdapter(Context context, List<SimpeGroupItem> dataList) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
	}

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
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		
		// inflate
		view = mInflater.inflate(R.layout.car_index2_pingxing_items_list_tag, null);
		// 获得相应的数据
		SimpeGroupItem groupItem = dataList.get(position);
		// 找到各个组件
		TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
		// 赋值
		itemContent.setText(groupItem.getTitle());
		// Each call inflates a fresh row, so getView builds a new nested adapter and a new
		// listener for the group every time it runs.
		UserDetailFilterPsItemsAdapter adapter = new UserDetailFilterPsItemsAdapter(context,groupItem.getListData()); // 导入自定义适配器
		
		ListView list1 = (ListView) view.findViewById(R.id.itemList);
		list1.setAdapter(adapter);
		list1.setOnItemClickListener(new List1OnItemClickListener()); // 内嵌listView item事件
		
		return view;
	}

	/**
	 * 内嵌listview项的事件响应
	 */
	class List1OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {

            // The context must be a CommonActivity, or this cast throws ClassCastException.
            @SuppressWarnings("unchecked")
			Map<String, String> tag = (Map<String, String>)v.getTag();
			((CommonActivity)context).clickListItem(tag);
		}
	}
}
