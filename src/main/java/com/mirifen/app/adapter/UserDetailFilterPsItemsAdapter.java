/*
 * Turns a list of car maps into rows that show a name, a price and a picture loaded from the "pic"
 * address into a SimpleDraweeView. Every row is enabled. Each view carries its map as its tag, so
 * the group adapter's click listener can pass the map on. Only the last row shows a different
 * divider, which marks the end of the nested list.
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

import net.tsz.afinal.FinalBitmap;

@SuppressLint("InflateParams")
public class UserDetailFilterPsItemsAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<Map<String, String>> dataList;
	private FinalBitmap fb;
	
	public UserDetailFilterPsItemsAdapter(Context context, List<Map<String, String>> dataList) {
		mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;

		// 获得相应的数据
		Map<String, String> itemMap = dataList.get(position);

		// inflate
		view = mInflater.inflate(R.layout.car_index2_items, null);
		// 找到各个组件
		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle); //标题
		itemTitle.setText(itemMap.get("name"));
		TextView itemTitle3 = (TextView) view.findViewById(R.id.itemTitle3); //价格
		itemTitle3.setText(itemMap.get("price"));
		//图片地址
		Uri uri = Uri.parse(itemMap.get("pic"));
		// Each map needs a "pic" entry, because the address is parsed into a Uri before it reaches
		// this view.
		SimpleDraweeView itemImg = (SimpleDraweeView) view.findViewById(R.id.itemImg);
		itemImg.setImageURI(uri);
		
		// Bold is simulated through the text paint rather than with a bold typeface.
		itemTitle.getPaint().setFakeBoldText(true); // 加粗
		itemTitle3.getPaint().setFakeBoldText(true); // 加粗
		
		// With 3 items, positions 0 and 1 show line1, and position 2, the last, shows line2
		// instead.
		TextView line1 = (TextView) view.findViewById(R.id.line1);
		TextView line2 = (TextView) view.findViewById(R.id.line2);
		// 赋值
		if(position== dataList.size()-1){
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
		}else{
			line2.setVisibility(View.GONE);
			line1.setVisibility(View.VISIBLE);
		}
		
		view.setTag(itemMap);// 把数据放入view中

		return view;
	}
}
