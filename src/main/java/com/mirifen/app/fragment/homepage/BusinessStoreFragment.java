/*
 * Shows a shop page (personal or store, picked by fromType) from a bundled HTML asset inside an X5
 * web view, and lets that page's JavaScript call into the app. The asset URL is built once in
 * setArguments from uid and saller. initView loads it, and an EventBus message with code 8 reloads
 * it with an id appended. initWebViewBridge registers four named handlers that parse the page's
 * JSON and open native screens through ARouter or PhoneUtils. JavaScript is switched on in
 * onResume and off in onStop, and a progress bar follows page loading through interWebListener.
 */
package com.mirifen.app.fragment.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.utils.x5.X5WebChromeClient;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.utils.DensityUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessStoreFragment extends BaseFragment {

    private X5WebView mWebView;
    private WebProgress progress;
    private String saller;
    /**
     * Asset URL built in setArguments. initView reads it for the first load, and the EventBus
     * handler appends an id to it for reloads.
     */
    private String url;
    private String uid;
    private String fromType;
    private X5WebChromeClient x5WebChromeClient;
    /**
     * Host activity captured in onAttach. It is used for the status bar, title sizing, finishing,
     * and as the context for bridge navigation.
     */
    private Activity activity;
    /**
     * Optional listener fired by the shape button; it stays null unless setOnCallBackListener is
     * called.
     */
    private QuotedPriceForHomePageFragment.OnCallBackListener onCallBackListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment must be attached to an Activity context.
        activity = (Activity) context;
    }

    /**
     * @param isVisibleToUser  是否显示出来了
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the status bar is repainted white with dark
        // icons. The null check covers visibility calls that arrive before onAttach has set
        // activity.
        if (isVisibleToUser) {
            //fragment可见
            if (activity != null) {
                StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
                StatusBarUtils.StatusBarLightMode(activity);
            }
        }
    }

    /**
     * Puts the three values in the arguments bundle. The overridden setArguments then reads them
     * back and builds url, so the URL is ready before the view exists.
     */
    public static BusinessStoreFragment getInstance(String uid, String saller, String fromType) {
        BusinessStoreFragment instance = new BusinessStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("saller", saller);
        bundle.putString("fromType", fromType);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            uid = args.getString("uid");
            saller = args.getString("saller");
            fromType = args.getString("fromType");
        }

        // uid is always sent as a parameter to HtmlUtils.getHtmlUrl. fromType "0" picks the
        // personal page and any other value picks the store index page. A non-empty saller is
        // appended straight after the returned URL.
        Map<String, String> param = new HashMap<>();
        param.put("uid", uid);

        if (!TextUtils.isEmpty(saller)) {
            if (fromType.equals("0")) { //个人
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/shop/personal.html", param) + saller;
            } else { //门店
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/shop/index.html", param) + saller;
            }
        } else {
            if (fromType.equals("0")) { //个人
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/shop/personal.html", param);
            } else { //门店
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/shop/index.html", param);
            }
        }
        LogUtils.i("TAG", url);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.title_tv)).setText("门店介绍");

        View title_layout = view.findViewById(R.id.title_layout);
        // Top margin of the title bar is the status bar height plus 8 px, or 52 dp when the height
        // reads as 0. For example, a 63 px status bar gives a 71 px margin.
        int barHeight = SysUtils.getStateBarHeight(activity);
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) title_layout.getLayoutParams();
        if (barHeight == 0) {
            barHeight = DensityUtil.dip2px(activity, 52);
        } else {
            barHeight += 8;
        }
        mp.setMargins(0, barHeight, 0, 0);
        title_layout.setLayoutParams(mp);

        mWebView = view.findViewById(R.id.mBocaiWebView);
        progress = view.findViewById(R.id.progress);
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));
        //不使用缓存
        mWebView.getSettings().setCacheMode(2);
        Date date = new Date();
        long datastr = date.getTime();
        mWebView.loadUrl(url);
        // Progress updates from the chrome client drive the progress bar through interWebListener.
        // The JavaScript handlers are registered right after loading starts.
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        initWebViewBridge();


        // Forwards to the optional callback listener; nothing happens if none was set.
        view.findViewById(R.id.shape_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack();
                }
            }
        });

        view.findViewById(R.id.closed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                activity.finish();
            }
        });



    }

    /**
     * Only stores the value. url is built in setArguments and not rebuilt here, so a saller set
     * through this setter does not reach the loaded page or the url reused by the EventBus reload.
     */
    public void setSaller(String saller) {
        this.saller = saller;
    }

    @Override
    public void initListener() {

    }

    /**
     * 让js调android的方法
     */
    @JavascriptInterface
    private void initWebViewBridge() {
        // Each handler receives the page's data as a JSON string. A JSONException is printed and
        // the call is dropped, and none of these handlers answers through jsCallback.
        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString yields an empty string when sellerid is missing, so PhoneUtils
                    // still receives a buid entry.
                    String sellerId = jsonObject.optString("sellerid");
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("buid", sellerId);
                    parmas.put("type", "15");
                    // The cast matches the FragmentActivity parameter PhoneUtils takes; type "15"
                    // is passed with the seller as buid.
                    PhoneUtils.getPhoneYinsi((FragmentActivity) activity, parmas);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.registerHandler("toPersonal", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String sellerId = jsonObject.optString("sellerid");
                    String mendianId = jsonObject.optString("mendianid");
                    // Opens the sale screen with sellerid as sellerId and mendianid as uid.
                    // Navigating with the activity lets ARouter apply the slide-in transition.
                    ARouter.getInstance().build("/baojia/sale")
                            .withString("sellerId", sellerId)
                            .withString("uid", mendianId)
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(activity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.registerHandler("toDianPu", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String mendianId = jsonObject.optString("mendianid");
                    int is_yilu_vip = jsonObject.optInt("is_yilu_vip");
                    String buid = jsonObject.optString("buid");
                    // optInt returns 0 when is_yilu_vip is missing or not a number, so only an
                    // explicit 1 opens the online store keyed by buid. Every other case opens the
                    // business page keyed by mendianid.
                    if (is_yilu_vip == 1) {
                        ARouter.getInstance().build("/online/store/home")
                                .withString("uid", buid)
                                .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/baojia/business")
                                .withString("uid", mendianId)
                                .navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //地图
        mWebView.registerHandler("clickToMap", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The location object carries the coordinates string, address and title. If
                    // the object is missing, or its coordinates string is empty, no map screen
                    // opens.
                    JSONObject locationObject = jsonObject.optJSONObject("location");
                    String location = null; //纬度 + 经度
                    String address = "";  //地址
                    String storeName = "";  //门店名称
                    if (locationObject != null) {
                        location = locationObject.optString("location");
                        address = locationObject.optString("u_address");
                        storeName = locationObject.optString("title");
                    }
                    if (!TextUtils.isEmpty(location)) {
                        ARouter.getInstance().build("/index/location")
                                .withString("shopName", storeName)
                                .withString("address", address)
                                .withString("location", location)
                                .navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null){
            // JavaScript is turned on at each resume and off in onStop, so the page's scripts run
            // only between those two callbacks.
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebView != null){
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

    /**
     * Created along with the fragment instance, so it exists by the time initView hands it to the
     * chrome client. hindProgressBar hides the bar, startProgress forwards the load percentage,
     * and error reports are ignored.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }

        @Override
        public void showErrorView(int type) {

        }
    };

    public QuotedPriceForHomePageFragment.OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(QuotedPriceForHomePageFragment.OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }


    /**
     * EVENTBUS收到订阅传递来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        // Code 8 carries a store id string, which is appended to url before the page reloads.
        // Repeated events append to the original url, not to the last loaded one.
        if (eventMessage != null) {
            if (eventMessage.getCode() == 8) { //更新数据
                String dianpuid = (String) eventMessage.getEvent();
                mWebView.loadUrl(url + dianpuid);
            }
        }
    }
}
