/*
 * Shows the web page named by the "url" intent extra in an X5 web view under a title bar, with a
 * progress bar driven by the page load. initData reads url and sellerId. initView then loads the
 * page, attaches one listener to both web clients and registers two bridge handlers. toPhone opens
 * the dialer with the page's number, and toCarDetail opens the car detail route with the page's id
 * plus this screen's sellerId. Scripts are off while the screen is stopped, and the web view is
 * destroyed with the activity.
 */
package com.mirifen.app.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.utils.x5.X5WebChromeClient;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 比价,砍价列表
 */
@Route(path = "/index/activity_haggle")
public class HaggleWebViewActivity extends BaseActivity {
    /**
     * Set in initView and nulled in onDestroy; the lifecycle methods skip it once it is null.
     */
    private X5WebView mWebView;

    private WebProgress progress;

    /**
     * Package-private so the ARouter injector can assign it; initData reads the same extra again,
     * so both give the same value.
     */
    String sellerId;

    private String url;
    private X5WebChromeClient x5WebChromeClient;

    /**
     * Back leaves a full-screen custom view first, then goes back in page history; returning true
     * keeps the activity open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                x5WebChromeClient.hideCustomView();
                return true;
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One listener for both web clients: progress updates the bar, hindProgressBar hides it, and
     * code 1001 shows the network error view.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            switch (type) {
                case 1001:
                    statusLayoutManager.showNetWorkError();
                    break;
            }
        }

        @Override
        public void startProgress(int progress) {
            HaggleWebViewActivity.this.progress.setWebProgress(progress);
        }
    };

    /**
     * Same teardown order as loading in reverse: video view, detach from parent, destroy, then
     * null so later checks skip it. Exceptions are logged so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (x5WebChromeClient != null) {
                x5WebChromeClient.removeVideoView();
            }
            if (mWebView != null) {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            // JavaScript is disabled whenever the screen stops and turned back on in onResume.
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        // Reuses the activity detail layout, which supplies the web_view and progress views looked
        // up in initView.
        return R.layout.activity_activity;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        if (mWebView != null) {
            mWebView.reload();
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        }
    }

    @Override
    public void initData() {
        // Both extras stay null when absent; initView still passes a null url to loadUrl.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            sellerId = intent.getStringExtra("sellerId");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View mRootView) {

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        mWebView = findViewById(R.id.web_view);


        progress = findViewById(R.id.progress);
        // Shown before loading; hindProgressBar hides it once the listener reports the load.
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));

        createTitleLayout("");

        mWebView.loadUrl(url);
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        initWebViewBridge();
    }


    /**
     * Called directly from initView despite the annotation. Each handler parses its data as JSON,
     * prints and drops malformed input, and leaves jsCallback unanswered.
     */
    @JavascriptInterface
    public void initWebViewBridge() {

        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                //拉起拨号界面
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    List<String> stringArrayList = new ArrayList<>();
                    // A missing phone becomes an empty string, so the dialer helper always gets a
                    // one-item list.
                    stringArrayList.add(jsonObject.optString("phone"));
                    PhoneUtils.toPhone(HaggleWebViewActivity.this, stringArrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });



        /**
         * 到车详页
         */
        mWebView.registerHandler("toCarDetail", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, final WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    System.out.println(jsonObject);

                    String id = jsonObject.optString("id");

                    // id comes from the page, while sellerId comes from this activity's intent.
                    ARouter.getInstance().build("/baojia/carpricedetail")
                            .withString("id", id)
                            .withString("sellerId", sellerId)
                            .navigation();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
