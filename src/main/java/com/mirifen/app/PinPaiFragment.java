/*
 * Shows a list of grouped entries fetched from the server: filter conditions, imported series,
 * lettered brand groups, and an optional "hot" group built from pbid values saved in
 * SharedPreferences. onActivityCreated wires the header views and the letter index bar, then calls
 * getTime. getTime stores the offset between server and device clocks in global and then calls
 * initList. initList builds dataList from the response, and addCommon merges it into dataAllList,
 * which the adapter displays. Pull-to-refresh and an "index" broadcast (sent by upCommon after it
 * reorders the saved pbids) run initList again.
 */
package com.mirifen.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.PinPaiAdapter;
import com.mirifen.app.adapter.SimpeGroupItem;
import com.mirifen.app.common.CommonFragment;
import com.mirifen.app.listener.RefreshListener;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.mirifen.app.view.SlideBarIndex;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RefreshListener so that notifyActivity receives the "index" broadcast sent through
 * ListenerManager.
 */
public class PinPaiFragment extends CommonFragment implements RefreshListener {

	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	private TextView float_letter;
	private SlideBarIndex mSlideBarIndex;
	/**
	 * Becomes true after the first successful initList; onResume relies on it because dataList
	 * stays null until then.
	 */
	private Boolean isLoaded = false;
	private TextView itemCity;

