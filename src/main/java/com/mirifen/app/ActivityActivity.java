/*
 * Shows a dealer's promotions as a pull-to-refresh list, fetched page by page from the promotion
 * endpoint for the uid given in the launching intent. Pulling down, reaching the last row and
 * tapping the footer all lead to initView. initView shares page, init, pageAble, isLoading and
 * requestId with its response callbacks. The server's nextPage value drives paging: the footer
 * stays and more loads are allowed only while nextPage is above 1. Tapping a row opens
 * ActivityDetailActivity with that row's ids and title.
 */
package com.mirifen.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.adapter.ActivityAdapter;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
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

public class ActivityActivity extends CommonActivity {
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	private String uid;
	/**
	 * 0 means no page parameter is sent, as on the first load. After each response it holds the
	 * server's nextPage, and a pull-down sets it to 1.
	 */
	private int page = 0;
	private View loadMoreView;
	private TextView loadTextView;
	private ActivityAdapter adapter;
	private List<Map<String, String>> dataList;
	/**
	 * True when the next successful response should replace the list and rebuild the adapter
	 * instead of appending to it.
	 */
	private boolean init = true;
	/**
	 * True only while the last applied response reported nextPage above 1. It gates both the
	 * last-item listener and the footer click.
	 */
	private Boolean pageAble = false;
	private Boolean isLoading = false;
	/**
	 * Incremented for every request sent. Each callback compares its captured id with this value,
	 * so only the newest request's response is applied.
	 */
	private int requestId = 0;
	private ProgressBar progressBar,progressBar2;
	private RelativeLayout layout_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView and setFeatureInt after it
		// for the custom title to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		Intent intent = this.getIntent();
		// The launching intent must carry extras, or getExtras() returns null and this throws. A
		// missing uid is sent as null.
		uid = intent.getExtras().getString("uid");
		showTitle("促销信息");
		showBackButton();
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		layout_no = (RelativeLayout) findViewById(R.id.layout_no);
		//代理商活动列表。
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list1);
		mPullRefreshListView
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing isLoading lets a refresh start even while another request is running.
				// The older response is then discarded by the requestId check.
				page = 1;
				init = true;
				isLoading = false;
				initView();
			}
		});
		mPullRefreshListView
		.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// pageAble is false once the last page has arrived, so reaching the end then does
				// nothing.
				if (pageAble) {
					loadTextView.setText("加载中...");
					progressBar2
					.setVisibility(View.VISIBLE);
					initView();
				}
			}

		});
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);
		// Inflated once and reused. It is removed and re-added as the paging state changes.
		loadMoreView = this.getLayoutInflater().inflate(R.layout.base_items_load, null);

		loadTextView = (TextView) loadMoreView.findViewById(R.id.itemMsg);
		progressBar2 = (ProgressBar) loadMoreView.findViewById(R.id.progressBar2);
		loadMoreView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (pageAble) {
					loadTextView.setText("加载中...");
					progressBar2
					.setVisibility(View.VISIBLE);
					initView();
				}
			}			
		});

		initView();
	}

	/**
	 * Requests one page. Calls made while a request is running are dropped, not queued. Both
	 * callbacks of the latest request clear isLoading; responses to earlier requests are ignored.
	 */
	private void initView() {
		if (!isLoading) {
			isLoading = true;
			final int id = ++requestId;

			long benditime = new Date().getTime();
			Map<String, String> map = new HashMap<String, String>();
			map.put("t", (global.getTime() + benditime) + "");
			map.put("uid", uid);
			if (page != 0) {
				map.put("page", page + "");
			}
			HTTPUtils.get2("/dealer/promotion?",map, null, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					// A stale response returns here without clearing isLoading, because the newer
					// request's callback clears it.
					if (id != requestId) return;
					isLoading = false;
					progressBar.setVisibility(View.GONE);
					list1.setVisibility(View.VISIBLE);
					mPullRefreshListView.onRefreshComplete();
					try {
						JSONObject jsonData = new JSONObject(t);
						// When s is 1, the server message in c is shown and the list, init and
						// paging state are left as they were.
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						}else{
							// Later pages append to the same list the adapter already holds, so
							// notifyDataSetChanged below is enough to show them.
							if (init) {
								dataList = new ArrayList<Map<String, String>>();
							}
							JSONArray actObject = jsonData.getJSONObject("l").getJSONArray("list");
							for (int i = 0; i < actObject.length(); i++) {
								JSONObject jsonInfo = (JSONObject) actObject.get(i);
								Map<String, String> listItem = new HashMap<String, String>();
								listItem.put("acid", jsonInfo.getString("acid"));
								listItem.put("aid", jsonInfo.getString("aid"));
								listItem.put("title", jsonInfo.getString("title"));
								listItem.put("cover", jsonInfo.getString("cover"));
								// The server's create_time is stored under the key pdate.
								listItem.put("pdate", jsonInfo.getString("create_time"));
								dataList.add(listItem);
							}
							// The placeholder depends on the whole list, not just this page, so an
							// empty later page keeps it hidden.
							if (dataList.size()==0) {
								layout_no.setVisibility(View.VISIBLE);
							}else{
								layout_no.setVisibility(View.GONE);
							}
							if (init) {
								init = false;
								// Removing first stops a refresh from stacking a second footer.
								// Passing false marks the footer not selectable, so taps on it go
								// to its own click listener rather than List1OnItemClickListener.
								list1.removeFooterView(loadMoreView);
								list1.addFooterView(loadMoreView,null,false);
								adapter = new ActivityAdapter(ActivityActivity.this, dataList);
								list1.setAdapter(adapter);
								list1.setOnItemClickListener(new List1OnItemClickListener());
							} else {
								adapter.notifyDataSetChanged();
							}
							// Example: the first load (page 0) returns nextPage 2, so the footer
							// shows 加载更多 and the next load sends page=2. A later nextPage of 1 or
							// less removes the footer and stops paging.
							page = jsonData.getInt("nextPage");
							if (page > 1) {
								loadTextView.setText("加载更多");
								progressBar2.setVisibility(View.GONE);
								pageAble = true;
								
							}else{
								list1.removeFooterView(loadMoreView);
								pageAble = false;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// A failure keeps the current list and paging state. Only the loading flags
					// and spinners are reset.
					if (id != requestId) return;
					isLoading = false;
					progressBar.setVisibility(View.GONE);
					list1.setVisibility(View.VISIBLE);
					mPullRefreshListView.onRefreshComplete();
					showToast("网络连接失败");
				}
			});
		}
	}
	
	class List1OnItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		@SuppressWarnings("unchecked")
		Map<String, String> tagMap = (Map<String, String>) v.getTag();
		Intent intent = new Intent(ActivityActivity.this, ActivityDetailActivity.class);
		intent.putExtra("aid", tagMap.get("aid"));
		intent.putExtra("acid", tagMap.get("acid"));
		intent.putExtra("title", tagMap.get("title"));
		startActivity(intent);
		
	}
	}
}
