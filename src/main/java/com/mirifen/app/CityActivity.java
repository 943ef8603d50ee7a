/*
 * Lets the user pick an area (a province, a city or a county) and hands the choice back to the
 * activity that started it. The city list for the province id passed in the launching intent is
 * loaded first into list1. If the province's "iszxs" flag is "0", the province itself is added as
 * the first selectable row. Tapping a province row returns at once. Tapping any other row records
 * its id in selectID and loads that city's counties into list2 inside layout_area. Every return
 * path puts type, id and name in the result intent and in the "area" preferences, then finishes.
 */
package com.mirifen.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mirifen.app.adapter.AreaListAdapter;
import com.mirifen.app.adapter.CityAdapter;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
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

public class CityActivity extends CommonActivity {
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	private ListView list2;
	private ProgressBar progressBar;
	private CityAdapter adapter;
	private RelativeLayout layout_area;
	private String provinceid;
	/**
	 * Id of the city last tapped in list1; empty until the first tap, and nothing here clears it.
	 */
	public String selectID = "";

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the custom-title feature to be requested before setContentView, and
		// setFeatureInt to come after it, so these three calls must stay in this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.city);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);
		Intent intent = getIntent();
		// The launching intent must carry a "provinceid" extra; it becomes the only filter of the
		// city request.
		provinceid = intent.getExtras().getString("provinceid");
		showTitle("选择城市");
		showBackButton();
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Stays visible until either callback of the city request hides it.
		progressBar.setVisibility(View.VISIBLE);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list1);
		// No refresh listener is attached here, so the onRefreshComplete calls in the callbacks
		// only reset the wrapper's state.
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);
		list2 = (ListView) findViewById(R.id.list2);
		layout_area = (RelativeLayout) findViewById(R.id.layout_area);
		list2.setDividerHeight(0);
		initView();
	}

	private void initView() {
		long t1 = new Date().getTime();
		Map<String, String> map = new HashMap<String, String>();
		// The parentheses make the two longs add before string concatenation; for example,
		// getTime() of 5000 and t1 of 1000 give "6000" rather than "50001000".
		map.put("t", "" + (global.getTime() + t1));
		map.put("provinceid", provinceid);

		HTTPUtils.get2("area/city?", map, null,new AjaxCallBack<String>() {

			public void onSuccess(String t) {
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				try {
					JSONObject json = new JSONObject(t);
					// The reply must hold object "l" with a "province" object and a "city" array;
					// a missing key throws, and the catch below only logs it, leaving list1
					// without an adapter.
					JSONObject infoDetailObject = json.getJSONObject("l");
					JSONObject provinceObject = infoDetailObject.getJSONObject("province");
					JSONArray cityArr = infoDetailObject.getJSONArray("city");
					List<Map<String, String>> circleList = new ArrayList<Map<String, String>>();
					// Only when "iszxs" is "0" does the province get its own row of type
					// "province" ahead of the cities; otherwise list1 holds city rows only.
					if (provinceObject.getString("iszxs").equals("0")) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("name", provinceObject.getString("name"));
						map.put("letter", provinceObject.getString("letter"));
						map.put("id", provinceObject.getString("id"));
						map.put("district_id", provinceObject.getString("district_id"));
						map.put("type", "province");
						circleList.add(map);
					}
					for (int i = 0; i < cityArr.length(); i++) {
						JSONObject infoDetail = (JSONObject) cityArr.get(i);
						Map<String, String> map2 = new HashMap<String, String>();
						map2.put("id", infoDetail.getString("id"));
						map2.put("name", infoDetail.getString("name"));
						map2.put("letter", infoDetail.getString("letter"));
						map2.put("type","city");
						circleList.add(map2);
					}
					// The field keeps this adapter so the click listener can call
					// notifyDataSetChanged on it later.
					adapter = new CityAdapter(CityActivity.this, circleList);
					list1.setOnItemClickListener(new List1OnItemClickListener());
					list1.setAdapter(adapter);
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

	class List1OnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			@SuppressWarnings("unchecked")
			Map<String, String> tag = (Map<String, String>) arg1.getTag();
			// The row data comes from the clicked view's tag, so each row view must carry its map
			// as its tag. A "province" row ends the screen; any other type falls to the county
			// lookup.
			if(tag.get("type").equals("province")){
				Intent intent = new Intent();
				intent.putExtra("type",tag.get("type"));
				intent.putExtra("id",tag.get("id"));
				intent.putExtra("name",tag.get("name"));
				// The same three values go to the caller and to preferences, so both stay in step.
				setResult(RESULT_OK, intent);
				SharedPreferences pre = getSharedPreferences("area",MODE_PRIVATE);
				SharedPreferences.Editor editor = pre.edit();
				editor.putString("areaType", tag.get("type"));
				editor.putString("areaId", tag.get("id"));
				editor.putString("areaName", tag.get("name"));
				editor.commit();
				finish();
			}else{
				// Records the city before the redraw, then requests its counties.
				selectID=tag.get("id");
				adapter.notifyDataSetChanged();
				getArea(tag.get("id"));
			}
		}
		
	}
	
	private void getArea(String cityid){
		long t1 = new Date().getTime();
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + t1));
		map.put("cityid", cityid);

		HTTPUtils.get2("area/county?", map, null,new AjaxCallBack<String>() {

			public void onSuccess(String t) {
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				try {
					JSONObject json = new JSONObject(t);
					JSONObject infoDetailObject = json.getJSONObject("l");
					// The city object becomes the first row, typed "city", so the user can pick
					// the whole city; rows from the "county" array follow, typed "county".
					JSONObject provinceObject = infoDetailObject.getJSONObject("city");
					JSONArray cityArr = infoDetailObject.getJSONArray("county");
					List<Map<String, String>> circleList = new ArrayList<Map<String, String>>();
					Map<String, String> map = new HashMap<String, String>();
					map.put("name", provinceObject.getString("name"));
					map.put("letter", provinceObject.getString("letter"));
					map.put("id", provinceObject.getString("id"));
					map.put("provinceid", provinceObject.getString("provinceid"));
					map.put("type", "city");
					circleList.add(map);
					for (int i = 0; i < cityArr.length(); i++) {
						JSONObject infoDetail = (JSONObject) cityArr.get(i);
						Map<String, String> map2 = new HashMap<String, String>();
						map2.put("id", infoDetail.getString("id"));
						map2.put("name", infoDetail.getString("name"));
						map2.put("letter", infoDetail.getString("letter"));
						map2.put("type","county");
						circleList.add(map2);
					}
					// layout_area appears only after a county reply parses. Each later city tap
					// replaces list2's adapter and listener. The local adapter shadows the field,
					// so the field keeps list1's adapter.
					layout_area.setVisibility(View.VISIBLE);
					AreaListAdapter adapter = new AreaListAdapter(CityActivity.this, circleList);
					list2.setOnItemClickListener(new List2OnItemClickListener());
					list2.setAdapter(adapter);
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
	
	class List2OnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			@SuppressWarnings("unchecked")
			Map<String, String> tag = (Map<String, String>) arg1.getTag();
			Intent intent = new Intent();
			intent.putExtra("type",tag.get("type"));
			intent.putExtra("id",tag.get("id"));
			intent.putExtra("name",tag.get("name"));
			// A list2 row returns its own type, "city" or "county", through the same result and
			// preference keys as a province row.
			setResult(RESULT_OK, intent);
			SharedPreferences pre = getSharedPreferences("area",MODE_PRIVATE);
			SharedPreferences.Editor editor = pre.edit();
			editor.putString("areaType", tag.get("type"));
			editor.putString("areaId", tag.get("id"));
			editor.putString("areaName", tag.get("name"));
			editor.commit();
			finish();
		}
		
	}
}
