/*
 * Shows one promotion's content page in a WebView. It asks the content endpoint, using the aid it
 * was launched with, for the page url, the share fields and an expiry flag, then loads that url.
 * The sign-up button is hidden when acid is "3" or when the response marks the promotion expired.
 * Otherwise the button opens ActivityDetailJoinActivity for a result. When that screen reports
 * success, this one also finishes with RESULT_OK so the result reaches its own caller.
 */
package com.mirifen.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mirifen.app.common.CommonActivity;
import com.mirifen.app.utils.HTTPUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class ActivityDetailActivity extends CommonActivity {
	private ProgressBar progressBar;
	private WebView mWebView;
	private Button itemButton;
	private String aid,title,acid,url,isTimeout;
	private String share_url,share_img,share_title,share_introduction;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.activity_detail);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_2);
		
		Intent intent = this.getIntent();
		// Extras must be present. A missing acid is null, and the equals check below then throws.
		Bundle dataBundle = intent.getExtras();	
		aid = dataBundle.getString("aid");
		title = dataBundle.getString("title");
		acid = dataBundle.getString("acid");
		
		showTitle("促销详情");
		showBackButton();
		ImageView rightButton = (ImageView) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityDetailActivity.this, ShareActivity.class);
				intent.putExtra("from", ShareActivity.FX_FROM_ACT);
				// Until the content response arrives, the share fields are still null and are
				// passed on as such.
				intent.putExtra("share_url", share_url);
				intent.putExtra("share_img", share_img);
				intent.putExtra("share_title", share_title);
				intent.putExtra("share_introduction", share_introduction);
				startActivity(intent);
				
			}
		});

		
		itemButton = (Button) findViewById(R.id.itemButton);
		if (acid.equals("3")) {
			itemButton.setVisibility(View.GONE);
		}else{
			itemButton.setVisibility(View.VISIBLE);
		}
		itemButton.setText("立即报名");
		itemButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityDetailActivity.this, ActivityDetailJoinActivity.class);
				intent.putExtra("aid", aid);
				intent.putExtra("mname", title);
				intent.putExtra("share_url", share_url);
				intent.putExtra("share_img", share_img);
				intent.putExtra("share_title", share_title);
				intent.putExtra("share_introduction", share_introduction);
				// Request code 1 is the one onActivityResult checks for.
				startActivityForResult(intent,1);
			}
		});
		mWebView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 与js交互
		webSettings.setUseWideViewPort(true);// 调整到适合webview大小.
		webSettings.setLoadWithOverviewMode(true);
		// Skipping the cache, together with the t parameter appended to the url later, makes every
		// visit fetch the page fresh.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		initView();
	}

	private void initView() {
		long benditime = new Date().getTime();
		Map<String, String> map = new HashMap<String, String>();
		map.put("t", (global.getTime() + benditime) + "");
		map.put("aid", aid);
		HTTPUtils.get2("dealer/content?", map, null, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				progressBar.setVisibility(View.GONE);
				try {
					JSONObject jsonData = new JSONObject(t);
					if (jsonData.getInt("s") == 1) {
						showDialog(jsonData.getString("c"));
					}else{
						// All six fields must be present in l. Any missing one throws
						// JSONException, which skips the rest, including the page load.
						url = jsonData.getJSONObject("l").getString("url");
						isTimeout = jsonData.getJSONObject("l").getString("isTimeout");
						share_url = jsonData.getJSONObject("l").getString("share_url");
						share_img = jsonData.getJSONObject("l").getString("share_img");
						share_title = jsonData.getJSONObject("l").getString("share_title");
						share_introduction = jsonData.getJSONObject("l").getString("share_introduction");
						
						// This only hides the button; it never re-shows one that the acid check in
						// onCreate already hid.
						if (isTimeout.equals("1")) {
							itemButton.setVisibility(View.GONE);
						}
						long currentTime = new Date().getTime();
						// Example: a url that already has a query gets &t=<current millis>
						// appended; a url without ? gets ?t=<current millis>.
						if (url.contains("?")) {
							mWebView.loadUrl(url + "&t=" + String.valueOf(currentTime));
						}else{
							mWebView.loadUrl(url + "?t=" + String.valueOf(currentTime));
						}
						mWebView.setWebViewClient(new WebViewClient() {

							@Override
							public void onPageStarted(WebView view, String url,Bitmap favicon) {
								progressBar.setVisibility(View.VISIBLE);
								super.onPageStarted(view, url, favicon);
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								progressBar.setVisibility(View.GONE);
								super.onPageFinished(view, url);
							}

							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								// Returning true for every url means the WebView never navigates
								// on its own. tel: links go to ACTION_VIEW, http and https load in
								// this same view, and any other scheme is ignored.
								if (url.startsWith("tel:")) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW, Uri.parse(url));
									startActivity(intent);
								} else if (url.startsWith("http:")
										|| url.startsWith("https:")) {
									view.loadUrl(url);
								}
								return true;
							}

						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// The button stays in whatever state onCreate set, and no page is loaded.
				progressBar.setVisibility(View.GONE);
				showToast("网络连接失败");
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history. Only the first press, not auto-repeats, steps
		// back a page.
		if ((mWebView.canGoBack()) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			mWebView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode==1) {
				// Passes the sign-up success on to the list screen and closes this detail page
				// along with the finished join screen.
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
