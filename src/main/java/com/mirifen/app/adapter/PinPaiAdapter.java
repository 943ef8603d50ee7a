/*
 * Lays out a brand home page as a vertical list of sections, each built from one SimpeGroupItem
 * whose title picks the layout: "hot", "top", "importPseries", "condition", or, for any other
 * title, a titled brand list. Each section holds its own GridView or ListView with a child
 * adapter. One extra footer row follows the last group. Outer rows are disabled, so taps reach the
 * nested views' item listeners. These listeners read the tapped cell's map from its tag and start
 * the matching activity with values from it.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.CarIndex2Activity;
import com.mirifen.app.CarIndex2PingXingActivity;
import com.mirifen.app.CarListPingXingActivity;
import com.mirifen.app.ConditionCarActivity;
import com.mirifen.app.ConditionCarFilterActivity;
import com.mirifen.app.MainActivity;
import com.mirifen.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class PinPaiAdapter extends BaseAdapter {

	/** 上下文 */
	private Context context;

	/** 主界面 */
	private MainActivity eActivity;

	/** 管理数据list */
	private List<SimpeGroupItem> dataList;

	private LayoutInflater mInflater;

	private FinalBitmap fb;

	// The context must be a MainActivity, because it is cast here and later used to start
	// activities and to call getFragment0. Any other Context throws ClassCastException.
	public PinPaiAdapter(Context context, List<SimpeGroupItem> dataList) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.eActivity = (MainActivity) context;
		this.fb = FinalBitmap.create(context);
	}

	// There is one row per group plus a trailing footer. For example, three groups give a count of
	// four, and position 3 becomes the footer.
	public int getCount() {
		return dataList.size() + 1;
	}

	public Object getItem(int position) {
		return "";
	}

	public long getItemId(int position) {
		return position;
	}

	// Every outer row reports itself as disabled, so the list does not handle taps on whole
	// sections.
	public boolean isEnabled(int position) {
		return false;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// 尾巴
		if (position == dataList.size()) {
			view = mInflater.inflate(R.layout.base_list_items_footer_80, null);
		}
		else if (dataList.get(position).getTitle().equals("hot")) {
			/** 这个位常用品牌 */
			view = mInflater.inflate(R.layout.pinpai_items_hot, null);
			RelativeLayout layout_tag = (RelativeLayout) view.findViewById(R.id.layout_tag);

			TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
			itemContent.setText("常用品牌");
			ImageView itemIcon = (ImageView) view.findViewById(R.id.itemIcon);
			itemIcon.setImageResource(R.drawable.index_hot);

			GridView Grid1 = (GridView) view.findViewById(R.id.itemGrid);
			// 数据不足三个时隐藏
			if (dataList.get(position).getListData().size() >= 3) {
				PinPaiItemsHotAdapter Grid1Adapter = new PinPaiItemsHotAdapter(eActivity, dataList.get(position)
						.getListData());
				Grid1.setAdapter(Grid1Adapter);
				Grid1.setOnItemClickListener(new Gist1OnItemClickListener());
			} else {
				layout_tag.setVisibility(View.GONE);
			}
		}

		else if (dataList.get(position).getTitle().equals("top")) {
			/** 这个位头条 */
			view = mInflater.inflate(R.layout.pinpai_items_top, null);
			// 获取屏幕宽度
			WindowManager wm = (WindowManager) eActivity.getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			// 设置根据屏幕设置图片大小
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (width * 292) / 828);
			// 获取主体布局
			RelativeLayout myListItemLayout = (RelativeLayout) view.findViewById(R.id.myListItem);
			ImageView adImage = new ImageView(eActivity);
			adImage.setScaleType(ImageView.ScaleType.FIT_XY);
			adImage.setBackgroundResource(R.color.nav_blue);
			myListItemLayout.addView(adImage, params);
		}

		else if (dataList.get(position).getTitle().equals("importPseries")) {
			/** 这个位热门车型 */
			view = mInflater.inflate(R.layout.pinpai_items_importpseries, null);

			TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
			itemContent.setText("平行进口-热门车型");
			ImageView itemIcon = (ImageView) view.findViewById(R.id.itemIcon);
			itemIcon.setImageResource(R.drawable.index_remen);

			GridView Grid1 = (GridView) view.findViewById(R.id.itemGrid);
			// The grid shows at most three series, because PinPaiItemsImportpseriesAdapter caps
			// its count at three.
			PinPaiItemsImportpseriesAdapter Grid1Adapter = new PinPaiItemsImportpseriesAdapter(eActivity, dataList
					.get(position).getListData());
			Grid1.setAdapter(Grid1Adapter);
			Grid1.setOnItemClickListener(new Gist3OnItemClickListener());

			TextView itemMore = (TextView) view.findViewById(R.id.itemMore);
			itemMore.setText("更多>");
			itemMore.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(context, CarIndex2PingXingActivity.class);
					intent.putExtra("pbid", "0");
					intent.putExtra("pbname", "平行进口（美规 中东 加版 欧版 墨版 )");
					eActivity.startActivity(intent);
				}
			});
		}

		else if (dataList.get(position).getTitle().equals("condition")) {
			/** 这个位条件选车 */
			view = mInflater.inflate(R.layout.pinpai_items_condition, null);

			TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
			itemContent.setText("条件选车");
			ImageView itemIcon = (ImageView) view.findViewById(R.id.itemIcon);
			itemIcon.setImageResource(R.drawable.index_tiaojian);

			GridView Grid1 = (GridView) view.findViewById(R.id.itemGrid);
			PinPaiItemsConditionAdapter Grid1Adapter = new PinPaiItemsConditionAdapter(eActivity, dataList.get(
					position).getListData());
			Grid1.setAdapter(Grid1Adapter);
			Grid1.setOnItemClickListener(new Gist2OnItemClickListener());

			TextView itemMore = (TextView) view.findViewById(R.id.itemMore);
			itemMore.setText("更多>");
			itemMore.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					Intent intent = new Intent(eActivity, ConditionCarActivity.class);
					eActivity.startActivity(intent);
				}
			});
		}

		// 正常列表
		else {
			// 普通的列表加载，包括tag
			view = mInflater.inflate(R.layout.base_list_items_list_tag, null);
			SimpeGroupItem groupItem = dataList.get(position);
			TextView itemContent = (TextView) view.findViewById(R.id.itemContent);
			itemContent.setText(groupItem.getTitle());
			// The inner ListView gets its own adapter per group. The listener below expects each
			// of its row views to carry a brand map with pbid and name as its tag.
			PinPaiItemsAdapter ListAdapter = new PinPaiItemsAdapter(context, groupItem.getListData());
			ListView list1 = (ListView) view.findViewById(R.id.itemList);
			list1.setAdapter(ListAdapter);
			list1.setOnItemClickListener(new List1OnItemClickListener());

		}

		return view;
	}

	// A pbid of "0" opens CarIndex2PingXingActivity, and any other pbid opens CarIndex2Activity.
	// Both get the pbid and the map's name as pbname.
	class List1OnItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> list, View view, int position, long id) {
			Map<String, String> map = (Map<String, String>) view.getTag();
			if (map.get("pbid").equals("0")) {
				Intent intent = new Intent(context, CarIndex2PingXingActivity.class);
				intent.putExtra("pbid", map.get("pbid"));
				intent.putExtra("pbname", map.get("name"));
				eActivity.startActivity(intent);
			} else {
				Intent intent = new Intent(context, CarIndex2Activity.class);
				intent.putExtra("pbid", map.get("pbid"));
				intent.putExtra("pbname", map.get("name"));
				eActivity.startActivity(intent);
			}
		}
	}

	// Taps on the hot-brand grid always open CarIndex2Activity, with no check for a pbid of "0".
	class Gist1OnItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> list, View view, int position, long id) {
			Map<String, String> map = (Map<String, String>) view.getTag();
			Intent intent = new Intent(eActivity, CarIndex2Activity.class);
			intent.putExtra("pbid", map.get("pbid"));
			intent.putExtra("pbname", map.get("name"));
			eActivity.startActivity(intent);
		}
	}

	// Wraps the tapped condition map in a one-element list. It passes that list with the map's
	// label as the title and "index" as the from value.
	class Gist2OnItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> list, View view, int position, long id) {
			Map<String, String> map = (Map<String, String>) view.getTag();
			List<Map<String, String>> selectedDataList = new ArrayList<Map<String, String>>();
			selectedDataList.add(map);
			Intent intent = new Intent(eActivity, ConditionCarFilterActivity.class);
			intent.putExtra("title", map.get("label"));
			intent.putExtra("from", "index");
			// An ArrayList is Serializable, so this cast succeeds. The maps inside it must also be
			// serializable for the extra to be written.
			intent.putExtra("selectedDataList", (Serializable) selectedDataList);
			eActivity.startActivity(intent);
		}
	}

	// Opens CarListPingXingActivity with the series id, the name and the whole map. After
	// requesting that start, it passes the map's pbid to upCommon on the activity's
	// getFragment0().
	class Gist3OnItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> list, View view, int position, long id) {
			Map<String, String> map = (Map<String, String>) view.getTag();
			Intent intent = new Intent(eActivity, CarListPingXingActivity.class);
			// 车系ID
			intent.putExtra("psid", map.get("psid"));
			// 车系名称
			intent.putExtra("psname", map.get("name"));
			// This cast succeeds only if the map object itself is Serializable, such as a HashMap.
			// Otherwise ClassCastException is thrown before any activity starts.
			intent.putExtra("dbmap", (Serializable) map);
			eActivity.startActivity(intent);
			eActivity.getFragment0().upCommon(map.get("pbid"));
		}
	}

}
