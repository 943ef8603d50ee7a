/*
 * Builds a car filter screen that loads filter groups from site/condition into a list, keeps
 * non-brand picks in selectedDataList and brand picks in pbDataList, and asks
 * site/condition-result how many series match after each change. initView fills dataList and
 * creates the adapter. isSelected toggles one option. toPb and onActivityResult exchange the brand
 * list with ConditionCarPbActivity, and getNum turns both lists into query parameters. Tapping the
 * count opens ConditionCarFilterActivity with both lists, but only when something is selected and
 * the last count was not "0".
 */
package com.mirifen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.ConditionCar2Adapter;
import com.mirifen.app.adapter.SimpeGroupItem2;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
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

public class ConditionCarActivity extends CommonActivity {
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	private TextView numText;
	private TextView tiaoJianText;
	/**
	 * Groups shown in the list, rebuilt on each successful load; the brand group is always first.
	 */
	private List<SimpeGroupItem2> dataList = new ArrayList<SimpeGroupItem2>();
	private ConditionCar2Adapter adapter;
	private ProgressBar progressBar;
	/**
	 * Brand choices returned by ConditionCarPbActivity; getNum reads each entry's pbid and the
	 * summary reads its name.
	 */
	public List<Map<String, String>> pbDataList = new ArrayList<Map<String, String>>();
	/**
	 * Non-brand choices; each map carries the name, tag and query fields built in initView.
	 */
	public List<Map<String, String>> selectedDataList = new ArrayList<Map<String, String>>();