	private PinPaiAdapter adapter;
	private ProgressBar progressBar;
	/**
	 * Server groups in order: "condition", "importPseries", then one group per brand title;
	 * rebuilt on every successful load.
	 */
	private List<SimpeGroupItem> dataList;
	/**
	 * The list the adapter is given; addCommon clears and refills this same instance, so
	 * notifyDataSetChanged is enough to show the changes.
	 */
	private List<SimpeGroupItem> dataAllList = new ArrayList<SimpeGroupItem>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.pinpai, container, false);
	}

	/**
	 * Re-reads the stored area on each resume so the label follows changes made elsewhere; an
	 * empty areaId shows "全国" instead of areaName.
	 */
	public void onResume() {
		super.onResume();
		SharedPreferences pre = activity.getSharedPreferences("area",
				Context.MODE_PRIVATE);
		String areaType = pre.getString("areaType", "");
		String areaId = pre.getString("areaId", "");
		String areaName = pre.getString("areaName", "");
		itemCity = (TextView) activity.findViewById(R.id.itemCity);
		if (areaId.equals("")) {
			itemCity.setText("全国");
		} else {
			itemCity.setText(areaName);
		}
		// Rebuilds the hot group only after a load, since addCommon iterates dataList.
		if (isLoaded) {
			addCommon();
			adapter.notifyDataSetChanged();
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ImageView itemRecord = (ImageView) activity
				.findViewById(R.id.itemRecord);
		itemRecord.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(activity, MyRecordActivity.class);
				startActivity(intent);
			}
		});
		TextView searchButton = (TextView) activity
				.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, CarSearchActivity.class);
				startActivity(intent);
			}
		});

		// 当前地区
		SharedPreferences pre = activity.getSharedPreferences("area",
				Context.MODE_PRIVATE);
		String areaType = pre.getString("areaType", "");
		String areaId = pre.getString("areaId", "");
		String areaName = pre.getString("areaName", "");
		itemCity = (TextView) activity.findViewById(R.id.itemCity);
		if (areaId.equals("")) {
			itemCity.setText("全国");
		} else {
			itemCity.setText(areaName);
		}
		itemCity.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(activity, ProvinceActivity.class);
				// Request code 1 is the only one onActivityResult handles.
				startActivityForResult(intent, 1);
			}
		});
		ImageView more_Img = (ImageView) activity.findViewById(R.id.more_Img);
		more_Img.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(activity, ProvinceActivity.class);
				startActivityForResult(intent, 1);
			}
		});

		// 品牌列表
		progressBar = (ProgressBar) activity.findViewById(R.id.progressBar0);
		progressBar.setVisibility(View.VISIBLE);
		mPullRefreshListView = (PullToRefreshListView) activity
				.findViewById(R.id.list0);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					// A pull refresh calls initList directly and reuses the clock offset stored by
					// the earlier getTime.
					public void onRefresh(PullToRefreshBase<ListView> arg0) {
						initList();
					}
				});
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);
		// 字母索引条
		float_letter = (TextView) activity.findViewById(R.id.float_letter);
		mSlideBarIndex = (SlideBarIndex) activity
				.findViewById(R.id.slideBarIndex);
		mSlideBarIndex
				.setOnTouchLetterChangeListenner(new SlideBarIndex.OnTouchLetterChangeListenner() {
					public void onTouchLetterChange(boolean isTouched,
							String key) {
						float_letter.setText(key);
						if (isTouched) {
							float_letter.setVisibility(View.VISIBLE);
						} else {
							// Hides the floating letter 100 ms after the finger lifts instead of
							// at once.
							float_letter.postDelayed(new Runnable() {
								@Override
								public void run() {
									float_letter.setVisibility(View.GONE);
								}
							}, 100);
						}
						// "#" scrolls to the top; any other key selects the first group whose
						// title equals it. For example, with groups [hot, condition,
						// importPseries, A, B], key "B" matches index 4 and selects position 5.
						if (!key.equals("#")) {
							for (int i = 0; i < dataAllList.size(); i++) {
								SimpeGroupItem detailInfo = dataAllList.get(i);
								if (key.equals(detailInfo.getTitle())) {
									list1.setSelection(i + 1);
									break;
								}
							}
						} else {
							list1.setSelection(0);
						}
					}
				});
		// Must run before initList can send a useful "t" value, because initList adds global's
		// stored offset to the local clock.
		getTime();
	}

	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Fetches the server clock; a response with "s" equal to 1 shows message "c" in a dialog and
	 * stops without loading the list.
	 */
	private void getTime() {
		HTTPUtils.get("site/time?", null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				mPullRefreshListView.onRefreshComplete();
				try {
					JSONObject jsonData = new JSONObject(t);
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						long benditime = new Date().getTime();
						// Offset = server millis "l" minus device millis; for example, server
						// 10,500 and device 10,000 give 500.
						long time = jsonData.getLong("l") - benditime;
						global.setTime(time);
						initList();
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

	private void initList() {

		// Sends "t" as the estimated server time, offset plus the local clock; with offset 500 and
		// local 2,000 it sends "2500".
		String initUrl = "site/index?";
		long benditime = new Date().getTime();
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + benditime));
		HTTPUtils.get2(initUrl, map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				try {
					JSONObject jsonData = new JSONObject(t);
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						// "l" must contain all three arrays; a missing one throws JSONException,
						// which is only printed, and the list shown before is kept.
						JSONObject jsonList = jsonData.getJSONObject("l");
						JSONArray pbrandsArr = jsonList
								.getJSONArray("pbrands");
						JSONArray conditionArr = jsonList
								.getJSONArray("condition");
						JSONArray importArr = jsonList
								.getJSONArray("importPseries");

						dataList = new ArrayList<SimpeGroupItem>();

						List<Map<String, String>> circleList = new ArrayList<Map<String, String>>();
						// Each condition entry becomes one map holding its label plus the filter
						// fields read from its "param" object; a missing field becomes an empty
						// string through optString.
						for (int c = 0; c < conditionArr.length(); c++) {
							JSONObject conJson = (JSONObject) conditionArr.get(c);
							JSONObject json2 = conJson.optJSONObject("param");
							Map<String, String> map = new HashMap<String, String>();
							map.put("label", conJson.optString("label"));
							map.put("max_price", json2.optString("max_price"));
							map.put("min_price", json2.optString("min_price"));
							map.put("level", json2.optString("level"));
							map.put("placement_min",
									json2.optString("placement_min"));
							map.put("placement_max",
									json2.optString("placement_max"));
							map.put("mode", json2.optString("mode"));
							map.put("bodywork", json2.optString("bodywork"));
							map.put("mtat", json2.optString("mtat"));
							map.put("drive", json2.optString("drive"));
							map.put("pbrand", json2.optString("pbrand"));
							circleList.add(map);
						}
						dataList.add(new SimpeGroupItem("condition", circleList));

						List<Map<String, String>> circleList1 = new ArrayList<Map<String, String>>();
						for (int a = 0; a < importArr.length(); a++) {
							JSONObject imJson = importArr.getJSONObject(a);
							Map<String, String> map = new HashMap<String, String>();
							map.put("name", imJson.optString("psname"));
							map.put("psid", imJson.optString("psid"));
							map.put("leadPic", imJson.optString("leadPic"));
							map.put("max", imJson.optString("max"));
							map.put("min", imJson.optString("min"));
							// Every imported-series map carries "import" = "3", and its name comes
							// from "psname".
							map.put("import", "3");
							map.put("pbid", imJson.optString("pbid"));
							circleList1.add(map);
						}
						dataList.add(new SimpeGroupItem("importPseries",
								circleList1));

						// Each brand group takes its title from "t" and its entries from "l";
						// getString here throws if "pbid", "img" or "name" is missing, unlike the
						// optString reads above.
						for (int i = 0; i < pbrandsArr.length(); i++) {
							JSONObject detailInfo = (JSONObject) pbrandsArr
									.get(i);
							List<Map<String, String>> circleList2 = new ArrayList<Map<String, String>>();
							for (int j = 0; j < detailInfo.getJSONArray("l")
									.length(); j++) {
								JSONObject detailInfo2 = (JSONObject) detailInfo
										.getJSONArray("l").get(j);
								Map<String, String> map = new HashMap<String, String>();
								map.put("pbid", detailInfo2.getString("pbid"));
								map.put("pic", detailInfo2.getString("img"));
								map.put("name", detailInfo2.getString("name"));
								circleList2.add(map);
							}
							dataList.add(new SimpeGroupItem(detailInfo
									.getString("t"), circleList2));
						}
						// The hot group must be built before the adapter is created, so that the
						// first display already includes it.
						addCommon();

						adapter = new PinPaiAdapter(activity, dataAllList);
						list1.setAdapter(adapter);
						// Shows the letter bar only the first time a load succeeds.
						if (!isLoaded) {
							mSlideBarIndex.setVisibility(View.VISIBLE);
							isLoaded = true;
						}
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

	/**
	 * Only updates the area label from the returned "name"; the list is not reloaded here.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				if (intent != null) {
					Bundle data = intent.getExtras();
					itemCity.setText(data.getString("name"));
				}
			}
		}
	}

	/**
	 * Rebuilds dataAllList as an optional "hot" group followed by every dataList group, so
	 * dataList must be non-null. Each saved pbid is looked up in every group except
	 * "importPseries", and the condition maps count as well because they also hold "pbid". Only
	 * the first match is taken. The saved string is then rewritten to contain only the ids that
	 * were found: saved "5,9,7" with brands 5 and 7 present gives a hot group [5, 7] and saves
	 * "5,7".
	 */
	private void addCommon() {
		dataAllList.clear();
		// 常用车系
		SharedPreferences pre = activity.getSharedPreferences("common",
				Context.MODE_PRIVATE);
		String common_pbid = pre.getString("common_pbid", "");
		if (!common_pbid.equals("")) {
			String[] common_pbid_arr = common_pbid.split(",");
			List<Map<String, String>> commonPbidList = new ArrayList<Map<String, String>>();
			for (int i = 0; i < common_pbid_arr.length; i++) {
				Boolean isSearched = false;
				// isSearched stops the outer scan once the current id has matched in an earlier
				// group.
				for(int j=0;j<dataList.size();j++){
					if(isSearched){
						break;
					}
					List<Map<String, String>> detailItemList = dataList.get(j).getListData();
					if(!dataList.get(j).getTitle().equals("importPseries")){
						for (int k = 0; k < detailItemList.size(); k++) {
							Map<String, String> detailInfo = detailItemList.get(k);
							if (common_pbid_arr[i].equals(detailInfo.get("pbid"))) {
								commonPbidList.add(detailInfo);
								isSearched=true;
								break;
							}
						}
					}
				}
			}
			if(commonPbidList.size()>0){
				SimpeGroupItem commonItem = new SimpeGroupItem("hot", commonPbidList);
				dataAllList.add(commonItem);
	
				common_pbid="";
				for (int b = 0; b < commonPbidList.size(); b++) {
					if (b == 0) {
						common_pbid += commonPbidList.get(b).get("pbid");
					} else {
						common_pbid += ","
								+ commonPbidList.get(b).get("pbid");
					}
				}
			}else{
				// No saved id was found, so the preference is cleared to an empty string.
				common_pbid="";
			}
			SharedPreferences.Editor editor = pre.edit();
			editor.putString("common_pbid", common_pbid);
			editor.commit();
		}

		// Server groups always follow the hot group, which matches the i + 1 offsets used by the
		// letter index.
		for (int i = 0; i < dataList.size(); i++) {
			dataAllList.add(dataList.get(i));
		}

	}

	/**
	 * Moves pbid to the front of the saved list and drops its other occurrences. For example,
	 * saved "4,5,6" with pbid 5 splits into [5,4,5,6], keeps [5,4,6] and saves "5,4,6". When the
	 * result has more than 8 ids, one id is removed from the end. An empty saved string is
	 * replaced by pbid alone.
	 */
	public void upCommon(String pbid) {
		// 常用车系
		SharedPreferences pre = activity.getSharedPreferences("common",
				Context.MODE_PRIVATE);
		String common_pbid = pre.getString("common_pbid", "");
		if (!common_pbid.equals("")) {
			String[] common_pbid_arr = (pbid + "," + common_pbid).split(",");
			List<String> tmpList = new ArrayList<String>();
			for (int i = 0; i < common_pbid_arr.length; i++) {
				if (i == 0 || !common_pbid_arr[i].equals(pbid)) {
					tmpList.add(common_pbid_arr[i]);
				}
			}
			if (tmpList.size() > 8) {
				tmpList.remove(tmpList.size() - 1);
			}
			common_pbid = "";
			for (int b = 0; b < tmpList.size(); b++) {
				if (b == 0) {
					common_pbid += tmpList.get(b);
				} else {
					common_pbid += "," + tmpList.get(b);
				}
			}
		} else {
			common_pbid = pbid;
		}
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("common_pbid", common_pbid);
		editor.commit();
		// Listeners that receive "index", including this fragment through notifyActivity, reload
		// the list so the hot group shows the new order.
		ListenerManager.getInstance().sendBroadCast("index");
	}

	@Override
	public void notifyActivity(String str) {
		// Any other broadcast string is ignored.
		if (str.equals("index")) {
			initList();
		}

	}
}
