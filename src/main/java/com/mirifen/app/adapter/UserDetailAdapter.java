/*
 * Renders a user detail page as one list of mixed rows: each map's tag entry selects a layout
 * (header, user_pbrands, activity_title, activity, car_title or car), and the map itself is stored
 * as the row's view tag. The Context must be a UserDetailActivity, cast in the constructor. Taps
 * on the avatar, the two header layouts, the more link and the brand grid cells call back into it,
 * and the brand grid and car title read its userdataList and name fields. Only activity_title rows
 * are disabled.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.UserDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Map;

/**
 * 用户详情列表适配器
 * 
 */
@SuppressLint("InflateParams")
public class UserDetailAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private UserDetailActivity exActivity;
	private List<Map<String, String>> dataList;

	public UserDetailAdapter(Context context, List<Map<String, String>> dataList) {
		mInflater = LayoutInflater.from(context);
		exActivity = (UserDetailActivity) context;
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
		// Every map must contain a tag entry because it is compared with equals.
		String tag = dataList.get(position).get("tag");
		if (tag.equals("activity_title")) {
			return false;
		}
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each branch inflates a fresh view. A tag matching none of the branches leaves
		// convertView as it was passed in, and that view is only re-tagged at the end.
		Map<String, String> itemInfo = dataList.get(position);
		String tag = itemInfo.get("tag");

		if (tag.equals("header")) {
			convertView = mInflater.inflate(R.layout.user_detail_items_header, null);

			SimpleDraweeView itemAvatar = (SimpleDraweeView) convertView.findViewById(R.id.itemAvatar);
			// The avatar string is parsed as a URI and loaded by Fresco's SimpleDraweeView.
			Uri uri = Uri.parse(itemInfo.get("avatar"));
			itemAvatar.setImageURI(uri);
			itemAvatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					exActivity.toAvatar();
				}
			});

			/* 姓名 */
			TextView nameText = (TextView) convertView.findViewById(R.id.itemName);

			/* 地址 */

			TextView addressText = (TextView) convertView.findViewById(R.id.itemAddress);

			/* 右边图标 */
			ImageView itemAddImg = (ImageView) convertView.findViewById(R.id.itemAddImg);
			nameText.setText(itemInfo.get("name"));
			addressText.setText(itemInfo.get("address"));
			itemAddImg.setVisibility(View.VISIBLE);

			ImageView auth_img_1 = (ImageView) convertView.findViewById(R.id.auth_img_1);

			// type2 picks one of three badge icons for 0, 1 or 2; any other value leaves the image
			// the layout sets.
			if (itemInfo.get("type2").equals("0")) {
				auth_img_1.setImageResource(R.drawable.user_icon1);
			} else if (itemInfo.get("type2").equals("1")) {
				auth_img_1.setImageResource(R.drawable.user_icon2);
			} else if (itemInfo.get("type2").equals("2")) {
				auth_img_1.setImageResource(R.drawable.user_icon3);
			}

			RelativeLayout layout_1 = (RelativeLayout) convertView.findViewById(R.id.layout_1);
			layout_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					exActivity.telSelect();
				}
			});

			RelativeLayout layout_2 = (RelativeLayout) convertView.findViewById(R.id.layout_2);
			layout_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					exActivity.toBase();
				}
			});

		} else if (tag.equals("user_pbrands")) {

			/* 主营品牌网格 */
			convertView = mInflater.inflate(R.layout.user_detail_items_pb, null);

			/* 标题 */
			TextView itemContent = (TextView) convertView.findViewById(R.id.itemContent);
			itemContent.setText("主营品牌");

			GridView GridPinPai = (GridView) convertView.findViewById(R.id.itemGrid);
			// The grid takes its data from the activity's userdataList rather than from this row's
			// map, so the activity must fill that list before the row is drawn.
			PinPaiItemsHotAdapter gridAdapter = new PinPaiItemsHotAdapter(exActivity, exActivity.userdataList);
			GridPinPai.setAdapter(gridAdapter);
			GridPinPai.setOnItemClickListener(new Gist1OnItemClickListener());



		} else if (tag.equals("activity_title")) {
			convertView = mInflater.inflate(R.layout.user_detail_items_title, null);

			TextView itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
			itemTitle.setText(itemInfo.get("title"));

			TextView itemContent = (TextView) convertView.findViewById(R.id.itemContent);
			itemContent.setText("更多>");

			// The more link is the only tap target on this row, because isEnabled disables
			// activity_title rows; it calls toAct.
			itemContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					exActivity.toAct();
				}
			});

		} else if (tag.equals("activity")) {
			convertView = mInflater.inflate(R.layout.user_detail_items_activity, null);

			TextView itemContent = (TextView) convertView.findViewById(R.id.itemContent);
			itemContent.setText(itemInfo.get("title"));

			ImageView itemImg = (ImageView) convertView.findViewById(R.id.itemImg);
			ImageView itemImg2 = (ImageView) convertView.findViewById(R.id.itemImg2);

			// acid 4 shows itemImg and acid 3 shows itemImg2. Both views are hidden explicitly
			// only for other values, so for 4 or 3 the other image keeps its layout visibility.
			if (itemInfo.get("acid").equals("4")) {
				itemImg.setVisibility(View.VISIBLE);
			} else if (itemInfo.get("acid").equals("3")) {
				itemImg2.setVisibility(View.VISIBLE);
			} else {
				itemImg.setVisibility(View.GONE);
				itemImg2.setVisibility(View.GONE);
			}

		} else if (tag.equals("car_title")) {
			convertView = mInflater.inflate(R.layout.user_detail_items_title, null);

			TextView itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
			itemTitle.setText(itemInfo.get("title"));

			TextView itemContent = (TextView) convertView.findViewById(R.id.itemContent);

			// The header shows the activity's current name, or the 筛选 prompt when name is empty;
			// name must be non-null for equals.
			if (exActivity.name.equals("")) {
				itemContent.setText("筛选");
			} else {
				itemContent.setText(exActivity.name);
			}
			ImageView nextStep = (ImageView) convertView.findViewById(R.id.nextStep);
			nextStep.setVisibility(View.VISIBLE);

		} else if (tag.equals("car")) {
			convertView = mInflater.inflate(R.layout.user_detail_car_items, null);

			SimpleDraweeView itemImg = (SimpleDraweeView) convertView.findViewById(R.id.itemImg);
			Uri uri = Uri.parse(itemInfo.get("cover"));
			itemImg.setImageURI(uri);

			TextView itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
			itemTitle.setText(itemInfo.get("title"));

			TextView itemPrice = (TextView) convertView.findViewById(R.id.itemPrice);
			// Appends 万 to the raw price; for example, price 12.5 displays as 12.5万.
			itemPrice.setText(new StringBuilder().append(itemInfo.get("price")).append("万").toString());

			TextPaint pricePaint = itemPrice.getPaint();
			pricePaint.setFakeBoldText(true);

			TextView itemMode = (TextView) convertView.findViewById(R.id.itemMode);
			TextView itemColor = (TextView) convertView.findViewById(R.id.itemColor);
			
			TextView cityText = (TextView) convertView.findViewById(R.id.itemCity);

			TextView configText = (TextView) convertView.findViewById(R.id.itemConfig);
			// Line breaks written as \r\n are removed before display. The text and its separator
			// are both hidden when configure is blank after trimming.
			configText.setText(itemInfo.get("configure").replace("\r\n", ""));
			TextView layout_con_sep = (TextView) convertView.findViewById(R.id.layout_con_sep);

			if (itemInfo.get("configure").trim().equals("")) {
				configText.setVisibility(View.GONE);
				layout_con_sep.setVisibility(View.GONE);
			}

			// mode and title2 are shown only when non-empty and are set to GONE otherwise, so
			// empty labels take no space.
			if (!itemInfo.get("mode").equals("")) {
				itemMode.setText(itemInfo.get("mode"));
				itemMode.setVisibility(View.VISIBLE);
			} else {
				itemMode.setVisibility(View.GONE);
			}

			if (!itemInfo.get("title2").equals("")) {
				itemColor.setText(itemInfo.get("title2"));
				itemColor.setVisibility(View.VISIBLE);
			} else {
				itemColor.setVisibility(View.GONE);
			}

		}

		// Storing the row's map as its tag lets click handlers read the row data from the view.
		// This also overwrites any earlier tag on a passed-in convertView.
		convertView.setTag(itemInfo);
		return convertView;
	}

	class Gist1OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			@SuppressWarnings("unchecked")
			Map<String, String> tag = (Map<String, String>) view.getTag();
			// Expects each brand grid cell to be tagged with a map holding pbid and name; these go
			// to ReZY with an empty third argument.
			exActivity.ReZY(tag.get("pbid"), tag.get("name"), "");
		}
	}

}
