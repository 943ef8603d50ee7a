/*
 * Lets the user pick a brand filter for a dealer and returns it to the caller as the activity
 * result. onCreate marks the result canceled, wires the "any brand" button and pull-to-refresh,
 * then calls initView, which loads grouped brand lists from dealer/pbrand into the list. Picking a
 * brand in clickListItem opens UserDetailFilterPsActivity with request code 1. Its pbid, psid and
 * name come back through onActivityResult and are copied onto this activity's intent and returned,
 * so both screens close together.
 */
package com.mirifen.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.SimpeGroupItem;
import com.mirifen.app.adapter.UserDetailFilterAdapter;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserDetailFilterActivity extends CommonActivity {

	private PullToRefreshListView mPullRefreshListView;
	/**
	 * The launching intent, reused as the result intent, so extras added to it are what the caller
	 * receives.
	 */
	private Intent intent;
	private String uid = "";
	private ListView list1;
	private ProgressBar progressBar;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.user_detail_filter);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		
		intent = getIntent();
		// Result code 0 is RESULT_CANCELED, so leaving with back reports no choice.
		setResult(0, intent);
		
		uid = intent.getExtras().getString("uid");
		
		showTitle("选择品牌");
		showBackButton();
		
		TextView bxTextView = (TextView) findViewById(R.id.bxTextView);
		bxTextView.setText("不限品牌");
		bxTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Empty pbid, psid and name stand for no brand restriction.
				intent.putExtra("pbid", "");
				intent.putExtra("psid", "");
				intent.putExtra("name", "");
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list1);
		mPullRefreshListView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pulling the list reruns the same request and rebuilds the adapter from
						// scratch.
						initView();
					}
				});

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);
		
		initView();
	}
	
	private void initView() {
		long benditime = new Date().getTime();
		final Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + benditime));
		map.put("uid", uid);

		HTTPUtils.get2("/dealer/pbrand?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {	
				progressBar.setVisibility(View.GONE);
				// Called in both callbacks to end the pull-to-refresh spinner.
				mPullRefreshListView.onRefreshComplete();
				
				JSONObject jsonData;
				try {
					jsonData = new JSONObject(t);

					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						// Each "l" element is a group with a heading "t" and its own "l" of
						// brands. Entries with an empty pbid are skipped, so a group of three
						// entries, one without a pbid, yields two rows.
						JSONArray pbrandsArr = jsonData.getJSONArray("l");

						List<SimpeGroupItem> listData = new ArrayList<SimpeGroupItem>();
						for (int i = 0; i < pbrandsArr.length(); i++) {
							JSONObject detailInfo = (JSONObject) pbrandsArr
									.get(i);

							List<Map<String, String>> groupList = new ArrayList<Map<String, String>>();
							for (int j = 0; j < detailInfo
									.getJSONArray("l").length(); j++) {
								JSONObject detailInfo2 = (JSONObject) detailInfo
										.getJSONArray("l").get(j);
										
								if (!detailInfo2.getString("pbid").equals("")) {
									Map<String, String> map = new HashMap<String, String>();
									map.put("pbid", detailInfo2.getString("pbid"));
									map.put("pic", detailInfo2.getString("img"));
									map.put("name", detailInfo2.getString("name"));
									groupList.add(map);
								}
							}

							listData.add(new SimpeGroupItem(detailInfo
									.getString("t"), groupList));
						}

						UserDetailFilterAdapter adapter = new UserDetailFilterAdapter(
								UserDetailFilterActivity.this, listData);

						list1.setAdapter(adapter);
					}
				} catch (Exception e) {
					// Any parsing error is only logged, and the previous adapter stays in place.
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
	 * Receives one brand row map built in onSuccess, with pbid, name and pic, and passes these
	 * along with uid to the series screen.
	 */
	public void clickListItem(Map<String, String> map) {
		super.clickListItem(map);

		Intent intent = new Intent(this, UserDetailFilterPsActivity.class);
		intent.putExtra("pbid", map.get("pbid"));
		intent.putExtra("pbname", map.get("name"));
		intent.putExtra("pic", map.get("pic"));
		intent.putExtra("uid", uid);
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed choice from request 1 is forwarded; a canceled child leaves this screen
		// open.
		if (resultCode == RESULT_OK && requestCode == 1) {
			intent.putExtra("pbid", data.getExtras().getString("pbid"));
			intent.putExtra("psid", data.getExtras().getString("psid"));
			intent.putExtra("name", data.getExtras().getString("name"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
