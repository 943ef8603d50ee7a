/*
 * Fills each row of a nested list from one string map. The row shows name as a bold title, a bold
 * min-max price range, and the leadPic image, which a Fresco SimpleDraweeView loads from the
 * parsed URI. The last row shows a different separator line than the others. Each row is tagged
 * with its map, which the group adapter's click listener reads and forwards.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirifen.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class CarIndex2PingXingItemsAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
    private List<Map<String, String>> dataList;
    
    public CarIndex2PingXingItemsAdapter(Context context, List<Map<String, String>> dataList){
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
        return true;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	Map<String, String> item = dataList.get(position);
        View view = mInflater.inflate(R.layout.car_index2_items, null);
        
        //标题
        TextView itemTitle = (TextView)view.findViewById(R.id.itemTitle);
        itemTitle.setText(item.get("name"));
        
        //价格
        TextView itemTitle3 = (TextView)view.findViewById(R.id.itemTitle3);
        // Joins the two bounds with a hyphen; for example, min 10.5 and max 20.8 give 10.5-20.8. A
        // missing key appears as the text null.
        itemTitle3.setText(item.get("min")+"-"+item.get("max"));
        
        //图片
		Uri uri = Uri.parse(item.get("leadPic"));
        SimpleDraweeView itemImg = (SimpleDraweeView)view.findViewById(R.id.itemImg);
        itemImg.setImageURI(uri);
        
        itemTitle.getPaint().setFakeBoldText(true);
  	  	itemTitle3.getPaint().setFakeBoldText(true);
        
  	  	//线
        TextView line1 = (TextView)view.findViewById(R.id.line1);
		TextView line2 = (TextView)view.findViewById(R.id.line2);
		// Only the last position, size-1, gets line2. With 3 items, position 2 shows line2, while
		// positions 0 and 1 show line1. Both branches set both lines.
		if(position == dataList.size()-1){
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
		}else{
			line2.setVisibility(View.GONE);
			line1.setVisibility(View.VISIBLE);
		}
        
        view.setTag(item);
        
        return view;
    }

}
