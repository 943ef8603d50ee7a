/*
 * Shows the page named by the "url" intent extra in an X5 web view and turns page navigation, back
 * presses and JavaScript bridge calls into native screens, calls and shares. initView loads the
 * URL and wires progress and error callbacks to the progress bar and status layout. It then
 * installs MyX5WebViewClient for link handling and registers the bridge handlers the page calls by
 * name. The back key and the title back button share one order: close a fullscreen custom view,
 * else step back in history and tell the page through "jsgoback". Login state reaches the page
 * through "jsLogined", either from an EventBus login event or from the "nativeIsToLogin" handler
 * when a token is already stored.
 */
package com.mirifen.app.activity.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.utils.x5.X5WebChromeClient;
import com.mirifen.app.utils.x5.X5WebUtils;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.utils.x5.X5WebViewClient;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/price/activity_webview_privilege_car")
public class PrivilegeCarWebViewActivity extends BaseActivity {


    /**
     * The back key is consumed only when there is a custom view to close or history to go back to;
     * otherwise super handles it, so with no history the key falls through to the default
     * behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                x5WebChromeClient.hideCustomView();
                return true;
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
                // Runs after goBack so the page's "jsgoback" handler learns a back step happened.
                webGoBack();
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    private X5WebView mWebView;

    private WebProgress progressBar;


    private X5WebChromeClient x5WebChromeClient;

    /**
     * Shared by the chrome client and the view client, so progress and errors from either go to
     * the same progress bar and status layout; only error type 1001 changes the view, and any
     * other type is ignored.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void showErrorView(int errorType) {
            // 1001: no network connection
            switch (errorType) {
                case 1001:
                    statusLayoutManager.showNetWorkError();
                    break;
            }
        }

        @Override
        public void startProgress(int newProgress) {
            progressBar.setProgress(newProgress);
        }
    };
    /**
     * Launch URL copied from the "url" extra; it is null if the extra is missing.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    public void initView(View root) {

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        mWebView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress);

        url = getIntent().getStringExtra("url");
        LogUtils.v("url", url);
        mWebView.loadUrl(url);

        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);

        // The view client reports to the same listener as the chrome client.
        mWebView.getX5WebViewClient().setWebListener(interWebListener);

        mWebView.setWebViewClient(new MyX5WebViewClient(mWebView, this));

        if (statusLayoutManager != null)
            statusLayoutManager.showContent();

        // An empty title stands until onPageFinished or the "nativeSetTitle" handler supplies
        // text.
        createTitleLayout("");
        initWebViewBridge();
        // In this class, every createTitleLayout call except the one in onPageFinished is followed
        // by setBackClick; "nativeSetTitle" repeats the pair.
        setBackClick();


    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    /**
     * Returning true registers this activity with EventBus so onMainThreadLoginSuccess receives
     * events.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        if (message.getCode() == 1 && TextUtils.equals(message.getFlag(), "mes_success")) {
            try {
                mWebView.callHandler("jsLogined", URLEncoder.encode(Global.getInstance().getBasepUrl(), "UTF-8"));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    private class MyX5WebViewClient extends X5WebViewClient {

        public MyX5WebViewClient(X5WebView webView, Context context) {
            super(webView, context);
        }

        /**
         * The non-empty "title" extra wins over the page's document title; when both are empty,
         * the title bar is left unchanged, and any exception is swallowed.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            try {

                String title = webView.getTitle();

                if (getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("title"))) {
                    title = getIntent().getExtras().getString("title");
                }

                if (!TextUtils.isEmpty(title)) {
                    createTitleLayout(title);
                }
            } catch (Exception e) {
            }
        }


        /**
         * Returning false lets the web view load the link itself, and true means it was handled
         * here. Matching uses the URL-decoded form, and if decoding throws (for example on "%zz"),
         * the raw URL is kept. A URL containing ".apk" is handed to an ACTION_VIEW intent and
         * still returns false. "tel:123456" passes "123456" (the text after the last colon) in a
         * one-element list to the dialer helper. An "http" or "https" URL is reloaded here in its
         * original encoded form. Any other scheme returns true and is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url1) {
            if (!X5WebUtils.isActivityAlive(PrivilegeCarWebViewActivity.this)) {
                return false;
            }
            if (TextUtils.isEmpty(url1)) {
                return false;
            }

            String originalUrl = url1;
            try {
                url1 = URLDecoder.decode(url1, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (url1.contains(".apk")) {
                Uri uri = Uri.parse(url1);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                PrivilegeCarWebViewActivity.this.startActivity(intent);
                return false;
            } else if (url1.startsWith("tel:")) {
                String strPhoneNum = url1.substring(url1.lastIndexOf(":") + 1);
                List<String> stringList = new ArrayList<>();
                stringList.add(strPhoneNum);
                PhoneUtils.toPhone1(PrivilegeCarWebViewActivity.this, stringList);
                return true;
            } else if (url1.startsWith("http")) {
                mWebView.loadUrl(originalUrl);
            }
            return true;
        }

        /**
         * Same rules as the string overload, applied to the request URL on API 24 and above; below
         * 24, the decision goes to super.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!X5WebUtils.isActivityAlive(PrivilegeCarWebViewActivity.this)) {
                return false;
            }

            if (Build.VERSION.SDK_INT >= 24) {
                String url1 = request.getUrl().toString();
                if (TextUtils.isEmpty(url1)) {
                    return false;
                }
                String originalUrl = url1;
                try {
                    url1 = URLDecoder.decode(url1, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (url1.contains(".apk")) {
                    Uri uri = Uri.parse(url1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PrivilegeCarWebViewActivity.this.startActivity(intent);
                    return false;
                } else if (url1.startsWith("tel:")) {
                    String strPhoneNum = url1.substring(url1.lastIndexOf(":") + 1);
                    List<String> stringList = new ArrayList<>();
                    stringList.add(strPhoneNum);
                    PhoneUtils.toPhone1(PrivilegeCarWebViewActivity.this, stringList);

                    return true;
                } else if (url1.startsWith("http")) {
                    mWebView.loadUrl(originalUrl);
                }
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Sends no data to the page's "jsgoback" handler; any exception is printed and ignored.
     */
    private void webGoBack() {
        try {
            mWebView.callHandler("jsgoback", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same order as onKeyDown, but finishes the activity when there is neither a
     * custom view nor history.
     */
    private void setBackClick() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                    x5WebChromeClient.hideCustomView();
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    webGoBack();
                } else {
                    finish();
                }
            }
        });
    }


    @JavascriptInterface
    public void initWebViewBridge() {

        // Replies "1" when the stored token is null or empty. Otherwise it replies "2" and at once
        // pushes the base URL through "jsLogined", as if a login event had arrived.
        mWebView.registerHandler("nativeIsToLogin", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callBack) {

                LogUtils.v("WebBridge", "未登录，准备跳转登陆哈哈哈哈");

                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    callBack.onResult("1");
                } else {
                    callBack.onResult("2");

                    onMainThreadLoginSuccess(new EventMessage.Builder().setCode(1).setFlag("mes_success").create());
                }
            }
        });

        // Opens the login route with slide-in-from-bottom and hold animations; the page gets no
        // reply.
        mWebView.registerHandler("nativeToLogin", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callBack) {
                ARouterUtils.navigation("/my/login", null, PrivilegeCarWebViewActivity.this, R.anim.slide_in_bottom, R.anim.hold);
            }
        });
        // The raw bridge data becomes the "ticket_id" extra of the withdrawal route.
        mWebView.registerHandler("nativeToWithDrawal", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callBack) {
                ARouter.getInstance().build("/ticket/withdrawal")
                        .withString("ticket_id", data)
                        .navigation();//提现
            }
        });
        // Expects a data URI such as "data:image/png;base64,AAAA" and Base64-decodes only the text
        // between the first and second comma. The same bitmap serves as image and thumbnail. Null
        // data, a missing comma or bad Base64 throws, and the exception is swallowed, so nothing
        // is shared.
        mWebView.registerHandler("nativeToShare", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callBack) {
                try {
                    byte[] decode = Base64.decode(data.split(",")[1], Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    UMImage image = new UMImage(PrivilegeCarWebViewActivity.this, bitmap);
                    UMImage thumb = new UMImage(PrivilegeCarWebViewActivity.this, bitmap);
                    image.setThumb(thumb);
                    ShareHelper.getInstance().ShareActionWx(PrivilegeCarWebViewActivity.this, image);
                } catch (Exception e) {
                }

            }
        });

        // The bridge data becomes the title text as it stands.
        mWebView.registerHandler("nativeSetTitle", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callBack) {
                //修改标题
                createTitleLayout(data);
                setBackClick();
            }
        });

        // Data has the form "psid&from&mid&pcid"; "7&2&9&4" gives psid "7", from 2 as an int, mid
        // "9" and pcid "4". Fewer than four fields or a non-numeric second field throws, and the
        // exception is swallowed without navigation.
        mWebView.registerHandler("nativeToCarPicture", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callBack) {
                //跳转车库照片
                try {
                    String[] values = data.split("&");
                    ARouter.getInstance().build("/index/activity_car_picture")
                            .withString("psid", values[0])
                            .withInt("from", Integer.parseInt(values[1]))
                            .withString("mid", values[2])
                            .withString("pcid", values[3])
                            .navigation();
                } catch (Exception e) {
                }

            }
        });


        // Data is five '&'-separated fields, so each value must be URL-encoded to keep its own '&'
        // from splitting. The first four are decoded as page URL, thumbnail image URL, title and
        // path, and the fifth is used raw as the user name. The card is shared to the WEIXIN
        // platform with no callback, and any failure is swallowed.
        mWebView.registerHandler("nativeToShareWX", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callBack) {
                //小程序分享h5页
                try {
                    String[] values = data.split("&");
                    String webpageUrl = URLDecoder.decode(values[0], "UTF-8");
                    String img = URLDecoder.decode(values[1], "UTF-8");
                    String title = URLDecoder.decode(values[2], "UTF-8");
                    String en = URLDecoder.decode(values[3], "UTF-8");
                    String ids = values[4];
                    UMMin mMin = new UMMin(webpageUrl);
                    mMin.setThumb(new UMImage(PrivilegeCarWebViewActivity.this, img));
                    mMin.setTitle(AppUtils.getString(title));
                    mMin.setPath(en);
                    mMin.setUserName(AppUtils.getString(ids));
                    ShareAction shareAction = new ShareAction(PrivilegeCarWebViewActivity.this)
                            .withMedia(mMin)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(null);
                    shareAction.share();
                } catch (Exception e) {
                }

            }
        });

    }


}
