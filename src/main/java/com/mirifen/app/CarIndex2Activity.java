/*
 * Shows the series of one brand as a grouped pull-to-refresh list. The brand comes from the pbid
 * and pbname extras. On creation, addCommon first moves the brand id to the front of a
 * comma-separated recent list stored in the "common" preferences. Then initList fetches
 * site/pseries, and pulling the list calls initList again. Each reply either shows a server
 * message or rebuilds the adapter from groups of series maps. Tapping a series routes by its
 * "import" value to one of two list screens.
 */
package com.mirifen.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirifen.app.adapter.CarIndex2Adapter;
import com.mirifen.app.adapter.SimpeGroupItem;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarIndex2Activity extends CommonActivity {

	private ProgressBar progressBar;

	private ListView list1;
	private PullToRefreshListView mPullRefreshListView;

	private String pbid;
	private String pbname;
	private boolean isCache;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.base_list_refresh);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_4);

		// Both extras are read without a null check on getExtras(), so the launching Intent must
		// carry them; every request and addCommon use pbid.
		pbid = getIntent().getExtras().getString("pbid");
		pbname = getIntent().getExtras().getString("pbname");

		// This runs before the first request, so opening the screen alone records the brand as
		// recently used.
		addCommon();

		showTitle(pbname);
		showBackButton();
		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list1);
		// 拉动刷新事件
		mPullRefreshListView.setOnRefreshListener((new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				initList();
			}
		}));
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);
		initList();
	}

	private void initList() {
		// "t" is global.getTime() added to the device clock in milliseconds, and it is rebuilt on
		// each call, so every refresh sends a new value.
		long benditime = (new Date()).getTime();
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + benditime));
		map.put("pbid", pbid);

		HTTPUtils.get2("site/pseries?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// The spinner and refresh indicator are cleared before parsing, so they stop even
				// when the body fails to parse.
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();

				try {
					JSONObject jsonData = new JSONObject(t);
					// A status "s" of 1 means the body carries a message in "c" instead of a list;
					// any other value is read as data.
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						JSONArray jsonList = jsonData.getJSONArray("l");
						JSONObject detailInfo;
						List<SimpeGroupItem> dataList = new ArrayList<SimpeGroupItem>();
						// Each element of "l" becomes one group titled by its "name", holding one
						// string map per entry of its "pseries" array; an empty "pseries" gives a
						// group with no rows.
						for (int i = 0; i < jsonList.length(); i++) {
							detailInfo = (JSONObject) jsonList.get(i);

							List<Map<String, String>> circleList = new ArrayList<Map<String, String>>();
							for (int j = 0; j < detailInfo.getJSONArray("pseries").length(); j++) {
								JSONObject detailInfo2 = (JSONObject) detailInfo.getJSONArray("pseries")
										.get(j);
								Map<String, String> map;
								map = new HashMap<String, String>();
								// getString throws if any of these six keys is missing, which
								// sends the whole reply to the catch and leaves the previous
								// adapter in place.
								map.put("psid", detailInfo2.getString("psid"));
								map.put("name", detailInfo2.getString("name"));
								map.put("max", detailInfo2.getString("max"));
								map.put("min", detailInfo2.getString("min"));
								map.put("leadPic", detailInfo2.getString("leadPic"));
								map.put("import", detailInfo2.getString("import"));
								circleList.add(map);
							}
							dataList.add(new SimpeGroupItem(detailInfo.getString("name"), circleList));
						}

						CarIndex2Adapter adapter = new CarIndex2Adapter(CarIndex2Activity.this,
								dataList);
						list1.setAdapter(adapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				showToast("网络连接失败");
			}
		});
	}

	@Override
	public void clickListItem(Map<String, String> tag) {
		super.clickListItem(tag);
		// An "import" of "3" opens CarListPingXingActivity and anything else opens
		// CarListActivity; both receive the same three extras.
		if (tag.get("import").equals("3")) {
			Intent intent = new Intent(CarIndex2Activity.this, CarListPingXingActivity.class);
			intent.putExtra("psid", tag.get("psid"));
			intent.putExtra("psname", tag.get("name"));
			intent.putExtra("dbmap", (Serializable) tag);
			startActivity(intent);
		} else {
			Intent intent = new Intent(CarIndex2Activity.this, CarListActivity.class);
			intent.putExtra("psid", tag.get("psid"));
			intent.putExtra("psname", tag.get("name"));
			intent.putExtra("dbmap", (Serializable) tag);
			startActivity(intent);
		}
	}

	private void addCommon() {
		// The "common_pbid" preference holds ids newest first, with this pbid listed once.
		// Example: stored "5,7,3" and pbid "7" split to [7,5,7,3], the later 7 is skipped, and
		// "7,5,3" is saved.
		SharedPreferences pre = getSharedPreferences("common", MODE_PRIVATE);
		String commonPbid = pre.getString("common_pbid", "");
		if (!commonPbid.equals("")) {
			String tmpStr = pbid + "," + commonPbid;
			String[] common_pbid_arr = tmpStr.split(",");
			List<String> tmpList = new ArrayList<String>();
			for (int i = 0; i < common_pbid_arr.length; i++) {
				if (i == 0 || !common_pbid_arr[i].equals(pbid)) {
					tmpList.add(common_pbid_arr[i]);
				}
			}
			tmpStr = "";
			// When a ninth entry is present, the last and oldest id is dropped, leaving 8.
			if (tmpList.size() > 8) {
				tmpList.remove(tmpList.size() - 1);
			}
			for (int i = 0; i < tmpList.size(); i++) {
				if (i == 0) {
					tmpStr += tmpList.get(i);
				} else {
					tmpStr += "," + tmpList.get(i);
				}
			}
			commonPbid = tmpStr;
		} else {
			commonPbid = pbid;
		}

		// commit() writes synchronously, so the new list is stored before the "index" broadcast is
		// sent.
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("common_pbid", commonPbid);
		editor.commit();

		ListenerManager.getInstance().sendBroadCast("index");
	}

}
