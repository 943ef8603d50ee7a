/*
 * Shows the user's favourite car series. When global.getUid() is empty, rows come from FavoriteCar
 * records in the local FinalDb; otherwise they come from the "user/store-get?" request. Both paths
 * fill dataList with the same keys (import, psid, name, max, min, leadPic), so one adapter class
 * and one click listener serve both. Pull-to-refresh, the first load and a "1" passed to
 * notifyActivity all make the same uid check. The fragment registers with ListenerManager after
 * its first load and unregisters in onDestroy. Tapping a row opens a car list screen, chosen by
 * the row's "import" value.
 */
package com.mirifen.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.adapter.CollectFragmentOneAdapter;
import com.mirifen.app.common.CommonFragment;
import com.mirifen.app.data.FavoriteCar;
import com.mirifen.app.listener.RefreshListener;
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

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectFragmentOne extends CommonFragment implements RefreshListener {
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	private CollectFragmentOneAdapter adapter;
	private RelativeLayout layout_No;
	private ProgressBar progressBar;
	private FinalDb db;
	/**
	 * Each load assigns a new list rather than clearing this one, so every load also builds a new
	 * adapter around the new list.
	 */
	private List<Map<String, String>> dataList=new ArrayList<Map<String, String>>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.collect_common, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The local database must exist before the first load below, because initView2 reads from
		// it.
		db = FinalDb.create(activity);
		progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		layout_No = (RelativeLayout) getView().findViewById(R.id.layout_No);
		TextView noText = (TextView) getView().findViewById(R.id.noText);
		noText.setText("您还没有收藏任何车型");
		mPullRefreshListView = (PullToRefreshListView) getView().findViewById(R.id.list1);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Same uid check as the first load and notifyActivity: an empty uid reads local
				// favourites, any other uid asks the server.
				if(global.getUid().equals("")){
					initView2();
				}else{
					initView();
				}
			}
		});
		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);
		if(global.getUid().equals("")){
			initView2();
		}else{
			initView();
		}
		// Registered only after the first load has started; onDestroy removes it again.
		ListenerManager.getInstance().registerListtener(this);
	}

	public void initView() {
		long t1 = new Date().getTime();
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + t1));
		// Type "1" and the current uid select this user's saved car series on the server; this
		// path runs only for a non-empty uid.
		map.put("type", "1");
		map.put("uid", global.getUid());
		HTTPUtils.get2("user/store-get?", map, null,new AjaxCallBack<String>() {
			
			public void onSuccess(String t) {
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				try {
					JSONObject jsonData = new JSONObject(t);
					// optInt gives 0 when "s" is absent, so only an explicit 1 shows the "c"
					// message in a dialog; in that case the list on screen is left unchanged.
					if(jsonData.optInt("s")==1){
						showDialog(jsonData.getString("c"));
					}else{
						// A missing "list" throws, and the catch only logs it; the progress bar
						// has already been hidden, so the previous list stays on screen.
						JSONArray baojiaList = jsonData.getJSONArray("list");
						dataList=new ArrayList<Map<String, String>>();
						for (int i = 0; i < baojiaList.length(); i++) {
							JSONObject infoJson = baojiaList.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("import", infoJson.optString("import"));
							map.put("psid", infoJson.optString("psid"));
							map.put("name", infoJson.optString("pseries_name"));
							map.put("max", infoJson.optString("max_price"));
							map.put("min", infoJson.optString("min_price"));
							map.put("leadPic", infoJson.optString("ps_leadPic"));
							dataList.add(map);
						}
						adapter = new CollectFragmentOneAdapter(activity, dataList);
						list1.setAdapter(adapter);
						list1.setOnItemClickListener(new list1OnItemClickListener());
						// An empty reply shows the layout_No placeholder instead of the list.
						if (dataList.size() == 0) {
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
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				showToast("网络连接失败");
			}
		});
	}
	
	//查询本地收藏
	private void initView2() {
		// Reads the rows backwards, so findAll's order is reversed on screen: records A, B, C
		// appear as C, B, A.
		dataList=new ArrayList<Map<String,String>>();
		List<FavoriteCar> list = db.findAll(FavoriteCar.class);
		for (int i = list.size() - 1; i >= 0; i--) {
			FavoriteCar ob = list.get(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("import", ob.get_import());
			map.put("leadPic", ob.getLeadPic());
			map.put("max", ob.getMax());
			map.put("min", ob.getMin());
			map.put("name", ob.getName());
			map.put("psid", ob.getPsid());
			dataList.add(map);
		}
		// The reply body is never read. Both callbacks show the already built local list, so the
		// list appears only once this request finishes, and failure adds a toast.
		HTTPUtils.get("site/time?", null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				adapter = new CollectFragmentOneAdapter(activity, dataList);
				list1.setAdapter(adapter);
				list1.setOnItemClickListener(new list1OnItemClickListener());
				if (dataList.size() == 0) {
					layout_No.setVisibility(View.VISIBLE);
				} else {
					layout_No.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				adapter = new CollectFragmentOneAdapter(activity, dataList);
				list1.setAdapter(adapter);
				list1.setOnItemClickListener(new list1OnItemClickListener());
				if (dataList.size() == 0) {
					layout_No.setVisibility(View.VISIBLE);
				} else {
					layout_No.setVisibility(View.GONE);
				}
				showToast("网络连接失败");
			}
		});
	}

	class list1OnItemClickListener implements AdapterView.OnItemClickListener {
		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			Map<String, String> tag = (Map<String, String>) arg1.getTag();
			// Rows without a "psid" ignore the tap.
			if (tag.get("psid") != null) {
				// An "import" of "3" opens CarListPingXingActivity; any other value opens
				// CarListActivity. Both get the same three extras.
				if (tag.get("import").equals("3")) {
					Intent intent = new Intent(activity, CarListPingXingActivity.class);
					intent.putExtra("psid", tag.get("psid"));
					intent.putExtra("psname", tag.get("name"));
					// The whole row map goes along as "dbmap"; the maps built in this class are
					// HashMaps, which are Serializable.
					intent.putExtra("dbmap", (Serializable) tag);
					startActivity(intent);
				} else {
					Intent intent = new Intent(activity, CarListActivity.class);
					intent.putExtra("psid", tag.get("psid"));
					intent.putExtra("psname", tag.get("name"));
					intent.putExtra("dbmap", (Serializable) tag);
					startActivity(intent);
				}
			}
		}
	}

	@Override
	public void notifyActivity(String value) {
		// Only the value "1" triggers a reload; any other notification is ignored.
		if(value.equals("1")){
			if (global.getUid().equals("")) {
				initView2();
			} else {
				initView();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering stops ListenerManager from calling notifyActivity on a destroyed fragment.
		ListenerManager.getInstance().unRegisterListener(this);
	}
}