	/**
	 * Last total from site/condition-result kept as text; it stays empty until the first count
	 * arrives.
	 */
	private String num = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.conditioncar2);
		showBackButton();

		progressBar = (ProgressBar) findViewById(R.id.progressBar0);
		// The spinner stays visible until the condition load or a count request finishes, whether
		// it succeeds or fails.
		progressBar.setVisibility(View.VISIBLE);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list2);
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);

		numText = (TextView) findViewById(R.id.numText);
		tiaoJianText = (TextView) findViewById(R.id.tiaoJianText);

		TextView remakeButton = (TextView) findViewById(R.id.remakeButton);
		remakeButton.setText("重置");
		remakeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reset swaps in new empty lists instead of clearing the old ones; getNum then
				// sees both lists empty and shows the prompt without sending a request.
				pbDataList = new ArrayList<Map<String, String>>();
				selectedDataList = new ArrayList<Map<String, String>>();
				tiaoJianText.setText("全部条件");
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getNum();
			}
		});

		numText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// num is compared as text, so an empty num, meaning no count has been received
				// yet, does not block navigation.
				if (selectedDataList.size() == 0 && pbDataList.size() == 0) {
					showToast("请选择筛选条件");
				} else {
					if (num.equals("0")) {
						showToast("没有找到符合条件的车型");
					} else {
						Intent intent = new Intent(ConditionCarActivity.this, ConditionCarFilterActivity.class);
						intent.putExtra("title", tiaoJianText.getText());
						// The casts let the lists go into the extras; both ArrayList and HashMap
						// implement Serializable.
						intent.putExtra("selectedDataList", (Serializable) selectedDataList);
						intent.putExtra("pbDataList", (Serializable) pbDataList);
						intent.putExtra("from", "condition");
						startActivity(intent);
					}

				}
			}
		});

		initView();

		// This runs before the asynchronous load returns; the prompt is replaced only after
		// something has been selected.
		numText.setText("请选择筛选条件");
	}

	// ---------------初始化数据------------------------------------------------
	public void initView() {
		// The response is JSON with s, c and l; when s equals 1, the c message is shown in a
		// dialog instead of building the list.
		HTTPUtils.get("site/condition?", null, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				progressBar.setVisibility(View.GONE);
				JSONObject jsonData;
				try {
					jsonData = new JSONObject(t);
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						// Each element of l is a group with a title t, a tag m and its own option
						// array l.
						JSONArray jsonArray = jsonData.optJSONArray("l");
						dataList = new ArrayList<SimpeGroupItem2>();
						// The brand group holds the pbDataList object that is current at this
						// moment, not a copy.
						dataList.add(new SimpeGroupItem2("品牌", "pinpai", pbDataList));
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject itemJson = jsonArray.optJSONObject(i);
							List<Map<String, String>> dataList2 = new ArrayList<Map<String, String>>();
							JSONArray jsonArray1 = itemJson.optJSONArray("l");
							for (int j = 0; j < jsonArray1.length(); j++) {
								JSONObject jsonObject = jsonArray1.optJSONObject(j);
								// getJSONObject and getString throw when a key is missing; the
								// catch below then ends the parse, so no adapter is built from
								// this response.
								JSONObject paramObject = jsonObject.getJSONObject("param");
								Map<String, String> map = new HashMap<String, String>();
								map.put("name", jsonObject.optString("label"));
								// Every option of a group gets the group's m as its tag, which
								// isSelected compares to find an earlier choice from the same
								// group.
								map.put("tag", itemJson.getString("m"));
								map.put("max_price", paramObject.optString("max_price"));
								map.put("min_price", paramObject.optString("min_price"));
								map.put("level", paramObject.optString("level"));

								map.put("placement_min", paramObject.optString("placement_min"));
								map.put("placement_max", paramObject.optString("placement_max"));
								map.put("mode", paramObject.optString("mode"));
								
								map.put("bodywork", paramObject.optString("bodywork"));
								map.put("mtat", paramObject.optString("mtat"));
								map.put("drive", paramObject.optString("drive"));
								
								// For this one label only, the option's own l array is also kept,
								// as raw JSON text, under the list key.
								if(jsonObject.optString("label").equals("平行进口")){
									map.put("list", jsonObject.optString("l"));
								}
								dataList2.add(map);
							}
							dataList.add(new SimpeGroupItem2(itemJson.getString("t"), itemJson.getString("m"), dataList2));

							// The fixed car-type group goes right after the first server group, so
							// the list order is brand, first server group, car type, then the
							// remaining server groups.
							if (i == 0) {
								List<Map<String, String>> dataList21 = new ArrayList<Map<String, String>>();
								{
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", "轿车");
									map.put("tag", "carType");

									// This first map blanks every other field, while the later
									// maps set only level and mode; in getNum, Null2Zerro turns
									// their missing keys into empty strings, so those keys are
									// skipped.
									map.put("level", "98");

									map.put("max_price", "");
									map.put("min_price", "");
									map.put("placement_min", "");
									map.put("placement_max", "");
									map.put("mode", "");
									map.put("bodywork", "");
									map.put("mtat", "");
									map.put("drive", "");
									dataList21.add(map);
								}
								{
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", "SUV");
									map.put("tag", "carType");
									map.put("level", "99");
									map.put("mode", "");
									dataList21.add(map);
								}
								{
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", "MPV");
									map.put("tag", "carType");
									map.put("level", "8");
									map.put("mode", "");
									dataList21.add(map);
								}
								{
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", "跑车");
									map.put("tag", "carType");
									map.put("level", "9");
									map.put("mode", "");
									dataList21.add(map);
								}

								{
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", "房车");
									map.put("tag", "carType");
									map.put("level", "14");
									map.put("mode", "");
									dataList21.add(map);
								}

								{
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", "皮卡");
									map.put("tag", "carType");
									map.put("level", "13");
									map.put("mode", "");
									dataList21.add(map);
								}

								{
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", "微面");
									map.put("tag", "carType");
									map.put("level", "10");
									map.put("mode", "");
									dataList21.add(map);
								}

								{
									Map<String, String> map = new HashMap<String, String>();
									map.put("name", "轻客");
									map.put("tag", "carType");
									map.put("level", "12");
									map.put("mode", "");
									dataList21.add(map);
								}

								dataList.add(new SimpeGroupItem2("车型级别", "carType", dataList21));
							}
						}
						// The adapter is created only here, so isSelected assumes this load has
						// already succeeded.
						adapter = new ConditionCar2Adapter(ConditionCarActivity.this, dataList);
						list1.setAdapter(adapter);
						getNum();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				progressBar.setVisibility(View.GONE);
				showToast("网络连接失败");
			}

		});
	}

	/**
	 * Toggles one option, then refreshes the summary text and the count. Example: with {tag
	 * carType, name SUV} selected, passing SUV removes it and leaves carType unset, while passing
	 * MPV removes SUV and adds MPV.
	 */
	public void isSelected(Map<String, String> map) {
		boolean isTag = false;
		boolean isHave = false;

		if (selectedDataList.size() > 0) {
			// Only one entry per tag: drop the old one, and re-selecting the same name toggles it off
			for (int a = 0; a < selectedDataList.size(); a++) {
				Map<String, String> map2 = selectedDataList.get(a);
				if (map.get("tag").equals(map2.get("tag"))) {
					isTag = true;
					selectedDataList.remove(map2);
					if (map.get("name").equals(map2.get("name"))) {
						isHave = true;
						break;
					}
				}
			}
			if (!isTag) {
				selectedDataList.add(map);
			} else {
				if (!isHave) {
					selectedDataList.add(map);
				}
			}
		} else {
			selectedDataList.add(map);
		}

		// The summary lists non-brand names first, then brand names, each followed by three
		// spaces; trim() detects the case where nothing is selected.
		String summary = "";
		for (int b = 0; b < selectedDataList.size(); b++) {
			Map<String, String> map3 = selectedDataList.get(b);
			summary = summary.concat(map3.get("name") + "   ");
		}
		for (int b = 0; b < pbDataList.size(); b++) {
			Map<String, String> map4 = pbDataList.get(b);
			summary = summary.concat(map4.get("name") + "   ");
		}
		if (summary.trim().equals("")) {
			tiaoJianText.setText("全部条件");
		} else {
			tiaoJianText.setText("您已选择  " + summary);
		}

		adapter.notifyDataSetChanged();
		// A count request follows every toggle; when a toggle empties both lists, getNum only
		// resets the prompt.
		getNum();
	}

	/**
	 * Opens the brand picker with the current brand list; request code 1 is what onActivityResult
	 * matches to take the result back.
	 */
	public void toPb() {
		Intent intent = new Intent(this, ConditionCarPbActivity.class);
		intent.putExtra("selectedData", (Serializable) pbDataList);
		startActivityForResult(intent, 1);
	}

	private void getNum() {
		// Builds the count query: t is global.getTime() plus the device clock in milliseconds,
		// then each non-empty field from the selected maps is copied in, and when two maps share a
		// field the later entry in selectedDataList wins.
		long benditime = new Date().getTime();
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + benditime));

		// With nothing selected, no request is sent, so num keeps its previous value.
		if (selectedDataList.size() == 0 && pbDataList.size() == 0) {
			numText.setText("请选择筛选条件");
		} else {
			for (int a = 0; a < selectedDataList.size(); a++) {
				Map<String, String> mapto = selectedDataList.get(a);

				if (!Null2Zerro(mapto.get("max_price")).equals("")) {
					map.put("max_price", Null2Zerro(mapto.get("max_price")));
				}
				if (!Null2Zerro(mapto.get("min_price")).equals("")) {
					map.put("min_price", Null2Zerro(mapto.get("min_price")));
				}
				if (!Null2Zerro(mapto.get("level")).equals("")) {
					map.put("level", Null2Zerro(mapto.get("level")));
				}
				if (!Null2Zerro(mapto.get("placement_min")).equals("")) {
					map.put("placement_min", Null2Zerro(mapto.get("placement_min")));
				}
				if (!Null2Zerro(mapto.get("placement_max")).equals("")) {
					map.put("placement_max", Null2Zerro(mapto.get("placement_max")));
				}
				if (!Null2Zerro(mapto.get("mode")).equals("")) {
					map.put("mode", Null2Zerro(mapto.get("mode")));
				}
				if (!Null2Zerro(mapto.get("bodywork")).equals("")) {
					map.put("bodywork", Null2Zerro(mapto.get("bodywork")));
				}
				if (!Null2Zerro(mapto.get("mtat")).equals("")) {
					map.put("mtat", Null2Zerro(mapto.get("mtat")));
				}
				if (!Null2Zerro(mapto.get("drive")).equals("")) {
					map.put("drive", Null2Zerro(mapto.get("drive")));
				}

				
			}

			// pbrand joins every pbid with a trailing underscore; for example, ids 3 and 7 give
			// 3_7_, and no brands give an empty string.
			String pbrandStr = "";
			for (int b = 0; b < pbDataList.size(); b++) {
				pbrandStr = pbrandStr + pbDataList.get(b).get("pbid") + "_";
			}
			map.put("pbrand", Null2Zerro(pbrandStr));

			// On success, an s of 1 shows c in a dialog; otherwise total is shown and stored in
			// num, which the count tap checks.
			HTTPUtils.get2("site/condition-result?", map, null, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					progressBar.setVisibility(View.GONE);
					// Ends any pull-to-refresh animation, both here and on failure.
					mPullRefreshListView.onRefreshComplete();
					JSONObject jsonData;
					try {
						jsonData = new JSONObject(t);
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						} else {
							numText.setText("共" + jsonData.getString("total") + "车系符合要求>");
							num = jsonData.getString("total");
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

	}

	/**
	 * Only RESULT_OK with request code 1 is handled: the returned brand list replaces pbDataList,
	 * the summary is rebuilt as in isSelected, and the count is requested again.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1:
				// clear() empties the old list object, which the brand group in dataList may still
				// hold, before the field is pointed at the returned list.
				pbDataList.clear();
				// The cast expects the picker to have put an ArrayList of maps under selectedData.
				pbDataList = (ArrayList<Map<String, String>>) data.getSerializableExtra("selectedData");
				adapter.notifyDataSetChanged();

				String summary = "";
				for (int b = 0; b < selectedDataList.size(); b++) {
					Map<String, String> map = selectedDataList.get(b);
					summary = summary.concat(map.get("name") + "   ");
				}
				for (int b = 0; b < pbDataList.size(); b++) {
					Map<String, String> map = pbDataList.get(b);
					summary = summary.concat(map.get("name") + "   ");
				}
				if (summary.trim().equals("")) {
					tiaoJianText.setText("全部条件");
				} else {
					tiaoJianText.setText("您已选择  " + summary);
				}

				getNum();
				break;
			}
			break;
		}
	}

	/**
	 * Turns null into an empty string and anything else into its toString(); getNum relies on this
	 * to skip keys that a map lacks.
	 */
	public String Null2Zerro(Object obj) {
		if (obj == null) {
			return "";
		} else {
			return obj.toString();
		}
	}

}
