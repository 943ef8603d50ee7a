/*
 * Binds car listing maps to two kinds of row, chosen by the tag key. A tishi row's close button
 * sets isShow to 1 on the owning CarListActivity and calls its reloadView. Every other row is a
 * car row with title, optional mode, colour and city, photo badge, bold price, a struck-through
 * guide price, configuration, dealer name, date and an icon chosen by type2. Only rows whose tag
 * is car are enabled, and every row stores its map as the view tag.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirifen.app.CarListActivity;
import com.mirifen.app.R;
import com.mirifen.app.utils.ViewUtils;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("InflateParams")
public class CarListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
    private List<Map<String, String>> listData;
    private Context context;
    private FinalBitmap fb;
    private CarListActivity EXactivity;
    /**
     * Computed once in the constructor from the display width, with a 5dp left margin.
     */
    private LinearLayout.LayoutParams params;
    
    public CarListAdapter(Context context, List<Map<String, String>> listData){
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.listData = listData;
        
     // 初始化当前可视区域大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int widthFull = wm.getDefaultDisplay().getWidth();
        
        // Removes 36dp from the display width, splits the rest into four, and makes the height
        // three quarters of that width. If dip2px returns 108 on a 1080px display, width_need is
        // (1080-108)/4 = 243 and heightNeed is 729/4 = 182 after integer division.
        int width_need = (widthFull - ViewUtils.dip2px(context, 36)) / 4;
        int heightNeed = (width_need * 3) / 4;
        params = new LinearLayout.LayoutParams(width_need, heightNeed);
        params.setMargins(ViewUtils.dip2px(context, 5), 0, 0, 0);
        this.fb = FinalBitmap.create(context);
        
        // The context must be a CarListActivity, or this cast throws ClassCastException. The tishi
        // close button uses this reference.
        this.EXactivity = (CarListActivity) context;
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

    public boolean isEnabled(int position) {
    	Map<String, String> itemInfo = listData.get(position);
    	// Only car rows respond to clicks. A map without tag throws NullPointerException.
    	return itemInfo.get("tag").equals("car");
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, String> itemInfo = listData.get(position);
        View view;
        
        // Any tag other than tishi is drawn as a car row, including values that isEnabled
        // disables.
        if(itemInfo.get("tag").equals("tishi")){
        	view = mInflater.inflate(R.layout.car_list_tishi_items, null);
        	TextView itemClose= (TextView)view.findViewById(R.id.itemClose);
        	itemClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					EXactivity.isShow = "1";
					EXactivity.reloadView();
				}
			});
        	
        }else{
        	view = mInflater.inflate(R.layout.car_items, null);
        	
        	//车型标题
            TextView modelNameText = (TextView)view.findViewById(R.id.itemTitle);
            modelNameText.setText(itemInfo.get("title"));
            
            //车型型号
            TextView itemMode= (TextView)view.findViewById(R.id.itemMode);
            
            //车型颜色
            TextView itemColor= (TextView)view.findViewById(R.id.itemColor);
            
            //车型城市
            TextView itemCity= (TextView)view.findViewById(R.id.itemCity);
            
            //车型有图片
            ImageView itemHaveImg= (ImageView)view.findViewById(R.id.itemHaveImg);
            
            // An empty value hides the view instead of leaving a blank label. The mode, title2 and
            // address keys must all be present, since equals is called on each value.
            if(!itemInfo.get("mode").equals("")){
            	itemMode.setText(itemInfo.get("mode"));
            	itemMode.setVisibility(View.VISIBLE);
            }else{
            	itemMode.setVisibility(View.GONE);
            }
            
            if(!itemInfo.get("title2").equals("")){
            	itemColor.setText(itemInfo.get("title2"));
            	itemColor.setVisibility(View.VISIBLE);
            }else{
            	itemColor.setVisibility(View.GONE);
            }
            
            if(!itemInfo.get("address").equals("")){
            	itemCity.setText(itemInfo.get("address"));
            	itemCity.setVisibility(View.VISIBLE);
            }else{
            	itemCity.setVisibility(View.GONE);
            }
            
            if(itemInfo.get("hasPhoto").equals("1")){
            	itemHaveImg.setVisibility(View.VISIBLE);
            }else{
            	itemHaveImg.setVisibility(View.GONE);
            }
            
            //查询价格
            TextView priceText = (TextView)view.findViewById(R.id.itemPrice);
            priceText.setText(itemInfo.get("price"));
            priceText.getPaint().setFakeBoldText(true);
            
            //配置价格
            TextView priceShowText = (TextView)view.findViewById(R.id.itemPriceShow);
            TextView itemPriceShowTitle = (TextView)view.findViewById(R.id.itemPriceShowTitle);
            // The guide price appears only when price1 is not the empty string, 0.00 or 0.00万.
            // Otherwise both views keep their inflated content.
            if((!itemInfo.get("price1").equals("")) && (!itemInfo.get("price1").equals("0.00")) && (!itemInfo.get("price1").equals("0.00万"))){
            	priceShowText.setText(itemInfo.get("price1"));
            	itemPriceShowTitle.setText("指导价:");
            	priceShowText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            
            //配置
            TextView configText = (TextView)view.findViewById(R.id.itemConfig);
            configText.setText(itemInfo.get("configure"));
            // The text is set before this check, so an empty configure only hides the view.
            if(itemInfo.get("configure").equals("")){
            	configText.setVisibility(View.GONE);
            }
            
            //用户名称
            TextView dealerNameText = (TextView)view.findViewById(R.id.itemName);
            dealerNameText.setText(itemInfo.get("user_name"));
            
          //时间
            TextView dateText = (TextView)view.findViewById(R.id.itemPdate);
            dateText.setText(itemInfo.get("pdate"));
            
            ImageView auth_img_1 = (ImageView)view.findViewById(R.id.auth_img_1);
            
        	// A type2 of 0, 1 or 2 selects user_icon1, user_icon2 or user_icon3; any other value
        	// hides the icon.
        	if(itemInfo.get("type2").equals("0")){
        		auth_img_1.setImageResource(R.drawable.user_icon1);
        	}else if(itemInfo.get("type2").equals("1")){
        		auth_img_1.setImageResource(R.drawable.user_icon2);
        	}else if(itemInfo.get("type2").equals("2")){
        		auth_img_1.setImageResource(R.drawable.user_icon3);
        	}else{
        		auth_img_1.setVisibility(View.GONE);
        	}
            
        }
        
        // Both row kinds carry their map as the tag, so click handling can read the listing from
        // the view.
        view.setTag(itemInfo);
    
        return view;
    }

}
