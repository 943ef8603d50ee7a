/*
 * Shows groups of filter choices, each as a titled block holding its own nested list, with one
 * footer row after the last group. getCount reports one extra position for that footer, and
 * getView compares the position with the list size to pick it. Outer rows take no clicks. Taps on
 * nested items reach the hosting CommonActivity through clickListItem, carrying the item's tag
 * map.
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

import com.mirifen.app.R;
import com.mirifen.app.common.CommonActivity;

import java.util.List;
import java.util.Map;

public class UserDetailFilterAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private Context context;
	private List<SimpeGroupItem> listData;
	
	public UserDetailFilterAdapter(Context context, List<SimpeGroupItem> listData) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.listData = listData;
	}

	@Override
	public int getCount() {
		// With 3 groups this returns 4: positions 0 to 2 are groups and position 3 is the footer.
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
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		
		if(position==listData.size()){
			// inflate
			view = mInflater.inflate(R.layout.base_list_items_footer_80, null);
		}else{
			// inflate
			view = mInflater.inflate(R.layout.base_list_items_list_tag, null);
			// 获得相应的数据
			SimpeGroupItem groupItem = listData.get(position);
			// 找到各个组件
			TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
			// 赋值
			itemContent.setText(groupItem.getTitle());
			// A group whose title is empty hides its header, so its nested list shows without a
			// label.
			if(groupItem.getTitle().equals("")){
				itemContent.setVisibility(View.GONE);
			}
			UserDetailFilterListAdapter adapter = new UserDetailFilterListAdapter(context,groupItem.getListData()); // 导入自定义适配器
			
			ListView list1 = (ListView) view.findViewById(R.id.itemList);
			list1.setAdapter(adapter);
			list1.setOnItemClickListener(new List1OnItemClickListener()); // 内嵌listView item事件
		}
		return view;
	}

	/**
	 * 内嵌listview项的事件响应
	 */
	class List1OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {

			// The map is read from the tapped row view's tag, and the context must be a
			// CommonActivity or the cast throws.
			@SuppressWarnings("unchecked")
			Map<String, String> tag = (Map<String, String>)v.getTag();
			((CommonActivity)context).clickListItem(tag);
		}
	}
}
