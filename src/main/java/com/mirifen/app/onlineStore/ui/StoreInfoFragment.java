/*
 * Shows a store introduction web page in an X5WebView under a custom title bar and turns actions
 * from the page's JavaScript bridge into native navigation. The uid and url come from the
 * arguments bundle built by getInstance and are cached by the setArguments override. initView
 * loads the url, feeds page progress into the progress bar through interWebListener and registers
 * the bridge handlers. JavaScript is enabled in onResume and disabled in onStop. An EventBus
 * message with code 8 reloads the page with a string appended to url, and the shape_btn button
 * only forwards to a listener set from outside.
 */
package com.mirifen.app.onlineStore.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.utils.x5.X5WebChromeClient;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情 门店详情
 */

public class StoreInfoFragment extends BaseFragment {
    /**
     * Called by the shape_btn click; it stays null until setOnCallBackListener is used, and while
     * null the click does nothing.
     */
    private QuotedPriceFragment.OnCallBackListener onCallBackListener;
    private X5WebView mWebView;
    private Activity activity;
    private String url;
    private String uid ;
    private WebProgress progress;
    private X5WebChromeClient x5WebChromeClient;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity or the cast throws; this reference serves status
        // bar styling, dimension conversion, finish and navigation.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports this event id once per onCreate.
        YiLuEvent.onEvent("YILU_APP_C_MDJS_P");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onAttach, when activity is still null, so styling is skipped
        // then.
        if (isVisibleToUser && activity != null) {
            StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity,R.color.white));
            StatusBarUtils.StatusBarLightMode(activity);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.common_webview;
    }

    /**
     * The arguments go through setArguments, so the override below copies uid and url into fields
     * right away.
     */
    public static StoreInfoFragment getInstance(String uid, String url) {
        StoreInfoFragment mFragment = new StoreInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid",uid);
        bundle.putString("url", url);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Fields keep their old values when args is null, and url is logged even then, possibly as
        // null.
        if (args != null) {
            this.uid = args.getString("uid");
            this.url = args.getString("url");
        }
        LogUtils.i("TAG",url);
    }

    @Override
    public void initView(View view) {

        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText("门店介绍");

        View titleView = view.findViewById(R.id.title_layout);
        int height = SysUtils.getStateBarHeight(activity);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        // Without a status bar height the title drops by a fixed 52 dp; otherwise by that height
        // plus 8, in the units getStateBarHeight returns. Example: a height of 72 gives a top
        // margin of 80.
        if (height == 0) {
            height = DensityUtil.dip2px(activity, 52);
        } else {
            height += 8;
        }
        layoutParams.setMargins(0, height, 0, 0);
        titleView.setLayoutParams(layoutParams);

        mWebView = view.findViewById(R.id.mBocaiWebView);
        progress =  view.findViewById(R.id.progress);
        progress.show();

        progress.setColor(getResources().getColor(R.color.progress));

        // LOAD_NO_CACHE makes each load fetch the page from the network instead of the WebView
        // cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.loadUrl(url);
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        // interWebListener is a field initialized when the fragment is constructed, so it is ready
        // here; it uses progress, which is assigned above.
        x5WebChromeClient.setWebListener(interWebListener);
        initWebViewBridge();

        view.findViewById(R.id.shape_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null){
                    onCallBackListener.onCallBack();
                }
            }
        });

        view.findViewById(R.id.closed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }
    @JavascriptInterface
    private void initWebViewBridge() {

        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String sellerid = jsonObject.optString("sellerid");
                    Map<String, String> map = new HashMap<>();
                    map.put("buid", sellerid);
                    map.put("shop_code", uid);
                    map.put("type", "15");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Reads mendianid into a local uid that hides the field; the activity is passed to
        // navigation so ARouter can apply the slide-in transition.
        mWebView.registerHandler("toPersonal", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    // A body that is not valid JSON throws JSONException, which is only printed,
                    // so the tap has no effect.
                    JSONObject jsonObject = new JSONObject(data);
                    String sellerid = jsonObject.optString("sellerid");
                    String uid = jsonObject.optString("mendianid");
                    ARouter.getInstance().build("/baojia/sale")
                            .withString("sellerId", sellerid)
                            .withString("uid", uid)
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(activity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // optInt yields 0 when is_yilu_vip is missing, which opens the business page keyed by
        // mendianid. Only 1 opens the online store home, keyed by buid, and since no indexType
        // extra is sent that screen keeps its "home" default.
        mWebView.registerHandler("toDianPu", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String uid = jsonObject.optString("mendianid");
                    int  isYiluVip = jsonObject.optInt("is_yilu_vip");
                    String buid = jsonObject.optString("buid");
                    if (isYiluVip == 1){
                        ARouter.getInstance().build("/online/store/home")
                                .withString("uid", buid)
                                .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                .navigation();
                    }else {
                        ARouter.getInstance().build("/baojia/business").withString("uid", uid).navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Navigates only when a nonempty location string exists; a missing location object leaves
        // location null and the tap is ignored, while shop name and address default to empty.
        mWebView.registerHandler("clickToMap", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject locationObject = jsonObject.optJSONObject("location");
                    String location = null;
                    String shopName = "";
                    String address = "";
                    if (locationObject!=null){
                        location = locationObject.optString("location");
                        address = locationObject.optString("u_address");
                        shopName = locationObject.optString("title");
                    }
                    if (!TextUtils.isEmpty(location)) {
                        ARouter.getInstance().build("/index/location")
                                .withString("shopName", shopName)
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

    /**
     * Forwards page load progress from the chrome client into the progress bar and hides the bar
     * when hindProgressBar is called.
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
        public void showErrorView(int flag) {

        }
    };
    @Override
    public void initListener() {

    }



    @Override
    protected boolean isRegisteredEventBus() {
        // Registration is what delivers the code 8 message to onMainThreadPsSuccess.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mWebView is null until initView assigns it, hence the check; this turns JavaScript back
        // on after onStop turned it off.
        if (mWebView!=null){
            mWebView.getSettings().setJavaScriptEnabled(true);}
    }

    @Override
    public void onStop() {
        super.onStop();
        // Turning JavaScript off while stopped halts page scripts in the background; onResume
        // restores it.
        if (mWebView!=null)
            mWebView.getSettings().setJavaScriptEnabled(false);
    }

    public QuotedPriceFragment.OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(QuotedPriceFragment.OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage event) {
        // Only code 8 is handled, and its payload must be a String or the cast throws. The string
        // is appended raw to the original url: with url ending in "ids=" and payload "3,5" the
        // page reloads with "ids=3,5", and each later event starts again from url.
        if (event != null && event.getCode() == 8) {

            String pselectids = (String) event.getEvent();

            mWebView.loadUrl(url+pselectids);

        }
    }

}
