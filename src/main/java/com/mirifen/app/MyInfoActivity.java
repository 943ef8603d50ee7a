/*
 * Shows the signed-in user's profile as a pull-to-refresh list and lets the user change the avatar
 * or nickname. initView requests "user/info?", turns the returned user object into three row maps
 * and binds them to MyInfoAdapter. Tapping a row opens either an image picker (request code 2) or
 * the nickname editor (request code 3). onActivityResult either uploads the picked image through
 * saveImage or reloads the profile, and a successful upload also calls initView to refresh the
 * list.
 */
package com.mirifen.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirifen.app.adapter.MyInfoAdapter;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;
import com.mirifen.app.utils.ImageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends CommonActivity {
	private PullToRefreshListView mPullRefreshListView;
	private ListView list1;
	/**
	 * Replaced with a new list on each successful load, so stale rows never mix with fresh ones.
	 */
	private List<Map<String, String>> dataList;
	private ProgressBar progressBar;
	private boolean isToPhoto = false;
	/**
	 * Paths returned by the image picker; saveImage reads only index 0.
	 */
	private ArrayList<String> mSelectPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.base_list_refresh);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		showTitle("个人信息");
		showBackButton();

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Stays visible until the first request succeeds or fails.
		progressBar.setVisibility(View.VISIBLE);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.list1);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				initView();
			}
		});

		list1 = mPullRefreshListView.getRefreshableView();
		list1.setDividerHeight(0);

		// First load; later loads come from pull-to-refresh, onActivityResult and a successful
		// avatar upload.
		initView();
	}

	public void initView() {
		long benditime = new java.util.Date().getTime();// 本地当前时间戳
		final Map<String, String> map = new HashMap<String, String>();
		// The request time is local epoch milliseconds plus the value from global.getTime(), sent
		// as a decimal string.
		map.put("t", (benditime + global.getTime()) + "");
		map.put("uid", global.getUid());

		HTTPUtils.get2("user/info?", map, null, new AjaxCallBack<String>() {
			public void onSuccess(String s) {
				// Both callbacks hide the spinner and end the pull-to-refresh, so the indicator
				// never stays spinning.
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				try {
					final JSONObject jsonData = new JSONObject(s);

					// A status "s" of 1 means the server refused the request, and "c" holds the
					// message; any other value is treated as success.
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						final JSONObject userOb = jsonData.getJSONObject("user");
						// Row order matters: the avatar row comes first, then nick, then phone,
						// and only the last row has isBottom "1".
						dataList = new ArrayList<Map<String, String>>();
						Map<String, String> map = new HashMap<String, String>();
						map.put("tag", "avatar");
						// The avatar row also carries the phone number, so that one row can show
						// both.
						map.put("avatar", userOb.getString("avatar"));
						map.put("phone", userOb.getString("phone"));
						map.put("isBottom", "0");
						dataList.add(map);

						map = new HashMap<String, String>();
						map.put("tag", "nick");
						map.put("title", "昵称");
						map.put("content", userOb.getString("nick"));
						map.put("isBottom", "0");
						dataList.add(map);

						map = new HashMap<String, String>();
						map.put("tag", "phone");
						map.put("title", "注册手机号");
						map.put("content", userOb.getString("phone"));
						map.put("isBottom", "1");
						dataList.add(map);

						MyInfoAdapter adapter = new MyInfoAdapter(MyInfoActivity.this, dataList);
						list1.setAdapter(adapter);
						// The adapter and listener are set again on every load.
						list1.setOnItemClickListener(new List1OnItemClickListener());
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				progressBar.setVisibility(View.GONE);
				mPullRefreshListView.onRefreshComplete();
				showToast("网络连接失败");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled picker, are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				mSelectPath = data.getStringArrayListExtra("select_result");
				saveImage();
			} else {
				// Covers request code 3 from the nickname editor, and any other OK result, by
				// reloading the profile.
				initView();
			}
		}
	}

	class List1OnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			@SuppressWarnings("unchecked")
			Map<String, String> tagMap = (Map<String, String>) v.getTag();
			String tag = tagMap.get("tag");
			// The phone row matches neither branch, so tapping it does nothing.
			if (tag.equals("avatar")) {
				photoDo();
			} else if (tag.equals("nick")) {
				Intent intent = new Intent(MyInfoActivity.this, MyInfoNickActivity.class);
				intent.putExtra("nick", tagMap.get("content"));
				startActivityForResult(intent, 3);
			}
		}
	}

	private void photoDo() {
		Intent intent = new Intent(MyInfoActivity.this, MultiImageSelectorActivity.class);
		// 是否显示拍摄图片
		intent.putExtra("show_camera", true);
		// 最大可选择图片数量
		intent.putExtra("max_select_count", 1);
		// 选择模式
		intent.putExtra("select_count_mode", 1);
		// Request code 2 sends the result to the saveImage path in onActivityResult.
		startActivityForResult(intent, 2);
	}

	/**
	 * Uploads the first picked image as the new avatar; mSelectPath must already hold at least one
	 * path.
	 */
	private void saveImage() {
		Bitmap bitmap = ImageUtils.loadBitmap(mSelectPath.get(0));
		byte[] myByteArray = ImageUtils.bitmapToByte(bitmap);
		// If the bitmap cannot be turned into bytes, nothing is uploaded and no message is shown.
		if (myByteArray != null) {
			showLoading("上传图片...");
			java.util.Date beginTime = new java.util.Date();
			Long timestamp = beginTime.getTime() + global.getTime();
			final Map<String, String> map = new HashMap<String, String>();
			map.put("t", timestamp + "");
			map.put("uid", global.getUid());
			AjaxParams params = new AjaxParams();
			params.put("filedata", new ByteArrayInputStream(myByteArray), "maiche168", "image/*");

			HTTPUtils.post("user/avatar?", map, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					hideLoading();
					try {
						JSONObject jsonData = new JSONObject(t);

						if (jsonData.getInt("s") == 1) {
							showDialog(jsonData.getString("c"));
						} else {
							// Reloading the profile makes the list show the new avatar.
							initView();
							showToast("头像上传成功");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					hideLoading();
					showToast("网络连接失败");
				}
			});
		}

	}

}
