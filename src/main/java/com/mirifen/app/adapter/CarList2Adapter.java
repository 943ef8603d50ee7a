/*
 * Renders a sectioned list of string maps followed by one extra footer row. Maps whose t is title
 * become disabled header rows that show content. All other maps become selectable rows that show
 * name, show price only when t is mid, and show a check image when selected is 1. The footer sits
 * at position listData.size() and is never backed by a map.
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

public class CarList2Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
    private List<Map<String, String>> listData;
    private Context context;

    public CarList2Adapter(Context context, List<Map<String, String>> listData){
    	this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    public int getCount() {
        // The extra count is the footer row. With 5 maps, getCount returns 6 and position 5 is the
        // footer.
        return listData.size()+1;
    }

    public Object getItem(int position) {
        // Must not be called with the footer position, because listData.get(size) throws
        // IndexOutOfBoundsException.
        return listData.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }

    public boolean isEnabled(int position) {
    	// The footer position is tested first, so listData.get is never reached with an index
    	// equal to the size.
    	if(position!=listData.size()){
    		Map<String, String> itemInfo = listData.get(position);
            return !itemInfo.get("t").equals("title");
    	}else{
    		return false;
    	}

    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	View view;
   
    	if(position==listData.size()){
    		view = mInflater.inflate(R.layout.base_list_items_footer_80, null);
    	}else{
    		 Map<String, String> itemInfo = listData.get(position);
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
            	
            	// For rows whose t is not mid, itemPrice keeps whatever text the inflated layout
            	// gives it.
            	if(itemInfo.get("t").equals("mid")){
            		itemPrice.setText(itemInfo.get("price"));
            	}
            	
            	if(itemInfo.get("selected").equals("1")){
            		selectedImg.setVisibility(View.VISIBLE);
            	}else{
            		selectedImg.setVisibility(View.GONE);
            	}
    		 }
    	}
    
        return view;
    }
    
}
