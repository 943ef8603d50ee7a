/*
 * Lists car series matching filter conditions passed in by the launching screen, loading them page
 * by page from the condition-result endpoint into a pull-to-refresh list. onCreate picks the
 * condition and brand lists from the intent and triggers the first load, and pull, footer click or
 * reaching the last row call initList again. initList, the two callbacks and the refresh listener
 * share page, init, pageAble, isLoading and loadGen, which keep one request in flight and drop
 * responses made stale by a refresh. Tapping a row opens one of two series screens by its import
 * value and records its pbid in a short most-recent list kept in shared preferences.
 */
package com.mirifen.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.ConditionCarFilterAdapter;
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

public class ConditionCarFilterActivity extends CommonActivity {
	private PullToRefreshListView mPullRefreshListView;
	private ConditionCarFilterAdapter adapter;
	private ProgressBar progressBar, progressBar2;
	private View loadMoreView;
	private ListView list1;
	private TextView loadTextView,selectedText;

	public List<Map<String, String>> selectedDataList = new ArrayList<>(),
			pbDataList = new ArrayList<>();

	/**
	 * Page number sent with the next request; starts at 0 and is then replaced by the server's
	 * nextPage value.
	 */
	private int page = 0;
	/**
	 * True until the first item of a fresh load arrives, which then builds the footer and adapter;
	 * a refresh sets it back to true.
	 */
	private Boolean init = true;
	/**
	 * Whether another page may be requested; set from nextPage after each successful load.
	 */
	private Boolean pageAble = false;
	private Boolean isLoading = false;
	/**
	 * Request generation; each refresh increments it, so callbacks captured with an older value
	 * return early.
	 */
	private int loadGen = 0;
	private List<Map<String, String>> ListItems = new ArrayList<>();
	/**
	 * 1 when launched from "index", where brand filters come from the pbrand field of the selected
	 * conditions; 0 otherwise, where they come from pbDataList.
	 */
	private int from = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.conditioncar_pb);
		if(!getIntent().getExtras().getString("from").equals("index")){
			from = 0;
			// Both extras are expected as serialized ArrayList instances; the casts fail on any
			// other type.
			selectedDataList = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("selectedDataList");
			pbDataList = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("pbDataList");
		}else {
			from  = 1;
			selectedDataList = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("selectedDataList");
			pbDataList = new ArrayList<>();
		}
		selectedText = (TextView) findViewById(R.id.selectedText);
		selectedText.setText(getIntent().getExtras().getString("title"));
		// Stays canceled as the result unless another call changes it later.
		setResult(RESULT_CANCELED);
		showTitle("筛选结果");
		showBackButton();

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list1);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						progressBar.setVisibility(View.VISIBLE);
						page = 0;
						init = true;
						// Bumping the generation makes any pending response be ignored, and
						// clearing isLoading lets the new request start at once; a new ListItems
						// list together with init forces a fresh adapter.
						loadGen++;
						isLoading = false;
						ListItems = new ArrayList<Map<String, String>>();
						initList();
					}
				});
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// Reaching the last row only loads when the previous response reported
						// more pages.
						if (pageAble) {
							loadTextView.setText("加载中...");
							progressBar2.setVisibility(View.VISIBLE);
							initList();
						}
					}
				});
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);

		loadMoreView = getLayoutInflater().inflate(R.layout.base_items_load,
				null);

		loadTextView = (TextView) loadMoreView.findViewById(R.id.itemMsg);
		progressBar2 = (ProgressBar) loadMoreView
				.findViewById(R.id.progressBar2);

		loadMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pageAble) {
					loadTextView.setText("加载中...");
					progressBar2.setVisibility(View.VISIBLE);
					initList();
				}
			}
		});

		((Button) findViewById(R.id.itemButton)).setVisibility(View.GONE);

		// First load with page 0 and init true.
		initList();
	}

	@Override
	public void clickListItem(Map<String, String> tag) {
		super.clickListItem(tag);
		// An import value of "3" routes to the PingXing series screen, and any other value to the
		// ordinary series list; the full row map travels along as "dbmap".
		if (tag.get("import").equals("3")) {
			Intent intent = new Intent(this, CarListPingXingActivity.class);
			intent.putExtra("psid", tag.get("psid"));
			intent.putExtra("psname", tag.get("name"));
			intent.putExtra("dbmap", (Serializable) tag);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CarListActivity.class);
			intent.putExtra("psid", tag.get("psid"));
			intent.putExtra("psname", tag.get("name"));
			intent.putExtra("dbmap", (Serializable) tag);
			startActivity(intent);
		}
	}
	/**
	 * The isLoading flag drops calls made while a request is in flight; both callbacks clear it,
	 * so a request that never completes blocks further page loads. A refresh discards the
	 * pending request's response and starts a new one.
	 */
	private void initList() {
		if (!this.isLoading) {
			this.isLoading = true;
			final int gen = loadGen;

			long benditime = new Date().getTime();

			Map<String, String> map = new HashMap<String, String>();
			// Timestamp parameter is the sum of the global time value and the local clock in
			// milliseconds.
			map.put("t", "" + (global.getTime() + benditime));

			// Each condition map contributes only non-empty fields, so when two entries hold the
			// same key, the later one wins.
			for (int i = 0; i< selectedDataList.size(); i++){
				Map<String, String> mapto = selectedDataList.get(i);
				if (!Null2Zerro(mapto.get("max_price")).equals(""))
					map.put("max_price", Null2Zerro(mapto.get("max_price")));
				if (!Null2Zerro(mapto.get("min_price")).equals(""))
					map.put("min_price", Null2Zerro(mapto.get("min_price")));
				if (!Null2Zerro(mapto.get("level")).equals(""))
					map.put("level", Null2Zerro(mapto.get("level")));
				if (!Null2Zerro(mapto.get("placement_min")).equals(""))
					map.put("placement_min", Null2Zerro(mapto.get("placement_min")));
				if (!Null2Zerro(mapto.get("placement_max")).equals(""))
					map.put("placement_max", Null2Zerro(mapto.get("placement_max")));
				if (!Null2Zerro(mapto.get("mode")).equals(""))
					map.put("mode", Null2Zerro(mapto.get("mode")));
				if (!Null2Zerro(mapto.get("bodywork")).equals(""))
					map.put("bodywork", Null2Zerro(mapto.get("bodywork")));
				if (!Null2Zerro(mapto.get("mtat")).equals(""))
					map.put("mtat", Null2Zerro(mapto.get("mtat")));
				if (!Null2Zerro(mapto.get("drive")).equals(""))
					map.put("drive", Null2Zerro(mapto.get("drive")));
				if (this.from == 1)
					if (!Null2Zerro(mapto.get("pbrand")).equals(""))
						map.put("pbrand", Null2Zerro(mapto.get("pbrand")));
			}
			// Brand ids are joined with a trailing underscore, for example pbids "12" and "34"
			// give "12_34_", and an empty pbDataList sends an empty pbrand.
			if (this.from == 0){
				String pbrandStr = "";
				for (int j = 0; j < this.pbDataList.size(); j++){
					pbrandStr += this.pbDataList.get(j).get("pbid") + "_" ;
				}
				map.put("pbrand", Null2Zerro(pbrandStr));
			}
			map.put("page", "" + this.page);
			HTTPUtils.get2("site/condition-result?", map, null,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							// Stale responses leave isLoading alone, since the refresh that
							// outdated them already cleared it.
							if (gen != loadGen)
								return;
							isLoading = false;
							progressBar.setVisibility(View.GONE);
							mPullRefreshListView.onRefreshComplete();

							JSONObject jsonData;
							try {
								jsonData = new JSONObject(t);
								// An s value of 1 signals an error whose message in "c" is shown
								// as a dialog; any other value is read as a result list.
								if (jsonData.getInt("s") == 1) {
									showDialog(jsonData.getString("c"));
								} else {
									JSONArray psJsonArr = jsonData
											.getJSONArray("list");
									for (int i = 0; i < psJsonArr.length(); i++) {
										JSONObject listOb = psJsonArr
												.getJSONObject(i);
										Map<String, String> map = new HashMap<String, String>();
										map.put("psid",
												listOb.optString("psid"));
										map.put("max",
												listOb.optString("max"));
										map.put("min",
												listOb.optString("min"));
										map.put("name",
												listOb.optString("pseries_name"));
										map.put("leadPic",
												listOb.optString("leadPic"));
										map.put("import",
												listOb.optString("import"));
										map.put("pbid",
												listOb.optString("pbid"));
										ListItems.add(map);

										// Footer and paging state are updated per item, so a
										// response with an empty list leaves the adapter, page and
										// pageAble as they were.
										if (init) {
											init = false;
											// Removing the footer before adding it keeps a second
											// copy from being added after a refresh.
											list1.removeFooterView(loadMoreView);
											list1.addFooterView(loadMoreView,
													null, false);
											adapter = new ConditionCarFilterAdapter(ConditionCarFilterActivity.this,
													ListItems);
											list1.setAdapter(adapter);
											list1.setOnItemClickListener(new list1OnItemClickListener());
										} else {
											adapter.notifyDataSetChanged();
										}
										page = jsonData.getInt("nextPage");

										// A nextPage of 0 or 1 means no further page, so the
										// footer is removed and paging stops.
										if (page > 1) {
											loadTextView.setText("加载更多");
											progressBar2
													.setVisibility(View.GONE);
											pageAble = true;
										} else {
											list1.removeFooterView(loadMoreView);
											pageAble = false;
										}
									}
								}
							} catch (JSONException e) {
								// A malformed response is only logged, and the list keeps whatever
								// it already showed.
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							if (gen != loadGen)
								return;
							isLoading = false;
							progressBar.setVisibility(View.GONE);
							mPullRefreshListView.onRefreshComplete();
							showToast("网络连接失败");
						}
					});
		}
	}

	/**
	 * Routes by the row's tag map, then records the tapped series' pbid as recently used.
	 */
	class list1OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, final View v,
				final int position, long id) {
			Map<String, String> tagMap = (Map<String, String>) v.getTag();
			if (tagMap.get("import").equals("3")) {
				Intent intent = new Intent(ConditionCarFilterActivity.this,
						CarListPingXingActivity.class);
				intent.putExtra("psid", tagMap.get("psid"));
				intent.putExtra("psname", tagMap.get("name"));
				intent.putExtra("dbmap", (Serializable) tagMap);
				startActivity(intent);
			} else {
				Intent intent = new Intent(ConditionCarFilterActivity.this,
						CarListActivity.class);
				intent.putExtra("psid", tagMap.get("psid"));
				intent.putExtra("psname", tagMap.get("name"));
				intent.putExtra("dbmap", (Serializable) tagMap);
				startActivity(intent);
			}
			addCommon(tagMap.get("pbid"));
		}
	}

	/**
	 * Maps null to the empty string and anything else to its toString value.
	 */
	public String Null2Zerro(Object obj) {
		return (obj == null) ? "" : obj.toString();
	}
	/**
	 * Keeps a comma-separated most-recent-first list of pbids under common_pbid, then broadcasts
	 * "index" so registered listeners can refresh.
	 */
	private void addCommon(String pbid) {

		SharedPreferences pre = getSharedPreferences(
				"common", MODE_PRIVATE);
		String commonPbid = pre.getString("common_pbid", "");

		if (!commonPbid.equals("")) {
			String[] common_pbid_arr = (pbid + "," + commonPbid)
					.split(",");

			List<String> tmpList = new ArrayList<String>();
			// The new pbid is placed first and every later copy of it is skipped; for example, a
			// stored "5,7,9" with pbid "7" becomes "7,5,9".
			for (int i = 0; i < common_pbid_arr.length; i++) {// 数组去重
				if (i == 0) {
				} else {
					if (common_pbid_arr[i].equals(pbid)) {
						continue;
					}
				}
				tmpList.add(common_pbid_arr[i]);
			}
			// At most one entry is new each call, so removing only the last one keeps a list that
			// held 8 entries at 8.
			if (tmpList.size() > 8) {
				tmpList.remove(tmpList.size() - 1);
			}
			String cpbid = "";
			for (int i = 0; i < tmpList.size(); i++) {// 数组转字符串
				if (i == 0) {
					cpbid += tmpList.get(i);
				} else {
					cpbid += "," + tmpList.get(i);
				}
			}
			commonPbid = cpbid;

		} else {
			commonPbid = pbid;
		}
		SharedPreferences.Editor editor = pre.edit();// 写常用车系bid
		editor.putString("common_pbid", commonPbid);
		// commit writes synchronously before the broadcast, so listeners read the updated value.
		editor.commit();

		ListenerManager.getInstance().sendBroadCast("index");
	}
}
