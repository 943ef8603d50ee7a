/*
 * Shows a web page in a ProgressWebView built on the com.tencent.smtt web view and answers the
 * page's bridge calls with native actions. The start url, the title and the isScreen and noneNavi
 * switches come from intent extras or from the url's own query, and initView uses them to set up
 * the status bar, the title bar and the first load. The web view client records the current page
 * url and drives the progress bar. It also sends apk links and tel: links to other handlers. Each
 * bridge method reads a JSON string message and replies through its CompletionHandler, most of
 * them with an empty string before acting. nativeToLogin instead keeps its handler until a
 * login-success EventBus message arrives.
 */
package com.mirifen.app.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.dsbridge.CompletionHandler;
import com.mirifen.app.dsbridge.DUrlParse;
import com.mirifen.app.dsbridge.DWebView;
import com.mirifen.app.dsbridge.ProgressWebView;
import com.mirifen.app.dsbridge.YiLuCommonBridgeApi;
import com.mirifen.app.dsbridge.YiLuCommonBridgeApiInterface;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.onlineStore.ui.CouponPreviewActivity;
import com.mirifen.app.onlineStore.ui.OnlineStoreHomePageActivity;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.common.OnlyIdUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用页面
 */
@Route(path = "/base/webview")
public class YiLuWebActivity extends BaseActivity implements  YiLuCommonBridgeApiInterface {


    /**
     * initData overwrites this from the url extra, so a missing extra leaves null rather than the
     * empty default.
     */
    @Autowired(name = "url")
    public String url = "";
    @Autowired(name = "title")
    public String title = "";

    /**
     * A value of 1 hides the title bar in initView, and isShowTitle reports a title only for 0.
     * initData sets it from the url query or from the noneNavi extra.
     */
    private int noneNavi;
    private ProgressWebView mWebView;
    private ProgressBar progressBar;

    /**
     * A value of 1 switches to full screen with a transparent status bar; any other value gives a
     * white, light status bar.
     */
    @Autowired(name = "isScreen")
    public int isScreen;

    /**
     * Kept by nativeToLogin and answered later in onMainThreadLoginSuccess; it stays null until
     * the page asks for a login.
     */
    private CompletionHandler<String> _handler;
    private CompletionHandler<String> handler;
    /**
     * Written by the web view client on each page start and read by isSameHostAsStartUrl; volatile
     * makes each write visible to reads on other threads.
     */
    private volatile String currentPageUrl;

    /**
     * Opens with the title bar shown, because noneNavi is 0.
     */
    public static void actionStart(Context context, String url, String title) {
        actionStart(context,url,title,0);
    }

