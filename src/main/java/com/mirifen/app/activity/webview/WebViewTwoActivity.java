package com.mirifen.app.activity.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.mirifen.app.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Plain page for the user agreement and privacy policy linked from the consent popup (extras
 * "url", "title"). It uses the system WebView, because it opens before the user has agreed and
 * before Global.init() has set up the X5 kernel and the JS bridges. For the same reason it is a
 * plain SupportActivity: BaseActivity injects through ARouter, which is set up only after consent.
 */
public class WebViewTwoActivity extends SupportActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_two);
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        View back = findViewById(R.id.leftButton);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());
        mProgressBar = findViewById(R.id.web_two_progress);
        mWebView = findViewById(R.id.web_two_web_view);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when the next page starts loading.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a "url" extra the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back steps through the page history before closing the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy to release its resources with the page.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
