/*
 * Builds the rows of a user detail list from maps, picking a layout for each row by its "tag"
 * value. "title" gives a header with content, shop address and a type badge, "tel" gives a phone
 * row, "sep" a spacer, "footer" bottom padding, and any other value the web layout. isEnabled and
 * getView read the same "tag" key, so only "tel" rows take clicks. Each finished view carries its
 * row map as its tag, so a click handler can get the data back from the view.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.UserDetailBaseActivity;

import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class UserDetailBaseAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private List<Map<String, String>> dataList;
	private UserDetailBaseActivity exActivity;

	public UserDetailBaseAdapter(Context context,List<Map<String, String>> dataList) {
		mInflater = LayoutInflater.from(context);
		// The cast requires the context to be a UserDetailBaseActivity; any other context makes
		// this line throw ClassCastException.
		exActivity = (UserDetailBaseActivity) context;
		this.dataList = dataList;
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
		// 是否允许点击
		// 获得告诉值
		Map<String, String> itemInfo = dataList.get(position);
		
		// 告诉值
		String tag = itemInfo.get("tag");

		// Every row map needs a "tag" entry; a missing one makes this call throw
		// NullPointerException.
		if (tag.equals("tel"))
			return true;
		else
			return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;

		// 获得告诉值
		Map<String, String> itemInfo = dataList.get(position);
		
		// 告诉值
		String tag = itemInfo.get("tag");

		// A new view is inflated on every call and convertView is not reused, so a row never shows
		// a recycled view built for a different layout.
		if(tag.equals("title")){
			// inflate
			view = mInflater.inflate(
					R.layout.user_detail_base_items_title, null);
			// 找到各个组件
			TextView contentText = (TextView) view.findViewById(R.id.itemContent);
			TextView itemAddress = (TextView) view.findViewById(R.id.itemAddress);
			// 赋值
			contentText.setText(itemInfo.get("content"));
			itemAddress.setText("店铺地址："+itemInfo.get("address"));
			// A "type2" of "0", "1" or "2" sets the badge text and colour; any other value leaves
			// the badge as inflated, and a missing "type2" throws.
			TextView auth_text_1 = (TextView) view.findViewById(R.id.auth_text_1); // 认证
			// 赋值
			if(itemInfo.get("type2").equals("0")){
				auth_text_1.setText("综合展厅");
				auth_text_1.setBackgroundResource(R.drawable.shape_btn_red);
			}else if(itemInfo.get("type2").equals("1")){
				auth_text_1.setText("4S店");
				auth_text_1.setBackgroundResource(R.drawable.shape_btn_yellow);
			}else if(itemInfo.get("type2").equals("2")){
				auth_text_1.setText("个人资源");
				auth_text_1.setBackgroundResource(R.drawable.shape_btn_blue);
			}
		}else if(tag.equals("tel")){
			// inflate
			view = mInflater.inflate(
					R.layout.user_detail_base_items_tel, null);
			// 找到各个组件
			TextView titletText = (TextView) view.findViewById(R.id.itemTitle);
			TextView contentText = (TextView) view.findViewById(R.id.itemContent);
			// 赋值
			titletText.setText(itemInfo.get("title"));
			contentText.setText(itemInfo.get("content"));
			ImageView imgView = (ImageView) view.findViewById(R.id.itemImage);
			// 赋值
			imgView.setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.line2)).setVisibility(View.VISIBLE); 
		}else if(tag.equals("sep")){
			// inflate
			view = mInflater.inflate(R.layout.base_list_items_sep_10,
					null);
		}else if(tag.equals("footer")){
			// inflate
			view = mInflater.inflate(R.layout.base_list_items_footer_80,
					null);
		}else{
			// inflate
			view = mInflater.inflate(
					R.layout.user_detail_base_items_web, null);
		}

		view.setTag(itemInfo);// 把数据放入view中

		return view;
	}
}
