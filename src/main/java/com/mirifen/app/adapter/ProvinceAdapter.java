/*
 * Builds a list whose rows are all disabled, where each SimpeGroupItem becomes one row holding its
 * own nested adapter, and one footer row follows the groups. A group titled exactly 热门城市 is laid
 * out as a MyGridView fed by Province2Adapter, and every other group becomes a titled ListView fed
 * by SimpleListAdapter. Clicks are taken by the nested views, and both kinds pass the clicked
 * child's Map tag to the hosting CommonActivity through List1OnItemClickListener.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.view.MyGridView;

import java.util.List;
import java.util.Map;

public class ProvinceAdapter extends BaseAdapter {

	private List<SimpeGroupItem> listData;
	private LayoutInflater mInflater;
	private Context context;

	public ProvinceAdapter(Context context, List<SimpeGroupItem> listData) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.listData = listData;
	}

	@Override
	public int getCount() {
		// One more than the group count because the last position is the footer; for example, 3
		// groups give 4 rows with the footer at position 3.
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
		// Outer rows never respond to selection; the nested grid or list in each row handles taps.
		return false;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
    TextView itemContent;
    
		// Each call inflates a new view and ignores convertView, so the row shape depends only on
		// position and group title.
		if (position == listData.size()) {
			convertView = mInflater.inflate(R.layout.base_list_items_footer_80, null);
		}else{
			
			SimpeGroupItem groupItem = listData.get(position);
			if (groupItem.getTitle().equals("热门城市")) {
				convertView = mInflater.inflate(R.layout.province2_items, null);
				groupItem = listData.get(position);
				itemContent = (TextView) convertView.findViewById(R.id.itemContent);
				itemContent.setText(groupItem.getTitle());
				
				Province2Adapter province2Adapter = new Province2Adapter(context, groupItem.getListData());
				MyGridView itemGrid = (MyGridView) convertView.findViewById(R.id.itemGrid);
				itemGrid.setAdapter(province2Adapter);
				itemGrid.setSelector(new ColorDrawable(0)); // 透明选择器，去除点击高亮
				itemGrid.setOnItemClickListener(new List1OnItemClickListener());

			} else {
				convertView = mInflater.inflate(R.layout.base_list_items_list_tag, null);
				itemContent = (TextView) convertView.findViewById(R.id.itemContent);
				itemContent.setText(groupItem.getTitle());

				// An empty title hides the heading, so the group shows only its list.
				if (groupItem.getTitle().equals("")) {
					itemContent.setVisibility(View.GONE);
				}
				SimpleListAdapter simpleListAdapter = new SimpleListAdapter(this.context, groupItem.getListData());
				ListView list1 = (ListView) convertView.findViewById(R.id.itemList);
				list1.setAdapter(simpleListAdapter);
				list1.setOnItemClickListener(new List1OnItemClickListener());

			}
			
			
			
		}
		

		return convertView;
	}

	class List1OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Expects the tapped child view to carry a Map<String, String> tag and the
			// constructor's Context to be a CommonActivity, otherwise these casts throw
			// ClassCastException.
			@SuppressWarnings("unchecked")
			Map<String, String> tag = (Map<String, String>) view.getTag();
			((CommonActivity) context).clickListItem(tag);
		}
	}
}
