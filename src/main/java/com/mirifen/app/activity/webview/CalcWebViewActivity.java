/*
 * Shows a full-screen web page, whose address comes from the "url" intent extra, without a title
 * bar, and lets the page pick a car through a native screen. A toSelectCar call stores the page's
 * response callback in mCallback and opens the /compare/selectbrandonlyone route for request code
 * 1000. onActivityResult then sends the chosen model's mid back through that callback. An onBack
 * call closes the screen, and toPhone is accepted but does nothing. JavaScript is off while the
 * screen is stopped, and the web view is torn down on destroy.
 */
package com.mirifen.app.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.CommonPseriesModelListBean;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.utils.x5.X5WebChromeClient;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

@Route(path = "/index/activity_car_calc")
public class CalcWebViewActivity extends BaseActivity {


    private X5WebView mWebView;
    private WebProgress progress;
    private String url;
    private X5WebChromeClient x5WebChromeClient;
    /**
     * Written by toSelectCar and read by onActivityResult; a later toSelectCar call replaces it,
     * so only the newest page request gets the answer.
     */
    private WVJBWebView.WVJBResponseCallback<String> mCallback;

    @Override
    public void initListener() {

    }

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
     * Here WebProgress is driven through its own show, hide and setWebProgress calls rather than
     * through view visibility.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            switch (type) {
                // Only code 1001 switches to the network error view; other codes are ignored.
                case 1001:
                    statusLayoutManager.showNetWorkError();
                    break;
            }
        }

        @Override
        public void startProgress(int progress) {
            CalcWebViewActivity.this.progress.setWebProgress(progress);
        }
    };

    /**
     * Removes the video view, detaches the web view, destroys it and then nulls it so later checks
     * skip it. Exceptions are logged and super.onDestroy still runs.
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
            // Scripts are re-enabled on each resume after onStop turned them off.
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc;
    }

    @Override
    protected Boolean isShowTitle() {
        // No title bar; the page fills the screen and closes it through the onBack handler.
        return false;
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

    /**
     * url stays null when the intent lacks the extra, and initView loads whatever is here.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }

    }

    @Override
    public void initView(View mRootView) {
        SysUtils.fullScreenAndTransparentStatusBar(this, true);
        mWebView = findViewById(R.id.web_view);


        progress = findViewById(R.id.progress);
        // Shown before loading starts; the listener's hindProgressBar hides it again.
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));

        System.out.println(url);

        mWebView.loadUrl(url);
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        initWebViewBridge();
    }


    @JavascriptInterface
    public void initWebViewBridge() {

        // Registered so the page's call is accepted; nothing is done with it
        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
            }
        });


        // Keeps jsCallback instead of answering now, because the answer comes later from
        // onActivityResult. The bundle marks the caller as "calc" with type 3, and request code
        // 1000 is what onActivityResult matches.
        mWebView.registerHandler("toSelectCar", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                //拉取选择车辆界面
                mCallback = jsCallback;
                Bundle bundle = new Bundle();
                bundle.putString("from", "calc");
                bundle.putInt("type", 3);
                ARouterUtils.navigation("/compare/selectbrandonlyone", bundle, CalcWebViewActivity.this, 1000, R.anim.slide_in_bottom, R.anim.hold);

            }
        });


        // Lets the page close this activity itself.
        mWebView.registerHandler("onBack", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                finish();

            }
        });

    }

    /**
     * Only request 1000 with RESULT_OK is handled. A cancelled pick or a missing selectMidBean
     * sends nothing back, so the page's callback stays unanswered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                if (RESULT_OK == resultCode) {
                    Bundle extras = data.getExtras();
                    CommonPseriesModelListBean.ListBean.GroupItemBean selectMidBean = (CommonPseriesModelListBean.ListBean.GroupItemBean) extras.getSerializable("selectMidBean");
                    if (selectMidBean != null) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The mid is sent as a string, for example 4521 becomes "4521".
                                // The reply runs 100 ms later through a Handler on the main
                                // thread's looper.
                                mCallback.onResult(selectMidBean.getMid() + "");
                            }
                        }, 100);
                    }
                }

                break;
        }
    }
}
