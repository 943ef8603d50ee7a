/*
 * Turns each string map of a record list into a car_items row. The row shows a title, optional
 * mode, title2 and address lines, a photo marker, the price, an optional struck-through guide
 * price, configuration, user name, date and an icon chosen by "type2". Optional views appear only
 * when their string is non-empty, so every key compared here must be present in each map. The map
 * is stored as the row's tag.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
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

@SuppressLint("InflateParams")
public class MyRecordAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private FinalBitmap fb;

	private Context context;

	/** 管理数据list */
	private List<Map<String, String>> listData;

	public MyRecordAdapter(Context context, List<Map<String, String>> listData) {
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

	public boolean isEnabled(int position) {
		return true;
	}

	/**
	 * Each map must contain mode, title2, address, hasPhoto, price1, configure and type2, because
	 * each is compared with equals and a missing key throws NullPointerException.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> itemInfo = listData.get(position);
		View view;

		view = mInflater.inflate(R.layout.car_items, null);
		TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
		itemTitle.setText(itemInfo.get("title"));
		TextView itemMode = (TextView) view.findViewById(R.id.itemMode);
		TextView itemColor = (TextView) view.findViewById(R.id.itemColor);
		TextView itemCity = (TextView) view.findViewById(R.id.itemCity);
		ImageView itemHaveImg = (ImageView) view.findViewById(R.id.itemHaveImg);
		// 如果mode不为空
		if (!itemInfo.get("mode").equals("")) {
			itemMode.setText(itemInfo.get("mode"));
			itemMode.setVisibility(View.VISIBLE);
		} else {
			itemMode.setVisibility(View.GONE);
		}
		// 如果title2不为空
		if (!itemInfo.get("title2").equals("")) {
			itemColor.setText(itemInfo.get("title2"));
			itemColor.setVisibility(View.VISIBLE);
		} else {
			itemColor.setVisibility(View.GONE);
		}
		// 如果地址不为空
		if (!itemInfo.get("address").equals("")) {
			itemCity.setText(itemInfo.get("address"));
			itemCity.setVisibility(View.VISIBLE);
		} else {
			itemCity.setVisibility(View.GONE);
		}
		// 如果有照片
		if (itemInfo.get("hasPhoto").equals("1")) {
			itemHaveImg.setVisibility(View.VISIBLE);
		} else {
			itemHaveImg.setVisibility(View.GONE);
		}

		TextView itemPrice = (TextView) view.findViewById(R.id.itemPrice);
		itemPrice.setText(itemInfo.get("price"));
		// Fake bold makes the Paint thicken the glyph strokes, so the price is drawn bold whatever
		// the typeface.
		itemPrice.getPaint().setFakeBoldText(true);
		TextView itemPriceShow = (TextView) view.findViewById(R.id.itemPriceShow);
		TextView itemPriceShowTitle = (TextView) view.findViewById(R.id.itemPriceShowTitle);

		// The guide price is shown only when it is a real amount. For example, "25.80万" is set,
		// labelled and struck through. An empty string, "0.00" or "0.00万" skips this block and
		// leaves both views as the layout defines them.
		if (!itemInfo.get("price1").equals("") && !itemInfo.get("price1").equals("0.00")
				&& !itemInfo.get("price1").equals("0.00万")) {
			itemPriceShow.setText(itemInfo.get("price1"));
			itemPriceShowTitle.setText("指导价:");
			// 设置中划线
			itemPriceShow.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		}
		TextView itemConfig = (TextView) view.findViewById(R.id.itemConfig);
		itemConfig.setText(itemInfo.get("configure"));
		// The text is set before this check, so an empty configure string leaves an empty view
		// that is also hidden.
		if (itemInfo.get("configure").equals("")) {
			itemConfig.setVisibility(View.GONE);
		}
		TextView itemName = (TextView) view.findViewById(R.id.itemName);
		itemName.setText(itemInfo.get("user_name"));
		TextView itemPdate = (TextView) view.findViewById(R.id.itemPdate);
		itemPdate.setText(itemInfo.get("pdate"));

		ImageView auth_img_1 = (ImageView) view.findViewById(R.id.auth_img_1);
		// A type2 of "0", "1" or "2" picks one of three user icons. Any other value, including an
		// empty string, hides the icon.
		if (itemInfo.get("type2").equals("0")) {
			auth_img_1.setImageResource(R.drawable.user_icon1);
		} else if (itemInfo.get("type2").equals("1")) {
			auth_img_1.setImageResource(R.drawable.user_icon2);
		} else if (itemInfo.get("type2").equals("2")) {
			auth_img_1.setImageResource(R.drawable.user_icon3);
		}else{
			auth_img_1.setVisibility(View.GONE);	
		}
		// 设置tag
		view.setTag(itemInfo);
		return view;

	}

}
