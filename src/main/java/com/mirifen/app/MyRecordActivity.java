/*
 * Shows a browsing history of car listings that is stored in the local FinalDb database, newest
 * first. Each time the screen resumes or is pulled to refresh, initView trims the table to 20
 * records, reads it again, and rebuilds the adapter from one map per record. Tapping an entry
 * records it again through DbUtils.insertRecord and opens CarDetailActivity with its id and row
 * map.
 */
package com.mirifen.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirifen.app.adapter.MyRecordAdapter;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.data.Record;
import com.mirifen.app.utils.DbUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

@SuppressLint("InflateParams")
public class MyRecordActivity extends CommonActivity {
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	private MyRecordAdapter adapter;
	private List<Map<String, String>> carListItems = new ArrayList<Map<String, String>>();
	private ProgressBar progressBar;
	private FinalDb db;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.my_record);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		// Opened once here and used for every trim and read in initView.
		db = FinalDb.create(this);
		showTitle("浏览记录");
		showBackButton();
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list1);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				initView();
			}
		});
		list1 = mPullRefreshListView.getRefreshableView();
		// The list is not filled here; onResume, which always runs after onCreate, does the first
		// load.
		list1.setDividerHeight(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means returning from a detail screen shows the updated
		// history.
		initView();
	}

	private void initView() {
		List<Record> recordList = db.findAll(Record.class);
		// keep only the 20 most recent records
		if (recordList.size() >= 20) {
			for (int i = 0; i < recordList.size() - 20; i++) {
				Record ob = recordList.get(i);
				db.delete(ob);
			}
		}
		carListItems = new ArrayList<Map<String, String>>();

		// The table is read again so that the deleted records are not shown.
		recordList = db.findAll(Record.class);
		// newest first
		for (int i = (recordList.size() - 1); i >= 0; i--) {
			Record ob = recordList.get(i);
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", ob.getMname());
			map.put("uid", ob.getUid());
			map.put("id", ob.getCid());
			map.put("title2", ob.getColor());
			map.put("mode", ob.getMode());
			map.put("price", ob.getPrice());
			map.put("price1", ob.getM_price());
			map.put("configure", ob.getConfigure());
			map.put("address", ob.getAddress());
			map.put("user_name", ob.getUser_name());
			map.put("pdate", ob.getAdate());
			map.put("type2", ob.getType2());
			map.put("hasPhoto", ob.getHasPhoto());
			map.put("phone", ob.getPhone());
			carListItems.add(map);
		}
		progressBar.setVisibility(View.GONE);
		// Ends the refresh indicator after a fixed 1000 ms delay, even though the read above is
		// already done.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullRefreshListView.onRefreshComplete();
			}
		}, 1000);
		adapter = new MyRecordAdapter(MyRecordActivity.this, carListItems);
		list1.setAdapter(adapter);
		list1.setOnItemClickListener(new list1OnItemClickListener());
	}

	class list1OnItemClickListener implements AdapterView.OnItemClickListener {
		@SuppressWarnings("unchecked")
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			try {
				// Each row view's tag must be its record map; if the cast or anything after it
				// throws, the error is only printed and no screen opens.
				Map<String, String> tagMap = (Map<String, String>) v.getTag();
				DbUtils.insertRecord(tagMap);
				Intent intent = new Intent(MyRecordActivity.this, CarDetailActivity.class);
				intent.putExtra("infoId", tagMap.get("id"));
				// Passing the map as Serializable only works if the tag's map type is
				// serializable.
				intent.putExtra("dbmap", (Serializable) tagMap);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
