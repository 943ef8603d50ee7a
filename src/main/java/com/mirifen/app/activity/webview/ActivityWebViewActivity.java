/*
 * Shows a bundled HTML article page for one activity in an X5 web view and turns the page's bridge
 * calls into native actions. The "aid" and "type" extras must already be in their fields when
 * initData runs, because initData builds the page URL from them. initView then loads that URL,
 * hooks one listener into both web clients for progress and errors, and registers the named bridge
 * handlers. Each handler parses its data string as JSON and opens a dialer, chooser, price
 * inquiry, image viewer, car detail, sign-up popup or store screen. JavaScript is switched off
 * while the screen is stopped, and the web view is torn down on destroy.
 */
package com.mirifen.app.activity.webview;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.utils.x5.X5WebChromeClient;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.app.view.popup.web.ActivityBaoMingPopupView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 */
@Route(path = "/index/activity_activity")
public class ActivityWebViewActivity extends BaseActivity {
    /**
     * Set in initView and nulled in onDestroy; onResume, onStop and reLoadNetWorkData skip their
     * work once it is null.
     */
    private X5WebView mWebView;
    private WebProgress pb;

    /**
     * Built once in initData from the asset path and query values, then loaded by initView.
     */
    private String url;
    private X5WebChromeClient x5WebChromeClient;


    /**
     * Package-private so the ARouter injector in this package can assign them straight from the
     * intent extras of the same names; each stays null when its extra is absent.
     */
    String aid;
    String type;
    /**
     * Not part of the page URL; only the toCarDetail handler forwards it.
     */
    String sellerId;

    /**
     * Back first leaves a full-screen custom view if one is showing, then steps back through the
     * page history. Returning true consumes the key so the activity stays open; only when neither
     * case applies does the default handling run.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.v("DaLong", "哈哈哈哈");
    }

    /**
     * Shared by the chrome client and the web view client. Page progress drives pb,
     * hindProgressBar removes pb from the layout, and an error code can switch the status layout
     * to its network error view.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            pb.setVisibility(View.GONE);
        }

        @Override
        public void showErrorView(int type) {
            switch (type) {
                // Only code 1001 is handled; any other code leaves the current view as it is.
                case 1001:
                    statusLayoutManager.showNetWorkError();
                    break;
            }
        }

        @Override
        public void startProgress(int progress) {
            pb.setProgress(progress);
        }
    };


    /**
     * Stops any video view first, then detaches the web view from its parent before destroying it.
     * The field is then nulled so later null checks skip it. Any exception is logged, so
     * super.onDestroy still runs.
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
            // Paired with onStop: scripts come back on each time the screen resumes, after being
            // turned off when it stopped.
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
        // This layout must contain the web_view and progress views that initView looks up.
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


    /**
     * Reloads the current page and switches the status layout from the error view back to content;
     * does nothing once the web view has been destroyed.
     */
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

        // Only aid and type go into the URL; a null value is put into the map as is, and how it is
        // written out is left to HtmlUtils.
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("type", type);

        // For example, aid "12" and type "2" are both handed to HtmlUtils with the asset path, and
        // the returned string is what initView loads.
        url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", params);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View mRootView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        mWebView = findViewById(R.id.web_view);
        pb = findViewById(R.id.progress);
        // Empty title text; the title bar itself is present because isShowTitle returns true.
        createTitleLayout("");
        // Uses the url built in initData, so initData must have run before this.
        mWebView.loadUrl(url);
        System.out.println("url=" + url);
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        // The same listener goes to both clients, so progress and error calls from either one
        // reach pb and the status layout.
        x5WebChromeClient.setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        initWebViewBridge();
    }

    /**
     * Despite the annotation it is called directly from initView, and it registers each handler by
     * name on the web view. Every handler parses its data as JSON, prints and drops malformed
     * input, and never answers jsCallback.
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
                    // optString yields an empty string when phone is missing, so the dialer helper
                    // always receives a one-item list.
                    stringArrayList.add(jsonObject.optString("phone"));
                    PhoneUtils.toPhone(ActivityWebViewActivity.this, stringArrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.registerHandler("toPs", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, final WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing id or type becomes an empty string; appending "" to id leaves it
                    // unchanged.
                    String id = jsonObject.optString("id");
                    String type = jsonObject.optString("type");
                    SkipToActivityUitls.skipToChoose(id + "", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });



        /**
         * 拉起报价界面
         */
        mWebView.registerHandler("toGetMinPrice", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, final WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                //拉取报价界面
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String id = jsonObject.optString("id");
                    // Starts the price inquiry flow for the article id sent by the page.
                    AskPriceActivityActionStartUtils.fromSaleArticlePage(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        /**
         * 查看大图
         */
        mWebView.registerHandler("yiluWebCheckImage", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, final WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                //图片查看
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // index defaults to 0 when absent; it is passed along with the image strings
                    // collected from imgArr in their original order.
                    int index = jsonObject.optInt("index");
                    JSONArray array = jsonObject.optJSONArray("imgArr");
                    ArrayList<Object> objectImg = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        objectImg.add(array.getString(i));
                    }
                    DialogUtils.showPhotoViewDialog(ActivityWebViewActivity.this, null, index, objectImg);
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

                    String id = jsonObject.optString("id");

                    // id comes from the page, while sellerId comes from this activity's own intent
                    // extras.
                    ARouter.getInstance().build("/baojia/carpricedetail")
                            .withString("id", id)
                            .withString("sellerId", sellerId)
                            .navigation();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        /**
         * 立刻报名
         */
        mWebView.registerHandler("toBaoMing", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, final WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // This local aid shadows the field, so the popup gets the page's aid rather
                    // than the one from the intent.
                    String aid= jsonObject.optString("aid");
                    String phone = jsonObject.optString("phone");
                    new XPopup.Builder(ActivityWebViewActivity.this)
                            .hasStatusBarShadow(true)
                            .asCustom(new ActivityBaoMingPopupView(ActivityWebViewActivity.this,aid,phone)).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        /**
         * 进店
         */
        mWebView.registerHandler("toJinDian", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, final WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    String mendianid = jsonObject.optString("mendianid");
                    int is_yilu_vip=jsonObject.optInt("is_yilu_vip");
                    String buid = jsonObject.optString("buid");


                    // Only is_yilu_vip 1 opens the online store home, keyed by buid and shown with
                    // a bottom slide-in. Any other value, including 0 when the key is missing,
                    // opens the business page keyed by mendianid.
                    if(is_yilu_vip == 1){
                        ARouter.getInstance().build("/online/store/home")
                                .withString("uid",buid)
                                .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                .navigation();

                    }else {
                        ARouter.getInstance().build("/baojia/business")
                                .withString("uid",mendianid)
                                .navigation();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
