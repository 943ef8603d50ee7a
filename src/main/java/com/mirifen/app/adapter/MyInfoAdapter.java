/*
 * Builds the rows of a personal-info list from string maps, one row per map, and picks an avatar
 * layout or a title/content layout from each map's "tag" value. The list is kept by reference and
 * read on every getCount, getItem and getView call. An "isBottom" value of "1" hides line1 and
 * shows line2. Each row view carries its source map as its tag.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirifen.app.CarListActivity;
import com.mirifen.app.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("InflateParams")
public class MyInfoAdapter extends BaseAdapter {
	private CarListActivity EXactivity;

	/** 管理数据list */
	private List<Map<String, String>> listData;

	private LayoutInflater mInflater;

	private LinearLayout.LayoutParams params;

	private FinalBitmap fb;

	private Context context;

	/**
	 * Keeps the caller's list by reference, so changes to it appear once the list view is
	 * refreshed.
	 */
	public MyInfoAdapter(Context context, List<Map<String, String>> listData) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listData = listData;
		this.fb = FinalBitmap.create(context);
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

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	/**
	 * Every map must hold "tag" and "isBottom". Avatar rows also read "avatar", and other rows
	 * read "title" and "content". A missing "tag", "isBottom" or "avatar" key yields null, and the
	 * equals or trim call on it throws NullPointerException.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> itemInfo = listData.get(position);
		View view;

		// 判断是否为头像
		if (itemInfo.get("tag").equals("avatar")) {
			// 如果是头像
			view = mInflater.inflate(R.layout.my_info_items_avatar, null);
			TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
			itemTitle.setText("个人头像");
			// 头像
			SimpleDraweeView avatarImage = (SimpleDraweeView) view.findViewById(R.id.itemContent);
			// Whitespace-only strings count as empty after trim, so an avatar value of "  " shows
			// the bundled user_img drawable instead of going to Uri.parse.
			if (!itemInfo.get("avatar").trim().equals("")) {
				Uri uri = Uri.parse(itemInfo.get("avatar"));
				avatarImage.setImageURI(uri);
			} else {
				avatarImage.setImageResource(R.drawable.user_img);
			}
			avatarImage.bringToFront();

			// 判断是为底图
			if (itemInfo.get("isBottom").equals("1")) {
				TextView line1 = (TextView) view.findViewById(R.id.line1);
				TextView line2 = (TextView) view.findViewById(R.id.line2);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.VISIBLE);
			}
		} else {
			// 不是头像
			view = mInflater.inflate(R.layout.base_list_items_select_right, null);
			TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
			itemTitle.setText(itemInfo.get("title"));
			TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
			itemContent.setText(itemInfo.get("content"));
			ImageView nextStep = (ImageView) view.findViewById(R.id.nextStep);
			// Rows tagged "phone" hide the nextStep image but still show their title and content.
			if (itemInfo.get("tag").equals("phone")) {
				nextStep.setVisibility(View.GONE);
			}
			// 判断是为底图
			if (itemInfo.get("isBottom").equals("1")) {
				TextView line1 = (TextView) view.findViewById(R.id.line1);
				TextView line2 = (TextView) view.findViewById(R.id.line2);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.VISIBLE);
			}

		}

		// The row's map is stored on the view so that code holding the view can get it back with
		// getTag().
		view.setTag(itemInfo);
		return view;
	}

}
