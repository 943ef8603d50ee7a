/*
 * Loads the "url" extra into a WebView with JavaScript on, titled from the "title" extra. Back
 * steps through the page history before it closes the screen, and the WebView is destroyed with
 * the activity.
 */
package com.mirifen.app;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirifen.app.common.CommonActivity;

/**
 * Web page of the older version (extras "title", "url"): the about page and the opening-screen
 * link, under the custom title bar.
 */
public class WebActivity extends CommonActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		webView = new WebView(this);
		setContentView(webView);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		showTitle(getIntent().getStringExtra("title"));
		showBackButton();

		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links open inside this WebView instead of being handed to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// A missing "url" leaves an empty page under the title.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Destroyed before super.onDestroy, while the activity is still being torn down.
		webView.destroy();
		super.onDestroy();
	}
}
