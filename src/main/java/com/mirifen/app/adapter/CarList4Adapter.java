/*
 * Renders a sectioned list of string maps followed by one footer row at position listData.size().
 * Maps whose t is title become disabled header rows that show content plus a fixed second label.
 * All other maps become selectable rows that show name, show price only for mid rows, and show a
 * check image when selected is 1.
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

public class CarList4Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
    private List<Map<String, String>> listData;
    private Context context;

    public CarList4Adapter(Context context, List<Map<String, String>> listData){
    	this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    public int getCount() {
        // The extra count adds the footer. With 4 maps, getCount returns 5 and position 4 is the
        // footer.
        return listData.size()+1;
    }

    public Object getItem(int position) {
        // The footer position has no map, so listData.get(size) throws IndexOutOfBoundsException
        // if it is called with it.
        return listData.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }

    public boolean isEnabled(int position) {
    	// The footer is checked before any map lookup, and it is always disabled.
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
    		 	// Header rows here also fill itemContent2 with a fixed label and make it visible.
    		 	// The same layout's second label is left untouched in the other list adapters.
    		 	TextView itemContent2 = (TextView)view.findViewById(R.id.itemContent2);
    		 	itemContent2.setText("指导价");
    		 	itemContent2.setVisibility(View.VISIBLE);
    	   	 }else{
        		view = mInflater.inflate(R.layout.car_list2_items, null);
            	TextView contentText = (TextView)view.findViewById(R.id.itemContent);
            	TextView itemPrice = (TextView)view.findViewById(R.id.itemPrice);
            	ImageView selectedImg = (ImageView)view.findViewById(R.id.selectedImg);
            	contentText.setText(itemInfo.get("name"));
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
