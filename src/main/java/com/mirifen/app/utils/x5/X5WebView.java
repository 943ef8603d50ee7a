/*
 * Configures the WVJBWebView's settings from each constructor and installs its own X5WebViewClient
 * and X5WebChromeClient. Both setters are overridden so the getters return the last client of the
 * X5 type set on the view, and a new X5WebViewClient without a listener inherits the one of the
 * client it replaces.
 */
package com.mirifen.app.utils.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's X5 web view: a WVJBWebView (with its JavaScript bridge) set up for the app's pages,
 * with an X5WebViewClient and an X5WebChromeClient that report loading to the screen.
 */
public class X5WebView extends WVJBWebView {

    private X5WebViewClient mX5WebViewClient;
    private X5WebChromeClient mX5WebChromeClient;

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        // JavaScript and DOM storage are enabled for the app's pages; wide viewport with overview
        // mode fits wide pages to the screen width, and file access lets local files load.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        // Text zoom fixed at 100 percent keeps page text from following the system font scale.
        settings.setTextZoom(100);
        // Both calls go through the overrides below, so the getters hold these clients right after
        // construction.
        setWebViewClient(new X5WebViewClient(this, context));
        setWebChromeClient(new X5WebChromeClient(this, context));
    }

    public X5WebViewClient getX5WebViewClient() {
        return mX5WebViewClient;
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return mX5WebChromeClient;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Clients of another type are installed without changing mX5WebViewClient.
        if (client instanceof X5WebViewClient) {
            X5WebViewClient x5Client = (X5WebViewClient) client;
            // A replacing client keeps reporting to the screen's listener.
            if (x5Client.getWebListener() == null && mX5WebViewClient != null) {
                x5Client.setWebListener(mX5WebViewClient.getWebListener());
            }
            mX5WebViewClient = x5Client;
        }
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof X5WebChromeClient) {
            // Only X5WebChromeClient instances are remembered; no listener is carried over here,
            // unlike setWebViewClient.
            mX5WebChromeClient = (X5WebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }
}
