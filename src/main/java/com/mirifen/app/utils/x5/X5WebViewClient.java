/*
 * Forwards an X5 WebView's page events to an optional InterWebListener and sends phone and mail
 * links to the system. A page start resets progress to 0, and a finished page hides the progress
 * bar. A failure of the main page, rather than of one of its resources, shows the network error
 * view. Every finished load also injects the JavaScript bridge when the view is a WVJBWebView.
 * Each listener call is guarded by a null check, so the listener may be set at any time or never.
 */
package com.mirifen.app.utils.x5;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient of the app's X5 pages: reports loading to the screen's InterWebListener (start,
 * finish, a failed main page as a network error), adds the JavaScript bridge once a page has
 * loaded, and opens phone and mail links in the system apps.
 */
public class X5WebViewClient extends WebViewClient {

    /** InterWebListener.showErrorView type for a page that could not be loaded. */
    private static final int ERROR_NETWORK = 1001;

    /**
     * Used only by the older error callback, which compares the failing URL with this view's
     * current URL.
     */
    private final WebView mWebView;
    /**
     * Starts the phone or mail activity; it may not be an Activity, which is why the intent gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context mContext;
    /**
     * Null until setWebListener is called; every callback skips the listener while it is null.
     */
    private InterWebListener mWebListener;

    public X5WebViewClient(WebView webView, Context context) {
        this.mWebView = webView;
        this.mContext = context;
    }

    public void setWebListener(InterWebListener listener) {
        this.mWebListener = listener;
    }

    InterWebListener getWebListener() {
        return mWebListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mWebListener != null) {
            mWebListener.startProgress(0);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished load, including reloads and in-page navigations, so each new
        // document gets the bridge again.
        if (view instanceof WVJBWebView) {
            ((WVJBWebView) view).injectJavascriptBridge();
        }
        if (mWebListener != null) {
            mWebListener.hindProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // This callback has no request object, so only a null failingUrl or one equal to the
        // loaded page's URL counts as a page failure; a broken image URL that differs from the
        // page URL shows no error view.
        if (mWebListener != null && (failingUrl == null || failingUrl.equals(mWebView.getUrl()))) {
            mWebListener.showErrorView(ERROR_NETWORK);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // isForMainFrame filters out failed images, scripts and frames, so only the page itself
        // triggers the error view.
        if (mWebListener != null && request != null && request.isForMainFrame()) {
            mWebListener.showErrorView(ERROR_NETWORK);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returns true even when no app can handle the link, because the exception is caught; the
        // WebView then never tries to load a tel: or mailto: URL itself. Other URLs fall through
        // to the default handling.
        if (url != null && (url.startsWith(WebView.SCHEME_TEL) || url.startsWith(WebView.SCHEME_MAILTO))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
