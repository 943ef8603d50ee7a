/*
 * Builds the rows of the car-condition ListView on ConditionCarActivity: one row per
 * SimpeGroupItem2, then a trailing blank footer row. Each row's tag picks its layout. A "pinpai"
 * row lists the chosen brand names and forwards clicks to the activity's toPb. "carType", "mode"
 * and any other tag get a GridView backed by a matching item adapter that is also handed the
 * activity's selectedDataList. Grid taps go through Gist1OnItemClickListener, which either records
 * the choice with the activity's isSelected or calls toPopWindow; that method fills one shared
 * BubblePopupWindow with a sub-list grid whose taps are recorded and closed by
 * Gist2OnItemClickListener.
 */
package com.mirifen.app.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.ConditionCarActivity;
import com.mirifen.app.R;
import com.mirifen.app.view.BubblePopupWindow;
import com.mirifen.app.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选车条件页面的适配器
 */
public class ConditionCar2Adapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	/**
	 * All brand and selection state, plus toPb and isSelected, is read from this activity rather
	 * than kept in the adapter.
	 */
	private ConditionCarActivity eActivity;
	private List<SimpeGroupItem2> dataList;
	/**
	 * A single popup per adapter, reused by every toPopWindow call, which replaces its content
	 * before showing it.
	 */
	private BubblePopupWindow popupWindow;
	private Context context;
	
	/**
     * 选车条件页面的适配器构造
     * @param context       传递过来的上下文
     * @param dataList      ListView适配器里面的数据
     */

	public ConditionCar2Adapter(Context context,List<SimpeGroupItem2> dataList){
		this.context=context;
		this.mInflater = LayoutInflater.from(context);
		// The context passed in must be a ConditionCarActivity; any other type makes this cast
		// throw ClassCastException.
		this.eActivity = (ConditionCarActivity)context;
		this.dataList=dataList;
		
		//汽泡弹出窗
		popupWindow=new BubblePopupWindow(eActivity);
	}
	
	@Override
	public int getCount() {
		// One row past the data holds the footer, so 3 groups give 4 rows and position 3 is the
		// footer.
		return dataList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the SimpeGroupItem2, so getItem yields an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Rows are never selectable as a whole; taps reach only inner views that carry their own
		// listeners, the brand header and the grids.
		return false;
	}

	/**
     * 这个方法主要用来生成展示选车条件的ListView的item，最后一行为底部留白
     * @param position      item行下标
     * @param convertView   item行最上级view
     * @param viewGroup     全局父view
     */
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// convertView is not used; every call inflates a new row.
		View view;
		
		// dataList.size() is exactly the extra index that getCount added after the last group.
		if(position==dataList.size()){
			view = mInflater.inflate(R.layout.base_list_items_footer_80, null);
		}else{
			
			//获取一个SimpeGroupItem2变量
			SimpeGroupItem2 itemInfo =  dataList.get(position);
			//获取SimpeGroupItem2的tag
			String tag=itemInfo.getTag();
			//如果tag等于pinpai
			if (tag.equals("pinpai")) {
				view = mInflater.inflate(R.layout.conditioncar_items_pinpai, null);
				//获取一个RelativeLayout变量 layout_tag
				RelativeLayout layout_tag=(RelativeLayout) view.findViewById(R.id.layout_tag);
				//获取TextView变量 itemTitle
				TextView itemTitle=(TextView) view.findViewById(R.id.itemTitle);
				//给itemTitle设置SimpeGroupItem2的Title
				itemTitle.setText(itemInfo.getTitle());
				//给layout_tag设置点击事件，点击跳转到选择品牌页
				layout_tag.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						eActivity.toPb();
					}
				});
				//获取品牌文本框，然后在品牌选择后，在后面显示
				TextView pinpaiText=(TextView) view.findViewById(R.id.pinpaiText);
				// Appends each chosen brand's "name" followed by two spaces, so brands A and B
				// give "A  B  ".
				String str="";
				if(eActivity.pbDataList.size()>0){
					for (int a = 0; a < eActivity.pbDataList.size(); a++) {
						Map<String, String> map = eActivity.pbDataList.get(a);
						str=str+map.get("name")+"  ";
					}
					pinpaiText.setText(str);
					
				}else{
					// With no brands chosen on the activity, the no-limit text is shown instead.
					pinpaiText.setText("不限品牌");
				}
			}
			//如果tag等于carType
			else if (tag.equals("carType")) {
				view = mInflater.inflate(R.layout.conditioncar_items_cartype, null);
				RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.layout_tag);
				TextView itemTitle=(TextView) view.findViewById(R.id.itemTitle);
				itemTitle.setText(itemInfo.getTitle());
				
				//初始化gv展示车型
				GridView grid=(GridView) view.findViewById(R.id.itemGrid);
				// A transparent selector hides the default highlight on tapped cells.
				grid.setSelector(new ColorDrawable(0));
				// Item adapter for car-type cells, given the group's list data and the activity's
				// selectedDataList.
				ConditionCarCarTypeItemsAdapter adapter = new ConditionCarCarTypeItemsAdapter(eActivity,itemInfo.getListData(),eActivity.selectedDataList);
				grid.setAdapter(adapter);
				// Every row's grid uses the same listener class, which decides what to do from the
				// tapped cell's own tag map, not from the row it sits in.
				grid.setOnItemClickListener(new Gist1OnItemClickListener());
			}
			//如果tag等于mode
			else if (tag.equals("mode")) {
				view = mInflater.inflate(R.layout.conditioncar_items_common, null);
				RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.layout_tag);
				TextView itemTitle=(TextView) view.findViewById(R.id.itemTitle);
				itemTitle.setText(itemInfo.getTitle());
				
				GridView grid=(GridView) view.findViewById(R.id.itemGrid);
				ConditionCarModeItemsAdapter adapter = new ConditionCarModeItemsAdapter(eActivity,itemInfo.getListData(),eActivity.selectedDataList);
				grid.setAdapter(adapter);
				grid.setOnItemClickListener(new Gist1OnItemClickListener());
			}
			else {
				// Any tag other than pinpai, carType or mode falls through to the common layout
				// and adapter.
				view = mInflater.inflate(R.layout.conditioncar_items_common, null);
				RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.layout_tag);
				TextView itemTitle=(TextView) view.findViewById(R.id.itemTitle);
				itemTitle.setText(itemInfo.getTitle());
				
				GridView grid=(GridView) view.findViewById(R.id.itemGrid);
				ConditionCarCommonItemsAdapter adapter = new ConditionCarCommonItemsAdapter(eActivity,itemInfo.getListData(),eActivity.selectedDataList);
				grid.setAdapter(adapter);
				grid.setOnItemClickListener(new Gist1OnItemClickListener());
			}
			
		}
		
		return view;
	}
	
	/**
	 * 条件选车GridView的点击监听
	 */
	class Gist1OnItemClickListener implements AdapterView.OnItemClickListener{

		/**
		 * Reads the Map stored as the tapped cell's tag. Level "98" opens popup type 1 and "99"
		 * type 2; a "mode" cell named "平行进口" opens type 3. Every other cell goes straight to
		 * isSelected.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			
			//取出选中项的数据
			Map<String, String> tag=(Map<String, String>) v.getTag();
			//如果选中的项标记等于carType
			if(tag.get("tag").equals("carType")){
				//如果选中的项等级等于98(代表轿车)
				if(tag.get("level").equals("98")){
					//弹出车型列表汽泡
					toPopWindow(1,v);
				}
				//如果选中的项等级等于99(代表SUV)
				else if(tag.get("level").equals("99")){
					//弹出车型列表汽泡
					toPopWindow(2,v);
				}
				else{
					eActivity.isSelected(tag);
				}
			}else if(tag.get("tag").equals("mode")){
				if(tag.get("name").equals("平行进口")){
					toPopWindow(3,v);
				}else{
					eActivity.isSelected(tag);
				}
			}else{
				eActivity.isSelected(tag);
			}
		}

	}
	
	/**
	 * 展示轿车、SUV以及平行进口下的子分类的popupWindow
	 */
	public void toPopWindow(int type,View v){
		// 加载二级汽泡布局
		View bubbleView = LayoutInflater.from(eActivity).inflate(R.layout.cartype_pop, null);
		//找到gridview
		MyGridView itemGrid=(MyGridView) bubbleView.findViewById(R.id.itemGrid);
		//GridView填充数据
		List<Map<String, String>> dataList=new ArrayList<Map<String,String>>();
		// Type 1 is a fixed list: the group entry with level "98" first, then levels "1" to "6",
		// all tagged "carType" with an empty mode, so they carry the keys Gist1 reads.
		if(type==1){
			Map<String, String> map=new HashMap<String, String>();
			map.put("name", "轿车");
			map.put("tag", "carType");
			map.put("level", "98");
			map.put("mode", "");
			dataList.add(map);
			
			Map<String, String> item5=new HashMap<String, String>();
			item5.put("name", "微型车");
			item5.put("tag", "carType");
			item5.put("level", "1");
			item5.put("mode", "");
			dataList.add(item5);
			
			Map<String, String> item6=new HashMap<String, String>();
			item6.put("name", "小型车");
			item6.put("tag", "carType");
			item6.put("level", "2");
			item6.put("mode", "");
			dataList.add(item6);
			
			Map<String, String> item7=new HashMap<String, String>();
			item7.put("name", "紧凑型");
			item7.put("tag", "carType");
			item7.put("level", "3");
			item7.put("mode", "");
			dataList.add(item7);
			
			Map<String, String> item8=new HashMap<String, String>();
			item8.put("name", "中型车");
			item8.put("tag", "carType");
			item8.put("level", "4");
			item8.put("mode", "");
			dataList.add(item8);
			
			Map<String, String> item9=new HashMap<String, String>();
			item9.put("name", "中大型");
			item9.put("tag", "carType");
			item9.put("level", "5");
			item9.put("mode", "");
			dataList.add(item9);
			
			Map<String, String> item10=new HashMap<String, String>();
			item10.put("name", "豪华型");
			item10.put("tag", "carType");
			item10.put("level", "6");
			item10.put("mode", "");
			dataList.add(item10);
		}else if(type==3){
			// Type 3 takes its options from the tapped cell's "list" value, a JSON array string.
			// Each element's "label" becomes the name, with "全部" renamed to the group name, and
			// its param.mode becomes the mode.
			Map<String, String> tag=(Map<String, String>) v.getTag();
			JSONArray arr;
			try {
				arr = new JSONArray(tag.get("list"));
				for(int a=0;a<arr.length();a++){
					JSONObject jsonOB=arr.getJSONObject(a);
					Map<String, String> map=new HashMap<String, String>();
					map.put("tag", "mode");
					if(jsonOB.optString("label").equals("全部")){
						map.put("name", "平行进口");
					}else{
						map.put("name", jsonOB.optString("label"));
					}
					// getJSONObject throws if an element has no "param" object, which ends the
					// loop at that element.
					map.put("mode", jsonOB.getJSONObject("param").optString("mode"));
					map.put("level", "");
					dataList.add(map);
				}
				
			} catch (JSONException e) {
				// On a JSON error, the entries parsed so far stay in dataList and the popup is
				// still shown with them, even if none were parsed.
				e.printStackTrace();
			}
			
		}else{
			// Any type other than 1 and 3 builds the SUV list: the group entry with level "99",
			// then levels "16" to "20".
			Map<String, String> map=new HashMap<String, String>();
			map.put("name", "SUV");
			map.put("tag", "carType");
			map.put("level", "99");
			map.put("mode", "");
			dataList.add(map);
			
			Map<String, String> item11=new HashMap<String, String>();
			item11.put("name", "小型SUV");
			item11.put("tag", "carType");
			item11.put("level", "16");
			item11.put("mode", "");
			dataList.add(item11);
			
			Map<String, String> item12=new HashMap<String, String>();
			item12.put("name", "紧凑型SUV");
			item12.put("tag", "carType");
			item12.put("level", "17");
			item12.put("mode", "");
			dataList.add(item12);
			
			Map<String, String> item13=new HashMap<String, String>();
			item13.put("name", "中型SUV");
			item13.put("tag", "carType");
			item13.put("level", "18");
			item13.put("mode", "");
			dataList.add(item13);
			
			Map<String, String> item14=new HashMap<String, String>();
			item14.put("name", "中大型SUV");
			item14.put("tag", "carType");
			item14.put("level", "19");
			item14.put("mode", "");
			dataList.add(item14);
			
			Map<String, String> item15=new HashMap<String, String>();
			item15.put("name", "全尺寸SUV");
			item15.put("tag", "carType");
			item15.put("level", "20");
			item15.put("mode", "");
			dataList.add(item15);
		}
		
		ConditionCarCarTypeAdapter adapter = new ConditionCarCarTypeAdapter(eActivity,dataList,eActivity.selectedDataList);
		itemGrid.setAdapter(adapter);
		itemGrid.setSelector(new ColorDrawable(0));
		itemGrid.setOnItemClickListener(new Gist2OnItemClickListener());
		// Full screen width, height fitted to the content.
		popupWindow.setParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBubbleView(bubbleView);
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Half the screen height is the threshold; on a 1920-pixel-high display pHeight is 960.
		int pHeight = wm.getDefaultDisplay().getHeight()/2;
		
		//父view位于屏幕下半部分时向上弹出，否则向下弹出
		int[] location = new int[2];
		((View) v.getParent()).getLocationOnScreen(location);
		// Offsets are an eighth, three eighths or five eighths of the parent grid's width for
		// types 1, 2 and 3. With an 800-pixel grid they are 100, 300 and 500. Multiplying first in
		// integer math gives 5*801/8 = 500. A grid top at 1200 above a 960 threshold opens the
		// bubble with Gravity.TOP.
		if(type==1){
			if(location[1]>pHeight){
				popupWindow.show(v, Gravity.TOP,((View) v.getParent()).getWidth()/8);
			}else{
				popupWindow.show(v, Gravity.BOTTOM,((View) v.getParent()).getWidth()/8);
			}
		}else if(type==3){
			if(location[1]>pHeight){
				popupWindow.show(v, Gravity.TOP,5*((View) v.getParent()).getWidth()/8);
			}else{
				popupWindow.show(v, Gravity.BOTTOM,5*((View) v.getParent()).getWidth()/8);
			}
		}else{
			if(location[1]>pHeight){
				popupWindow.show(v, Gravity.TOP,3*((View) v.getParent()).getWidth()/8);
			}else{
				popupWindow.show(v, Gravity.BOTTOM,3*((View) v.getParent()).getWidth()/8);
			}
		}
	}
	
	/**
	 * 汽泡弹出窗内GridView的点击监听
	 */
	class Gist2OnItemClickListener implements AdapterView.OnItemClickListener{

		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// Records the sub-choice first, then closes the shared popup.
			Map<String, String> tag=(Map<String, String>) v.getTag();
			eActivity.isSelected(tag);
			
			popupWindow.dismiss();
		}

	}
	
}
