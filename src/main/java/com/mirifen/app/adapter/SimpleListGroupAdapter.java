/*
 * Shows a list of SimpeGroupItem groups, each rendered as an optional title over a nested ListView
 * backed by SimpleListAdapter, plus a final footer row. Outer rows are disabled. Item clicks come
 * from the nested lists and are forwarded as the clicked child's Map tag to the CommonActivity
 * held as context.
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

public class SimpleListGroupAdapter extends BaseAdapter {

	private List<SimpeGroupItem> listData;
	private LayoutInflater mInflater;
	private Context context;

	public SimpleListGroupAdapter(Context context, List<SimpeGroupItem> listData) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.listData = listData;
	}

	@Override
	public int getCount() {
		// The extra row is the footer at index listData.size(); with 2 groups, positions 0 and 1
		// are groups and position 2 is the footer.
		return listData.size() + 1;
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

	public View getView(int position, View convertView, ViewGroup parent) {
    TextView itemContent;
    
		if (position == listData.size()) {
			convertView = mInflater.inflate(R.layout.base_list_items_footer_80, null);
		}else{
			
			convertView = mInflater.inflate(R.layout.base_list_items_list_tag, null);
			SimpeGroupItem groupItem = listData.get(position);
			itemContent = (TextView) convertView.findViewById(R.id.itemContent);
			itemContent.setText(groupItem.getTitle());

			// Groups with an empty title hide the heading text, leaving only the nested list.
			if (groupItem.getTitle().equals("")) {
				itemContent.setVisibility(View.GONE);
			}
			SimpleListAdapter simpleListAdapter = new SimpleListAdapter(this.context, groupItem.getListData());
			ListView list1 = (ListView) convertView.findViewById(R.id.itemList);
			list1.setAdapter(simpleListAdapter);
			list1.setOnItemClickListener(new List1OnItemClickListener());
			
		}
		

		return convertView;
	}

	class List1OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// These casts assume the nested list rows are tagged with a Map<String, String> and
			// that the constructor received a CommonActivity.
			@SuppressWarnings("unchecked")
			Map<String, String> tag = (Map<String, String>) view.getTag();
			((CommonActivity) context).clickListItem(tag);
		}
	}
}
