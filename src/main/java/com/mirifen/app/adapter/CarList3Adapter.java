/*
 * Renders a sectioned list of string maps with no footer. Maps whose t is title become disabled
 * header rows that show content. All other maps become selectable rows that show name, show price
 * only when t is mid, and show a check image when selected is 1. Every map must carry t, because
 * both isEnabled and getView call equals on it.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirifen.app.R;

import java.util.List;
import java.util.Map;

public class CarList3Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
    private List<Map<String, String>> listData;
    private Context context;

    public CarList3Adapter(Context context, List<Map<String, String>> listData){
    	this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    public int getCount() {
        return listData.size();
    }

    public Object getItem(int position) {
        return listData.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }

    /**
     * Header rows, whose t is title, are disabled. A map without t throws NullPointerException
     * here.
     */
    public boolean isEnabled(int position) {
        Map<String, String> itemInfo = listData.get(position);
        return !itemInfo.get("t").equals("title");
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	 Map<String, String> itemInfo = listData.get(position);
    	 View view;
    	 if(itemInfo.get("t").equals("title")){
    		view = mInflater.inflate(R.layout.base_list_items_tag_25, null);
    		TextView itemContent = (TextView)view.findViewById(R.id.itemContent);
    		itemContent.setText(itemInfo.get("content"));
    	 }else{
        	view = mInflater.inflate(R.layout.car_list2_items, null);
        
        	TextView contentText = (TextView)view.findViewById(R.id.itemContent);
        	TextView itemPrice = (TextView)view.findViewById(R.id.itemPrice);
        	ImageView selectedImg = (ImageView)view.findViewById(R.id.selectedImg);
        	contentText.setText(itemInfo.get("name"));
        	
        	// Only mid rows get a price; other non-header rows leave itemPrice as it was inflated.
        	if(itemInfo.get("t").equals("mid")){
        		itemPrice.setText(itemInfo.get("price"));
        	}
        	
        	// Non-header maps must also carry selected. A value of 1 shows the check image, and
        	// any other value hides it.
        	if(itemInfo.get("selected").equals("1")){
        		selectedImg.setVisibility(View.VISIBLE);
        	}else{
        		selectedImg.setVisibility(View.GONE);
        	}
    	}
        
        return view;
    }
    
}
