/*
 * Lists grouped series from site/pseries-import for the brand given in the pbid extra, using the
 * same pull-to-refresh layout and reply handling as the brand series screen. Every parsed row is
 * marked with "import" "3" and carries the pbid of its group, so each tap opens
 * CarListPingXingActivity. The brand is recorded in the recent list only when a row is tapped. The
 * id recorded is that row's group pbid, not the pbid extra.
 */
package com.mirifen.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirifen.app.adapter.CarIndex2PingXingAdapter;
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

public class CarIndex2PingXingActivity extends CommonActivity {

	private ProgressBar progressBar;

	private ListView list1;
	private PullToRefreshListView mPullRefreshListView;

	private String pbid;
	private String pbname;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.base_list_refresh);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_4);

		// Both extras are read without a null check, so the launching Intent must carry them.
		pbid = getIntent().getExtras().getString("pbid");
		pbname = getIntent().getExtras().getString("pbname");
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
		long benditime = (new Date()).getTime();
		Map<String, String> map = new HashMap<String, String>();
		// "t" is global.getTime() plus the device clock in milliseconds, rebuilt for each request,
		// including pull-to-refresh.
		map.put("t", "" + (global.getTime() + benditime));
		map.put("pbid", pbid);

		HTTPUtils.get2("site/pseries-import?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// The indicators are cleared before parsing, so they stop even when the body is
				// malformed.
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();

				try {
					JSONObject jsonData = new JSONObject(t);
					// A status "s" of 1 shows the message in "c"; any other value is parsed as a
					// list of groups under "l".
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						JSONArray jsonList = jsonData.getJSONArray("l");
						JSONObject detailInfo;
						List<SimpeGroupItem> dataList = new ArrayList<SimpeGroupItem>();
						for (int i = 0; i < jsonList.length(); i++) {
							detailInfo = (JSONObject) jsonList.get(i);

							List<Map<String, String>> circleList = new ArrayList<Map<String, String>>();
							for (int j = 0; j < detailInfo.getJSONArray("pseries").length(); j++) {
								JSONObject detailInfo2 = (JSONObject) detailInfo.getJSONArray("pseries")
										.get(j);
								Map<String, String> map;
								map = new HashMap<String, String>();
								// A missing key makes getString throw, which drops the whole reply
								// into the catch and keeps the old adapter.
								map.put("psid", detailInfo2.getString("psid"));
								map.put("name", detailInfo2.getString("name"));
								map.put("max", detailInfo2.getString("max"));
								map.put("min", detailInfo2.getString("min"));
								map.put("leadPic", detailInfo2.getString("leadPic"));
								// No "import" is read from this reply. Every row gets "3", the
								// value that the other screens use to choose
								// CarListPingXingActivity.
								map.put("import", "3");
								// The pbid is read from the group, not the row, so all rows of one
								// group share it; clickListItem later passes it to addCommon.
								map.put("pbid", detailInfo.getString("pbid"));
								circleList.add(map);
							}
							dataList.add(new SimpeGroupItem(detailInfo.getString("name"), circleList));
						}

						CarIndex2PingXingAdapter adapter = new CarIndex2PingXingAdapter(
								CarIndex2PingXingActivity.this, dataList);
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
		Intent intent = new Intent(CarIndex2PingXingActivity.this, CarListPingXingActivity.class);
		intent.putExtra("psid", tag.get("psid"));
		intent.putExtra("psname", tag.get("name"));
		intent.putExtra("dbmap", (Serializable) tag);
		startActivity(intent);
		// This runs after startActivity. The parameter of addCommon shadows the pbid field, so the
		// tapped row's group id is stored rather than the screen's extra.
		addCommon(tag.get("pbid"));
	}

	/**
	 * Puts pbid first in the comma-separated "common_pbid" list and drops later copies of it.
	 * Example: stored "4,9,2" and pbid "9" save "9,4,2", and an empty store saves just "9". A
	 * ninth entry, the oldest, is trimmed.
	 */
	private void addCommon(String pbid) {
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

		SharedPreferences.Editor editor = pre.edit();
		editor.putString("common_pbid", commonPbid);
		// The synchronous commit stores the list before the "index" broadcast goes out.
		editor.commit();

		ListenerManager.getInstance().sendBroadCast("index");
	}

}
