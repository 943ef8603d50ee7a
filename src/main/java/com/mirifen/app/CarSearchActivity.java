/*
 * Car search screen. An empty box shows a grid of hot searches from /site/search-hot, and any
 * typed text replaces it with a result list from /site/search. Each text change calls initView,
 * which picks the branch by key length and switches the title, grid, list and no-result views to
 * match. Both branches turn reply rows into string maps that share one click listener. searchKey
 * opens one of two list screens by the row's "import" value and records the row's pbid in the
 * recent-brands preference. An app-wide flag in Global makes it ignore further taps until this
 * screen resumes.
 */
package com.mirifen.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.adapter.CarSearchItemsAdapter;
import com.mirifen.app.adapter.SimpleListAdapter;
import com.mirifen.app.application.Global;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ListenerManager;
import com.mirifen.app.view.MyGridView;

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

public class CarSearchActivity extends CommonActivity implements AbsListView.OnScrollListener{

	private EditText searchKeyEdit;

	private SimpleListAdapter adapter;
	private CarSearchItemsAdapter adapter2;
	// 热门搜索
	private RelativeLayout layout_title11;
	private RelativeLayout layout_No;
	private TextView itemTitle;
	private MyGridView itemGrid;
	private ListView list1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.car_key_word);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_car_search);
		// global is taken from the application context, so the in-search flag read by searchKey
		// and onResume is one app-wide value.
		global = (Global) getApplicationContext();

		searchKeyEdit = (EditText) findViewById(R.id.searchKey);
		searchKeyEdit.addTextChangedListener(textWatcher);
		searchKeyEdit.setHint("请输入您要查找的车型名称");
		searchKeyEdit.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter only closes the keyboard. Returning true consumes both its down and up
				// events, and no request starts here because typing already triggers one.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					return true;
				}
				return false;
			}
		});

		layout_title11 = (RelativeLayout) findViewById(R.id.layout_title11);
		layout_No = (RelativeLayout) findViewById(R.id.layout_No);
		itemTitle = (TextView) findViewById(R.id.itemTitle);
		itemTitle.setText("热门搜索");

		Button searchButton = (Button) findViewById(R.id.searchButton);
		// This button only finishes the activity; searches run from text changes, not from it.
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 填充搜索数据
		list1 = (ListView) findViewById(R.id.list1);
		// 去掉分割线
		list1.setDividerHeight(0);
		// 监听滚动事件
		list1.setOnScrollListener(this);
		itemGrid = (MyGridView) findViewById(R.id.itemGrid);
		ImageView itemClearImg = (ImageView) findViewById(R.id.itemClearImg);
		itemClearImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty string, which brings back
				// the hot-search grid.
				searchKeyEdit.setText("");
			}
		});
		// Loads the hot grid on first show, before anything is typed.
		initView("");
	}

	/**
	 * Shared by the result list and the hot grid. It expects each item view's tag to hold a
	 * Map<String, String> row, which it passes to searchKey unchanged.
	 */
	class List1OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			Map<String, String> tag = (Map<String, String>) v.getTag();
			searchKey(tag);
		}
	}

	public void searchKey(Map<String, String> tag) {
		// The flag goes to 1 before the activity starts, so a second tap that arrives before this
		// screen resumes is ignored; onResume sets it back to 0. Example: a double tap on one row
		// starts only one screen.
		if (global.getIsinSearch() == 0) {
			global.setIsinSearch(1);
			// An "import" of "3" routes to CarListPingXingActivity, and anything else routes to
			// CarListActivity.
			if (tag.get("import").equals("3")){
				Intent intent = new Intent(CarSearchActivity.this, CarListPingXingActivity.class);
				intent.putExtra("psid", tag.get("psid"));
				intent.putExtra("psname", tag.get("name"));
				intent.putExtra("dbmap", (Serializable) tag);
				startActivity(intent);
			} else {
				Intent intent = new Intent(CarSearchActivity.this, CarListActivity.class);
				intent.putExtra("psid", tag.get("psid"));
				intent.putExtra("psname", tag.get("name"));
				intent.putExtra("dbmap", (Serializable) tag);
				startActivity(intent);
			}
			// The row's pbid came from optString, so it is "" when the reply lacked that key.
			addCommon(tag.get("pbid"));
		}
	}

	@Override
	protected void onResume() {
		// Runs on return from the opened list screen and re-enables taps in searchKey.
		if (global.getIsinSearch() == 1) {
			global.setIsinSearch(0);
		}
		super.onResume();
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Sends one request per text change. Replies can come back out of order, so a reply
			// for a keyword that no longer matches the box is ignored.
			initView(s.toString());
		}
	};

	private void initView(final String key) {
		// Any non-empty key, even a single space, takes the search branch and hides the hot grid
		// and its title.
		if (key.length() > 0) {
			itemGrid.setVisibility(View.GONE);
			layout_title11.setVisibility(View.GONE);
			list1.setVisibility(View.VISIBLE);
			long benditime = (new Date()).getTime();
			Map<String, String> map = new HashMap<String, String>();
			map.put("t", "" + (global.getTime() + benditime));
			map.put("keyword", key);
			// key is final so the callback can compare it with the box text when the reply
			// arrives.
			HTTPUtils.get3("/site/search?", map, null, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					if (!key.equals(searchKeyEdit.getText().toString())) {
						return;
					}
					try {
						JSONObject jsonData = new JSONObject(t);
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						} else {
							JSONArray jsonList = jsonData.getJSONArray("l");
							Map<String, String> map;
							List<Map<String, String>> listDate = new ArrayList<Map<String, String>>();

							for (int i = 0; i < jsonList.length(); i++) {
								map = new HashMap<String, String>();
								// optString turns a missing key into "", but "min" uses getString,
								// so a row without it throws and the whole reply is dropped in the
								// catch, keeping the previous results.
								map.put("name", jsonList.getJSONObject(i).optString("name"));
								map.put("psid", jsonList.getJSONObject(i).optString("psid"));
								map.put("import", jsonList.getJSONObject(i).optString("import"));
								map.put("max", jsonList.getJSONObject(i).optString("max"));
								map.put("min", jsonList.getJSONObject(i).getString("min"));
								map.put("leadPic", jsonList.getJSONObject(i).optString("leadPic"));
								map.put("pbid", jsonList.getJSONObject(i).optString("pbid"));
								// "show" is "0" here and "1" for hot rows; apart from the name
								// source, it is the only difference between the two row shapes.
								map.put("show", "0");
								listDate.add(map);
							}
							adapter = new SimpleListAdapter(CarSearchActivity.this, listDate);
							list1.setAdapter(adapter);
							// A new listener instance is attached on every reply and replaces the
							// previous one.
							list1.setOnItemClickListener(new List1OnItemClickListener());
							// An empty "l" still installs an empty adapter, then shows layout_No
							// and a toast.
							if (jsonList.length() == 0) {
								showToast("没有找到相关车型");
								layout_No.setVisibility(View.VISIBLE);
							} else {
								layout_No.setVisibility(View.GONE);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					// On failure only a toast appears; the views keep the state this branch set
					// before the request.
					showToast("网络连接失败");
				}
			});
		} else {
			// This reply is applied without comparing it against the box text; it only fills the
			// grid.
			layout_No.setVisibility(View.GONE);
			layout_title11.setVisibility(View.VISIBLE);
			itemGrid.setVisibility(View.VISIBLE);
			list1.setVisibility(View.GONE);
			long benditime = (new Date()).getTime();
			Map<String, String> map = new HashMap<String, String>();
			map.put("t", "" + (global.getTime() + benditime));
			HTTPUtils.get2("/site/search-hot?", map, null, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						JSONObject jsonData = new JSONObject(t);
						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						} else {
							JSONArray jsonList = jsonData.getJSONArray("l");
							Map<String, String> map;
							List<Map<String, String>> listDate = new ArrayList<Map<String, String>>();

							for (int i = 0; i < jsonList.length(); i++) {
								map = new HashMap<String, String>();
								// Hot rows take their display name from "psname" rather than
								// "name"; "min" again uses getString, so a row missing it drops
								// the reply.
								map.put("name", jsonList.getJSONObject(i).optString("psname"));
								map.put("psid", jsonList.getJSONObject(i).optString("psid"));
								map.put("import", jsonList.getJSONObject(i).optString("import"));
								map.put("max", jsonList.getJSONObject(i).optString("max"));
								map.put("min", jsonList.getJSONObject(i).getString("min"));
								map.put("leadPic", jsonList.getJSONObject(i).optString("leadPic"));
								map.put("pbid", jsonList.getJSONObject(i).optString("pbid"));
								map.put("show", "1");
								listDate.add(map);
							}
							adapter2 = new CarSearchItemsAdapter(CarSearchActivity.this, listDate);
							itemGrid.setAdapter(adapter2);
							// A fully transparent ColorDrawable removes the grid's pressed-item
							// highlight.
							itemGrid.setSelector(new ColorDrawable(0x0));
							// The same listener class as the result list, so hot items go through
							// searchKey and its tap guard too.
							itemGrid.setOnItemClickListener(new List1OnItemClickListener());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					showToast("网络连接失败");
				}
			});
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 2 is AbsListView.SCROLL_STATE_FLING, so the keyboard closes only on a fling, not on a
		// slow touch scroll.
		if (scrollState == 2) {
			InputMethodManager imm = (InputMethodManager) searchKeyEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(searchKeyEdit.getApplicationWindowToken(), 0);
			}
		}
	}

	/**
	 * This is the same recent-list update as on the brand screens: pbid goes first, later copies
	 * of it are skipped, and a ninth id is trimmed from the end. Example: stored "2,6,8" with pbid
	 * "6" saves "6,2,8".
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
		// The synchronous commit stores the list before the "index" broadcast is sent.
		editor.commit();

		ListenerManager.getInstance().sendBroadCast("index");
	}
}
