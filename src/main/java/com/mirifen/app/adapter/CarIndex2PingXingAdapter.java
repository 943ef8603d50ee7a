/*
 * Shows a list of groups, one SimpeGroupItem per row, each row holding the group's title and a
 * nested ListView filled by CarIndex2PingXingItemsAdapter from the group's list data. Outer rows
 * are disabled. A tap on a nested row takes the map that the inner adapter stored as the row's tag
 * and passes it to the hosting CommonActivity's clickListItem.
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
public class CarIndex2PingXingAdapter extends BaseAdapter {
	private Context context;
    private LayoutInflater mInflater;
    private List<SimpeGroupItem> dataList;
    
    public CarIndex2PingXingAdapter(Context context, List<SimpeGroupItem> dataList){
    	this.context = context;
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }

    public boolean isEnabled(int position) {
        // Returning false for every position leaves the outer group rows unselectable, so taps are
        // handled only by the nested lists.
        return false;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.car_index2_pingxing_items_list_tag, null);
        SimpeGroupItem body = dataList.get(position);
        
        TextView itemContent = (TextView)view.findViewById(R.id.itemContent);
        itemContent.setText(body.getTitle());
        
        //主列表
        CarIndex2PingXingItemsAdapter adapter = new CarIndex2PingXingItemsAdapter(context, body.getListData());
		
        ListView list1 = (ListView) view.findViewById(R.id.itemList);
      
        list1.setAdapter(adapter);
        list1.setOnItemClickListener(new List1OnItemClickListener());
        
        return view;
    }
    
    // List1添加点击 
    class List1OnItemClickListener implements android.widget.AdapterView.OnItemClickListener{
		@SuppressWarnings("unchecked")
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			// The clicked view is a row from CarIndex2PingXingItemsAdapter, whose getView tags it
			// with its own map. The context given to the constructor must be a CommonActivity, or
			// the cast throws ClassCastException.
			Map<String, String> tag = (Map<String, String>) v.getTag();
			CommonActivity exActivity = (CommonActivity)context;
			exActivity.clickListItem(tag);
		}
	}
}