    public static void actionStart(Context context, String url, String title,int noneNavi) {
        Intent intent = new Intent(context, YiLuWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("noneNavi",noneNavi);
        intent.putExtra("title",title);
        // Starting an activity from a context that is not an Activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From an activity the page is opened with request code 1001, the same code toWebview
        // uses.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1001);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yiludwebview;
    }

    @Override
    protected Boolean isShowTitle() {
        return noneNavi == 0;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initView(View rootView) {

        // Reads isScreen, noneNavi, title and url as initData left them.
        if(isScreen==1){
            SysUtils.fullScreenAndTransparentStatusBar(this, true);
        }else {
            StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        }

        // Only 1 hides the bar. With 0 or any other value the bar is shown, and a title is drawn
        // only when a non-empty one was passed.
        if (noneNavi == 1) {
            //隐藏title
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                createTitleLayout(title);
            }
        }
        // Web content debugging follows the app's debuggable flag, so it is on only in debuggable
        // builds.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView = (ProgressWebView) findViewById(R.id.webView_for_webview);

        // The clients are attached before the first load so that its page start and its progress
        // reach them.
        configWebview();

        LogUtils.v("DaLong",url);
        mWebView.loadUrl(url);
        // Hands this activity, as YiLuCommonBridgeApiInterface, to a YiLuCommonBridgeApi
        // registered on the web view.
        mWebView.addJavascriptObject(new YiLuCommonBridgeApi(this), null);

    }

    @Override
    public void initData() {


        /**
         * 从url上获取isScreen参数
         */
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, replacing the empty default.
            url = getIntent().getStringExtra("url");//参数传String类型url
            LogUtils.v("DaLong","url:"+url);
            title = getIntent().getStringExtra("title");

            try {
                //isScreen
                if(!TextUtils.isEmpty(url)&&url.contains("isScreen")){
                    Map<String, String> hashMap = DUrlParse.getUrlParams(url);
                    if (hashMap != null) {
                        // If the parsed map has no isScreen key, parseInt(null) throws
                        // NumberFormatException, and the shared catch also skips the noneNavi step
                        // below.
                        isScreen = Integer.parseInt(hashMap.get("isScreen"));
                    }
                }else {
                    isScreen = getIntent().getIntExtra("isScreen",0);
                }

                //noneNavi
                if(!TextUtils.isEmpty(url)&&url.contains("noneNavi")){
                    Map<String, String> hashMap = DUrlParse.getUrlParams(url);
                    if (hashMap != null) {
                        noneNavi = Integer.parseInt(hashMap.get("noneNavi"));
                    }
                }else {
                    noneNavi = getIntent().getIntExtra("noneNavi",0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void configWebview() {

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);//可以使用JavaScript提供的本地缓存功能

        // Fixes page text at 100 percent so the system font size does not rescale it.
        webSetting.setTextZoom(100);


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String failingUrl) {
                super.onReceivedError(webView, errorCode, s, failingUrl);
                LogUtils.i("加载错误", failingUrl);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                LogUtils.i("加载开始", s);
                // Recorded for the host check in isSameHostAsStartUrl, which runs before phone and
                // token are sent to the page.
                currentPageUrl = s;
                if (progressBar != null) {
                    // Shown again on every page start; onProgressChanged hides it.
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtils.v("DaLong","哈哈哈哈"+webView.getTitle());
                LogUtils.i("加载结束", s);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // An http or https link ending in apk leaves the web view through an
                    // ACTION_VIEW intent. Returning true stops the web view from loading it.
                    if ((url.startsWith("http:") || url.startsWith("https:")) && url.endsWith("apk")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    }
                    if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                        // Takes the text after the last colon, so tel:10086 yields 10086, which is
                        // passed on as a one-item list.
                        String phone = url.substring(url.lastIndexOf(":") + 1);
                        List<String> phoneBeans = new ArrayList<>();
                        phoneBeans.add(phone);
                        PhoneUtils.toPhone1(YiLuWebActivity.this, phoneBeans);
                        return true;
                    }
                }
                // All other urls keep the library's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                LogUtils.i("加载进度", newProgress + "%");
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // Hidden once progress reaches 100.
                    if (newProgress > 99) {
                        progressBar.setVisibility(View.GONE);
                    }
                }


            }
        });
    }


    @Override
    public void initListener() {
    }


    @Override
    public void nativeSetTitle(Object msg, final CompletionHandler<String> handler) {
        try {
            // Replies before parsing, so the page gets an empty answer even when the message is
            // not valid JSON.
            handler.complete("");
            String asString = (String) msg;
            JSONObject jsonObject = JSONObject.parseObject(asString);
            // This local title shadows the field, so the field keeps the title passed at start.
            final String title = jsonObject.getString("title");
            // The title view is changed on the UI thread through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createTitleLayout(title);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nativeShareMiniProgram(Object msg, CompletionHandler<String> handler) {
        handler.complete("");
        try {
            JSONObject jsonObject = JSONObject.parseObject((String) msg);
            String share_url = jsonObject.getString("share_url");
            String appletId = jsonObject.getString("appletId");
            String path = jsonObject.getString("share_path");
            String share_img = jsonObject.getString("share_img");
            String programTitle = jsonObject.getString("programTitle");
            jsonObject.getString("share_img_small");

            // Each text field arrives URL-encoded and is decoded as UTF-8. A missing field makes
            // decode throw, and the catch drops the share.
            share_url = URLDecoder.decode(share_url, "UTF-8");
            // A missing or empty appletId becomes the empty string instead of null.
            String userName = TextUtils.isEmpty(appletId) ? "" : appletId;

            path = URLDecoder.decode(path, "UTF-8");
            programTitle = URLDecoder.decode(programTitle, "UTF-8");
            share_img = URLDecoder.decode(share_img, "UTF-8");

            UMMin umMin = new UMMin(share_url);
            umMin.setThumb(new UMImage(this, share_img));
            umMin.setTitle(programTitle);
            umMin.setPath(path);
            umMin.setUserName(userName);
            // Shares the mini program card to the WEIXIN platform with no result callback.
            new ShareAction(this).withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(null).share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nativeShareUrlLine(Object msg, CompletionHandler<String> handler) {

        handler.complete("");

        try {
            JSONObject jsonObject = JSONObject.parseObject((String) msg);
            String title = jsonObject.getString("title");
            String description = jsonObject.getString("description");
            String share_img = jsonObject.getString("share_img");
            String share_url = jsonObject.getString("share_url");
            // getInteger returns an Integer, so a missing type unboxes null and throws, and the
            // outer catch drops the share.
            int type = jsonObject.getInteger("type");
            UMWeb web = new UMWeb(share_url);
            UMImage image = new UMImage(this, share_img);//网络图片
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(description);//描述


            // Type 1 shares to WEIXIN and type 2 to WEIXIN_CIRCLE. Any other value shares nothing,
            // though the page has already had its reply.
            switch (type) {
                case 1:
                    try {
                        new ShareAction(YiLuWebActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(null).share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        new ShareAction(YiLuWebActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(null).share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nativeDeviceInfo(Object msg, CompletionHandler<String> handler) {
        // Replies with device and user data wrapped by toJson, unlike the bridge methods that
        // answer with an empty string.
        Map<String, Object> mapData = new HashMap<>();
        //APP版本
        mapData.put("appVersion", OnlyIdUtils.getAppVersion(Global.getInstance()));
        //手机品牌
        mapData.put("deviceBrand", OnlyIdUtils.getDeviceBrand());
        //手机型号
        mapData.put("systemModel", OnlyIdUtils.getSystemModel());
        //操作系统版本
        mapData.put("systemVersion", OnlyIdUtils.getSystemVersion());
        //设备唯一标识
        mapData.put("deviceOnlyId", OnlyIdUtils.getOnlyID(Global.getInstance()));
        //UserToken
        String user_token = SPEncryptUtils.getInstance("USER").getString("USER_TOKEN");
        // When no token is stored the value is an empty string, so the U key is always present.
        user_token = TextUtils.isEmpty(user_token) ? "" : user_token;
        mapData.put("U", user_token);
        mapData.put("deviceType", "2");
        mapData.put("fromType", "2");

        // The reply looks like {"code":0,"message":"","data":{"appVersion":...,"U":"",...}}.
        handler.complete(toJson(mapData));
    }

    @Override
    public void toWebview(Object msg, CompletionHandler<String> handler) {

        handler.complete("");
        try {
            JSONObject jsonObject = JSONObject.parseObject((String) msg);
            // A missing noneNavi unboxes null and throws, so no page opens.
            int toWebViewType = jsonObject.getInteger("noneNavi");
            // The new instance gets only url and noneNavi. With no title extra, initView draws no
            // title unless the page sets one through nativeSetTitle.
            Intent intent = new Intent(YiLuWebActivity.this, YiLuWebActivity.class);
            intent.putExtra("url", jsonObject.getString("src"));
            intent.putExtra("noneNavi", toWebViewType);
            // Request code 1001 matches the code used in actionStart.
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nativeGoBack(Object msg, CompletionHandler<String> handler) {
        handler.complete("");
        try {
            // Closes this page after the empty reply has been sent.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toCollecteUsageInfoJson(Object msg, CompletionHandler<String> handler) {
        handler.complete("");
        //跳转页面，方便进行数据收集
        String eventKey = "";
        String jsonData = "{}";
        try {
            JSONObject jsonObject = JSONObject.parseObject((String) msg);
            eventKey = jsonObject.getString("eventId");
            jsonData = jsonObject.getString("params");
            // params is a JSON object string. An empty object such as {} sends the event alone;
            // otherwise its entries are sent with it.
            Map maps = JSONObject.parseObject(jsonData, Map.class);
            if (maps.isEmpty()) {
                YiLuEvent.onEvent(eventKey);
            } else {
                YiLuEvent.onEvent(eventKey, maps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nativeIsToLogin(Object msg, CompletionHandler<String> handler) {
        //是否需要跳转登录 或者 返回登录状态
        try {
            Map<String, Object> map = new HashMap<>();

            // Login state is judged from Global's token, while the phone and token sent come from
            // the USER encrypted store.
            if (!TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                map.put("isLogin", "1");
                String USER_PHONE = SPEncryptUtils.getInstance("USER").getString("USER_PHONE");
                String USER_TOKEN = SPEncryptUtils.getInstance("USER").getString("USER_TOKEN");
                // Phone and token are added only when both are stored and the current page's host
                // matches the start url's host. Otherwise isLogin is 1 without them.
                if (!TextUtils.isEmpty(USER_PHONE) && !TextUtils.isEmpty(USER_TOKEN) && isSameHostAsStartUrl()) {
                    map.put("phone", USER_PHONE);
                    map.put("token", USER_TOKEN);
                }
            } else {
                map.put("isLogin", "0");
            }
            String json = toJson(map);
            handler.complete(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nativeToLogin(Object msg, CompletionHandler<String> handler) {
        // The handler is not completed here. It waits for onMainThreadLoginSuccess after the login
        // screen reports success.
        _handler = handler;
        // Opens the login route with slide-in and hold animations.
        ARouterUtils.navigation("/my/login", null, YiLuWebActivity.this, R.anim.slide_in_bottom, R.anim.hold);
    }

    @Override
    public void keyGoToNativePage(Object msg, CompletionHandler<String> handler) {
        // Replies at once; keys other than webShop, dynamic and couponInfo do nothing more.
        handler.complete("");
        JSONObject jsonObject = JSONObject.parseObject((String) msg);
        String key = jsonObject.getString("key");
        if ("webShop".equals(key)) {
            Intent intent = new Intent(this, OnlineStoreHomePageActivity.class);
            JSONObject query = jsonObject.getJSONObject("query");
            // buid becomes the uid extra only when it is present. indexType selects home here and
            // dynamic in the next branch.
            if (query.containsKey("buid")) {
                intent.putExtra("uid", query.getString("buid"));
            }
            intent.putExtra("indexType", "home");
            startActivity(intent);

        } else if ("dynamic".equals(key)) {
            Intent intent = new Intent(this, OnlineStoreHomePageActivity.class);
            JSONObject query = jsonObject.getJSONObject("query");
            if (query.containsKey("buid")) {
                intent.putExtra("uid", query.getString("buid"));
            }
            intent.putExtra("indexType", "dynamic");
            startActivity(intent);
        } else if ("couponInfo".equals(key)) {
            JSONObject query = jsonObject.getJSONObject("query");
            String brokerBuid = query.getString("brokerBuid");
            String couponId = query.getString("couponId");

            Uri.parse(url);
            // An empty brokerBuid falls back to the buid parameter of this page's start url.
            if (TextUtils.isEmpty(brokerBuid)) {
                brokerBuid = getValueByName(url, "buid");
            }

            CouponPreviewActivity.goTo(this, couponId + "", brokerBuid);
        }
    }

    /**
     * For a url ending in ?buid=7&x=1 and the name buid, the part after ? splits into buid=7 and
     * x=1. The first piece containing buid is kept, and removing buid= leaves 7. No match gives
     * the empty string, and with no ? the whole url is searched.
     */
    public String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("\\&");
        for (String str : keyValue) {
            // Takes the first piece that contains the name anywhere in it, not only as its key.
            if (str.contains(name)) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    private boolean isSameHostAsStartUrl() {
        // Reads the volatile field once so both checks use the same value.
        String pageUrl = currentPageUrl;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String startHost = Uri.parse(url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        // Hosts compare without case, so Shop.Host equals shop.host. An empty start url, no
        // recorded page, or a start url with no host gives false.
        return startHost != null && startHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Wraps the map as data in an envelope with code 0 and an empty message, serialised with
     * fastjson.
     */
    private String toJson(Map<String, Object> map) {
        Map messageMap = new HashMap<>();
        messageMap.put("code", 0);
        messageMap.put("message", "");

        messageMap.put("data", map);
        return JSON.toJSONString(messageMap);
    }


    /**
     * Runs on the main thread for EventBus posts. Only code 1 with the flag mes_success counts as
     * a login success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage mes) {
        if (mes.getCode() == 1 && TextUtils.equals(mes.getFlag(), "mes_success")) {
            Map<String, Object> map = new HashMap<>();
            String USER_PHONE = SPEncryptUtils.getInstance("USER").getString("USER_PHONE");
            String USER_TOKEN = SPEncryptUtils.getInstance("USER").getString("USER_TOKEN");
            // Phone and token go into data only when both are stored; otherwise data is an empty
            // object.
            if (!TextUtils.isEmpty(USER_PHONE) && !TextUtils.isEmpty(USER_TOKEN)) {
                map.put("phone", USER_PHONE);
                map.put("token", USER_TOKEN);
            }
            String json = toJson(map);
            // only answer when the page asked for a login via nativeToLogin
            if (_handler != null) {
                _handler.complete(json);
            }
        }
    }
}
