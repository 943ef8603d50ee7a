/*
 * Shows a dealer's "about" screen for the "uid" extra in the launching intent. onCreate builds the
 * views and calls initView, which requests dealer/about; on success it fills the ListView with
 * separator, title, phone and optional web rows and loads the returned url into the WebView. The
 * list starts hidden and the progress bar visible. The list appears once any response or failure
 * arrives, and the bar is hidden by the page-finished hook or on failure. Tapping a phone row goes
 * through List1OnItemClickListener to telDo, which asks for confirmation and then dials.
 */
package com.mirifen.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mirifen.app.adapter.UserDetailBaseAdapter;
import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailBaseActivity extends CommonActivity {

	private String uid;
	private ListView list1;
	/**
	 * Row maps for the adapter; each has a "tag" key ("sep", "title", "tel" or "web") that the
	 * click listener checks.
	 */
	private List<Map<String, String>> dataList;
	private WebView mWebView;
	private ProgressBar progressBar;
	
	/**
	 * Number of the tapped phone row, kept in a field so the dialog's call button can read it
	 * after telDo has returned.
	 */
	private String tel_selected;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title must be requested before setContentView adds content, or the window
		// throws; setFeatureInt then installs the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.user_detail_base);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		uid = this.getIntent().getExtras().getString("uid");

		showTitle("关于我们");
		showBackButton();

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		
		list1 = (ListView) findViewById(R.id.list1);
		list1.setVisibility(View.GONE);
		list1.setDividerHeight(0);
		
		mWebView = (WebView) findViewById(R.id.mWebView);

		initView();
	}

	private void initView() {
		// The "t" parameter is global.getTime() plus the device clock in milliseconds.
		long benditime = new Date().getTime();
		final Map<String, String> map = new HashMap<String, String>();
		map.put("t", "" + (global.getTime() + benditime));
		map.put("uid", uid);

		HTTPUtils.get2("dealer/about?", map, null, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				list1.setVisibility(View.VISIBLE);

				JSONObject jsonData;
				try {
					jsonData = new JSONObject(t);

					// An "s" of 1 is treated as an error and its "c" text is shown in a dialog;
					// any other value is read as data under "l".
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					} else {
						JSONObject userBaseObject = jsonData
								.getJSONObject("l");

						JSONArray phoneArr = userBaseObject
								.getJSONArray("phone");

						// Row order is separator, title block, separator, one "tel" row per phone
						// entry, then a "web" row only if url is non-empty; two phones and a url
						// give six rows.
						dataList = new ArrayList<Map<String, String>>();

						Map<String, String> map = new HashMap<String, String>();
						map.put("tag", "sep");
						dataList.add(map);

						map = new HashMap<String, String>();
						map.put("tag", "title");
						map.put("content", userBaseObject.getString("title"));
						map.put("type2", userBaseObject.getString("type2"));
						map.put("address", userBaseObject.getString("address"));
						dataList.add(map);

						map = new HashMap<String, String>();
						map.put("tag", "sep");
						dataList.add(map);

						for (int i = 0; i < phoneArr.length(); i++) {
							map = new HashMap<String, String>();
							map.put("tag", "tel");
							map.put("title", "客服电话：");
							map.put("content", phoneArr.getString(i));
							dataList.add(map);
						}

						if (!userBaseObject.getString("url").equals("")) {
							map = new HashMap<String, String>();
							map.put("tag", "web");
							dataList.add(map);
						}

						UserDetailBaseAdapter adapter = new UserDetailBaseAdapter(
								UserDetailBaseActivity.this, dataList);
						list1.setAdapter(adapter);
						list1.setOnItemClickListener(new List1OnItemClickListener());

						WebSettings webSettings = mWebView.getSettings();
				        //设置支持javascript脚本
				        webSettings.setJavaScriptEnabled(true);
				        webSettings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
				        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
				        //默认不使用缓存
				        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				        
				        // The current time is appended as "t" so each load has a distinct address.
				        // The separator is "&" if the url already has a query, so "a.html?x=1"
				        // becomes "a.html?x=1&t=..." and "a.html" becomes "a.html?t=...".
				        long currentTime = (new Date()).getTime();

				        if (userBaseObject.getString("url").contains("?")) {
				            mWebView.loadUrl(userBaseObject.getString("url") + "&t=" + String.valueOf(currentTime));
				        } else {
				            mWebView.loadUrl(userBaseObject.getString("url") + "?t=" + String.valueOf(currentTime));
				        }
				        
				        //不使用系统自带浏览器，直接在本页面加载
				        mWebView.setWebViewClient(new WebViewClient() {
				        	@Override
							public void onPageStarted(WebView view, String url,
				            		Bitmap favicon) {
				                // Every page load, including followed links, shows the bar again;
				                // onPageFinished hides it.
				                progressBar.setVisibility(View.VISIBLE);
				                super.onPageStarted(view, url, favicon);
				            }
				            @Override
							public boolean shouldOverrideUrlLoading(WebView webview, String url) {
				                return false;
				            }

				            @Override
							public void onPageFinished(WebView view, String url) {
				                progressBar.setVisibility(View.GONE);
				                super.onPageFinished(view, url);
				            }

				        });
					}
				} catch (JSONException e) {
					// Parse errors are only logged; the list stays visible but may have no
					// adapter.
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On network failure the list is revealed as well, so the screen leaves its
				// loading state, and a toast reports the error.
				progressBar.setVisibility(View.GONE);
				list1.setVisibility(View.VISIBLE);

				showToast("网络连接失败");
			}
		});

	}
	
	/**
	 * Casts the clicked row view's tag to a row map; rows other than "tel" do nothing.
	 */
	class List1OnItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			@SuppressWarnings("unchecked")
			Map<String, String> tagMap = (Map<String, String>) view.getTag();
			if (tagMap.get("tag").equals("tel")) {
				telDo(tagMap.get("content"));
			}
		}
	}
	
	/**
	 * Shows a non-cancelable dialog with the number, so only its buttons close it. "呼叫" starts an
	 * ACTION_CALL intent for "tel:" plus the number, which places the call directly and needs the
	 * CALL_PHONE permission; "取消" only closes the dialog.
	 */
	private void telDo(String phone) {
		tel_selected = phone;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("拨打电话");
		builder.setMessage(tel_selected);
		builder.setCancelable(false);
		builder.setPositiveButton("呼叫",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int id) {
						Intent intent = new Intent(
								Intent.ACTION_CALL, Uri
										.parse("tel:"
												+ tel_selected));
						startActivity(intent);
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
}
