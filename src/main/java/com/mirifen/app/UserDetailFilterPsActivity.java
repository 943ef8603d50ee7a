/*
 * Lets the user pick a car series within one brand, as the second step after
 * UserDetailFilterActivity. onCreate reads pbid, pbname, pic and uid from the intent, shows the
 * brand image and name as a header, marks the result canceled and calls initView, which loads
 * dealer/pseries into grouped list rows. The "any series" button returns the brand alone, and
 * clickListItem returns the brand plus a series. Both finish with RESULT_OK, so the caller
 * receives pbid, psid and name.
 */
package com.mirifen.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirifen.app.adapter.SimpeGroupItem;
import com.mirifen.app.adapter.UserDetailFilterPsAdapter;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
import com.facebook.drawee.view.SimpleDraweeView;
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

public class UserDetailFilterPsActivity extends CommonActivity {

	private PullToRefreshListView mPullRefreshListView;
	private Intent intent;
	private String pbid = "";
	private String pbname = "";
	private String pic = "";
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
		// 0 is RESULT_CANCELED, so back navigation returns no choice and the caller stays open.
		setResult(0, intent);
		
		pbid = intent.getExtras().getString("pbid");
		pbname = intent.getExtras().getString("pbname");
		pic = intent.getExtras().getString("pic");
		uid = intent.getExtras().getString("uid");
		
		showTitle("选择车系");
		showBackButton();
		
		SimpleDraweeView itemImage = (SimpleDraweeView) findViewById(R.id.itemImage);
		// pic is the brand row's "img" value, passed to the drawee view as a parsed Uri.
		Uri uri = Uri.parse(pic);
		itemImage.setImageURI(uri);
		
		TextView itemContent = (TextView) findViewById(R.id.itemContent);
		itemContent.setText(intent.getExtras().getString("pbname"));
		
		TextView bxTextView = (TextView) findViewById(R.id.bxTextView);
		bxTextView.setText("不限车系");
		bxTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty psid with the brand's id and name means the whole brand is chosen.
				intent.putExtra("pbid", pbid);
				intent.putExtra("psid", "");
				intent.putExtra("name", pbname);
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
		map.put("pbid", pbid);
		// The dealer id is sent as "dealerid" here, although the caller passed it under "uid".
		map.put("dealerid", uid);

		HTTPUtils.get2("dealer/pseries?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {	
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				
				JSONObject jsonData;
				try {
					jsonData = new JSONObject(t);

					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						JSONArray pbrandsArr = jsonData.getJSONArray("l");

						List<SimpeGroupItem> listData = new ArrayList<SimpeGroupItem>();
						// Groups are headed by "brand_name" and list their "pseries". Unlike the
						// brand screen, every series entry becomes a row, with leadPic stored as
						// "pic" and psname as "name".
						for (int i = 0; i < pbrandsArr.length(); i++) {
							JSONObject detailInfo = (JSONObject) pbrandsArr
									.get(i);

							List<Map<String, String>> groupList = new ArrayList<Map<String, String>>();
							// The array is fetched from detailInfo again for each loop condition
							// check and each item read.
							for (int j = 0; j < detailInfo
									.getJSONArray("pseries").length(); j++) {
								JSONObject detailInfo2 = (JSONObject) detailInfo
										.getJSONArray("pseries").get(j);

								Map<String, String> map = new HashMap<String, String>();
								map.put("psid", detailInfo2.getString("psid"));
								map.put("pic", detailInfo2.getString("leadPic"));
								map.put("price", detailInfo2.getString("price"));
								map.put("name", detailInfo2.getString("psname"));
								groupList.add(map);
							}

							listData.add(new SimpeGroupItem(detailInfo
									.getString("brand_name"), groupList));
						}

						UserDetailFilterPsAdapter adapter = new UserDetailFilterPsAdapter(
								UserDetailFilterPsActivity.this, listData);

						list1.setAdapter(adapter);
					}
				} catch (Exception e) {
					// Parsing failures are only logged, so the list keeps whatever adapter it had.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Hides both loading indicators before reporting the network failure with a toast.
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				
				showToast("网络连接失败");
			}
		});
	}
	
	/**
	 * Builds a new result intent from the brand id in the field and the chosen row's psid and
	 * name; the brand screen reads these in onActivityResult for request code 1.
	 */
	public void clickListItem(Map<String, String> map) {
		super.clickListItem(map);

		Intent intent = new Intent();
		intent.putExtra("pbid", pbid);
		intent.putExtra("psid", map.get("psid"));
		intent.putExtra("name", map.get("name"));
		setResult(RESULT_OK, intent);
		finish();
	}
}
