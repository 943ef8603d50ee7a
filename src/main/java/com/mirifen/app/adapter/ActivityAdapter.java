/*
 * Binds a list of string maps to rows of the activity_items layout, one map per row. Each row
 * shows the title and pdate values as text, loads the cover value through FinalBitmap into the
 * main image, and shows an extra badge image only when acid is 4. The row's map is stored as the
 * view tag.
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

import net.tsz.afinal.FinalBitmap;

public class ActivityAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
    private List<Map<String, String>> dataList;
    private Context context;
    private FinalBitmap fb;
    
    public ActivityAdapter(Context context, List<Map<String, String>> dataList){
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
        // One FinalBitmap instance is created per adapter and used for every row's image load.
        this.fb = FinalBitmap.create(context);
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
        return true;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.activity_items, null);
        Map<String, String> itemInfo = dataList.get(position);
    
        // The tag lets an item click handler recover this row's map straight from the clicked
        // view.
        view.setTag(itemInfo);
    
        TextView itemTitle = (TextView)view.findViewById(R.id.itemTitle);
        itemTitle.setText(itemInfo.get("title"));
        
        TextView itemTime = (TextView)view.findViewById(R.id.itemTime);
        itemTime.setText(itemInfo.get("pdate"));
       
        ImageView itemImg = (ImageView)view.findViewById(R.id.itemImg);
        fb.display(itemImg, itemInfo.get("cover"));
        
        ImageView itemActImg = (ImageView)view.findViewById(R.id.itemActImg);
        // Every map must hold an acid value, because equals is called on it and a missing key
        // throws NullPointerException.
        if(itemInfo.get("acid").equals("4")){
        	itemActImg.setVisibility(View.VISIBLE);
        }else{
        	itemActImg.setVisibility(View.GONE);
        }
        
        return view;
    }

}
