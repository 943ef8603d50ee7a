/*
 * Brand picker for the condition search: it receives the current brand choices, lets the user
 * toggle brands in a grouped list loaded from the server, and returns the result to the caller.
 * onCreate reads the incoming list and sets a canceled result first, so leaving by back reports no
 * change. The confirm button returns the edited list and the unrestricted-brand button returns an
 * empty one, both as selectedData with RESULT_OK. initView loads the groups on start and on each
 * pull-to-refresh, and clickListItem passes taps to ifReFlush, which toggles a brand by pbid and
 * refreshes the label and list.
 */
package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.ConditionCarPbAdapter;
import com.mirifen.app.adapter.SimpeGroupItem;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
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
import org.json.JSONObject;

/**
 * 按条件查车品牌页：选择品牌
 */
public class ConditionCarPbActivity extends CommonActivity {
	private Intent intent;
	private ConditionCarPbAdapter adapter;
	private ListView list1;
	private PullToRefreshListView mPullRefreshListView;
	private ProgressBar progressBar;
	private TextView selectedText;
	private String uid = "";
	/**
	 * Starts as the list passed in as selectedData; its entries are maps with pbid, pic and name.
	 */
	public List<Map<String, String>> selectedDataList = new ArrayList<Map<String, String>>();// 已选数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.conditioncar_pb);
		intent = getIntent();
		selectedDataList = (ArrayList<Map<String, String>>) intent
				.getSerializableExtra("selectedData");
		setResult(Activity.RESULT_CANCELED, intent);
		showTitle("选择品牌");
		showBackButton();

		Button itemButton = (Button) this.findViewById(R.id.itemButton);// 确定按钮

		itemButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = getIntent();
				intent.putExtra("selectedData",
						(Serializable) selectedDataList);
				setResult(Activity.RESULT_OK, intent);
				finish();

			}
		});

		Button rightButton = (Button) this.findViewById(R.id.rightButton);// 不限按钮
		rightButton.setText("不限品牌");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = getIntent();
				// A fresh empty list makes the caller drop all brand filters.
				intent.putExtra("selectedData", new ArrayList<Map<String, String>>());
				setResult(Activity.RESULT_OK, intent);
				finish();

			}
		});

		selectedText = (TextView) this.findViewById(R.id.selectedText);

		mPullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.list1);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {

						initView();

					}
				});

		progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);

		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);

		initView();

		// The label shows the incoming brand names, each followed by three spaces, or the default
		// title when there are none.
		String summary = "";

		for (int b = 0; b < selectedDataList.size(); b++) {

			Map<String, String> map3 = selectedDataList.get(b);

			summary = summary.concat(map3.get("name") + "   ");
		}

		if (summary.trim().equals("")) {

			selectedText.setText("选择品牌");

		} else {

			selectedText.setText(summary);

		}
	}

	private void initView() {
		
		long benditime=new Date().getTime();

		Map<String, String> map = new HashMap<String, String>();
		// The t parameter is built from global.getTime() and the local time in milliseconds, the
		// same way as the condition page's count request.
		map.put("t", global.getTime()+benditime + "");

		// An s of 1 shows the server message c. Otherwise l.pbrands holds groups with title t and
		// their brands in l. Any exception while parsing is caught and leaves the current list in
		// place.
		HTTPUtils.get2("/site/pbrands?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {

				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();

				try {

					JSONObject jsonData = new JSONObject(t);

					if (jsonData.getInt("s") == 1) {

						showDialog(jsonData.getString("c"));

					} else {

						JSONArray pbrandsArr = jsonData.getJSONObject("l")
								.getJSONArray("pbrands");

						List<SimpeGroupItem> listData = new ArrayList<SimpeGroupItem>();

						for (int i = 0; i < pbrandsArr.length(); i++) {

							JSONObject detailInfo = (JSONObject) pbrandsArr
									.get(i);

							List<Map<String, String>> groupList = new ArrayList<Map<String, String>>();

							for (int j = 0; j < detailInfo.getJSONArray("l")
									.length(); j++) {

								JSONObject detailInfo2 = (JSONObject) detailInfo
										.getJSONArray("l").get(j);

								Map<String, String> map = new HashMap<String, String>();
								map.put("pbid", detailInfo2.getString("pbid"));
								map.put("pic", detailInfo2.getString("img"));
								map.put("name", detailInfo2.getString("name"));

								groupList.add(map);

							}

							listData.add(new SimpeGroupItem(detailInfo.getString("t"),groupList));

						}

						// Every load builds a new adapter, so a pull-to-refresh replaces the whole
						// list.
						adapter = new ConditionCarPbAdapter(ConditionCarPbActivity.this,listData);

						list1.setAdapter(adapter);
					}

				} catch (Exception e) {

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
	public void clickListItem(Map<String, String> map) {
		super.clickListItem(map);

		ifReFlush(map);
	}

	/**
	 * 切换品牌的选中状态并刷新列表
	 * 
	 * @param map
	 */
	private void ifReFlush(Map<String, String> map) {

		// Toggles by pbid: a matching entry is removed, otherwise the tapped map is appended.
		// Several brands can therefore be chosen at once, unlike the condition page's per-tag
		// replacement.
		if (selectedDataList.size() > 0) {

			Boolean isHave = false;
			
			for (int b = 0; b < selectedDataList.size(); b++) {

				Map<String, String> map2 = selectedDataList.get(b);

				if (map.get("pbid").equals(map2.get("pbid"))) {
					
					isHave = true;

					selectedDataList.remove(map2);

					break;
				}

			}
			
			
			if (!isHave) {

				selectedDataList.add(map);

			}

		} else {
			selectedDataList.add(map);
		}

		String summary = "";

		for (int b = 0; b < selectedDataList.size(); b++) {

			Map<String, String> map3 = selectedDataList.get(b);

			summary = summary.concat(map3.get("name") + "   ");
		}

		if (summary.trim().equals("")) {

			selectedText.setText("选择品牌");

		} else {

			selectedText.setText(summary);

		}

		// adapter is dereferenced without a check, so taps need a finished load.
		adapter.notifyDataSetChanged();
	}

}
