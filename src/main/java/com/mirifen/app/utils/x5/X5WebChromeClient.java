/*
 * Forwards each progress report to the screen's listener and, at 100, also tells it to hide the
 * bar. For full-screen video it puts the page's video view in a black container on the activity's
 * decor view, hides the web view, and switches to full screen and landscape, remembering the
 * earlier orientation; onHideCustomView and removeVideoView undo this. mCustomView marks whether a
 * video is shown, and the callback is kept so the page learns when full screen ends.
 */
package com.mirifen.app.utils.x5;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient of the app's X5 pages: reports loading progress to the screen's
 * InterWebListener and shows a page's video full screen (over the activity, in landscape) until
 * the page or the back key ends it.
 */
public class X5WebChromeClient extends WebChromeClient {

    private final WebView mWebView;
    private Activity mActivity;
    private InterWebListener mWebListener;
    private FrameLayout mFullscreenContainer;
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private int mOriginalOrientation;

    public X5WebChromeClient(WebView webView, Context context) {
        this.mWebView = webView;
        // A non-activity context leaves mActivity null until setActivity, and full-screen video is
        // refused until then.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    public void setWebListener(InterWebListener listener) {
        this.mWebListener = listener;
    }

    /**
     * The activity that hosts full-screen video.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mWebListener != null) {
            mWebListener.startProgress(newProgress);
            // Progress is reported first, so the listener sees the final value before it is told
            // to hide the bar.
            if (newProgress >= 100) {
                mWebListener.hindProgressBar();
            }
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Without an activity, or with a video already shown, the new view is declined at once
        // through its callback, so the page does not wait for a full screen that never appears.
        if (mActivity == null) {
            callback.onCustomViewHidden();
            return;
        }
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Saved before switching to landscape so removeVideoView can restore it.
        mOriginalOrientation = mActivity.getRequestedOrientation();
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        mFullscreenContainer = new FrameLayout(mActivity);
        mFullscreenContainer.setBackgroundColor(Color.BLACK);
        mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(mFullscreenContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCustomView = view;
        mCustomViewCallback = callback;
        // INVISIBLE rather than GONE keeps the web view's place in the layout while the video
        // covers the window.
        mWebView.setVisibility(View.INVISIBLE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        // The view is taken away before the callback, and the callback is cleared so the page is
        // told only once.
        removeVideoView();
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
            mCustomViewCallback = null;
        }
    }

    /**
     * Whether a video is shown full screen.
     */
    public boolean inCustomView() {
        return mCustomView != null;
    }

    /**
     * Leaves full-screen video.
     */
    public void hideCustomView() {
        onHideCustomView();
    }

    /**
     * Takes the full-screen video view away (e.g. when the screen closes).
     */
    public void removeVideoView() {
        // Without an activity or container there is nothing on the window to undo, but the fields
        // are still reset and the web view shown again.
        if (mActivity != null && mFullscreenContainer != null) {
            FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
            decor.removeView(mFullscreenContainer);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.setRequestedOrientation(mOriginalOrientation);
        }
        mFullscreenContainer = null;
        mCustomView = null;
        mWebView.setVisibility(View.VISIBLE);
    }
}
