/*
 * Shows a remote page in an X5 web view with a title bar and a progress bar, and records a view
 * event when the screen opens. initData copies the url and ids from the launching intent, and
 * initView then loads that url, so initData has to run first. The page talks to the app through
 * named bridge handlers that dial phones, open native screens through ARouter, and send share
 * data. When share data arrives, a share icon appears in the title bar. Tapping it offers WeChat,
 * Moments or a report, using the most recently stored share data.
 */
package com.mirifen.app.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.ExerciseListBean;
import com.mirifen.app.utils.NetEventUtils;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.utils.x5.X5WebChromeClient;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.app.view.share.NewShareDialog;
import com.mirifen.app.view.share.ShareTypeBean;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
@Route(path = "/index/activity_hangqing")
public class HangQingWebViewActivity extends BaseActivity {


    /**
     * Set in initView and set to null in onDestroy, so every later use checks for null first.
     */
    private X5WebView mWebView;
    private WebProgress progress;

    private X5WebChromeClient x5WebChromeClient;
    private String url;
    private String aid;
    private String buid;
    private String from;
    @Autowired
    String sellerId;


    private NewShareDialog shareDialog;

    /**
     * Stays null until the page calls the webshare handler, and a later call replaces it. The
     * share dialog does nothing while it is null.
     */
    private ExerciseListBean.ListBean.WebShareBean shareBean;


    /**
     * Shared by both the chrome client and the view client, so either one can move the progress
     * bar or show the error view.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            // 1001：无网络
            if (type == 1001) {
                // Any other error type is ignored and leaves the page as it is.
                statusLayoutManager.showNetWorkError();
            }
        }

        @Override
        public void startProgress(int newProgress) {
            //进度条
            progress.setWebProgress(newProgress);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps down in order: leave a fullscreen custom view, then go back in the web
        // history, and only then fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                x5WebChromeClient.hideCustomView();
                return true;
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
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
    protected void onDestroy() {
        // Removes the video view, then detaches the web view from its parent before destroying it.
        // Setting the field to null makes the null checks elsewhere skip it. Any exception is only
        // logged, so super.onDestroy still runs.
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
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Reloads the page and swaps the network error view from showErrorView back to the
        // content.
        if (mWebView != null) {
            mWebView.reload();
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Turns scripts back on after onStop turned them off, so the page only runs JavaScript
            // while the screen is visible.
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
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            aid = intent.getStringExtra("aid");
            buid = intent.getStringExtra("buid");
            from = intent.getStringExtra("from");
            // The @Autowired sellerId is overwritten here straight from the extras, and
            // toCarDetail later forwards it.
            sellerId = intent.getStringExtra("sellerId");

        }

        Map<String, Object> map = new HashMap<>();
        map.put("buid", buid);
        map.put("class", "ARTICLE");
        // The string concatenation turns a missing aid extra into the four-letter text "null"
        // instead of a null value.
        map.put("target_id", "" + aid);
        map.put("event", "YILU_APP_C_HQ_DETAIL_P");
        NetEventUtils.getInstance().getEvent(map);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        mWebView = findViewById(R.id.web_view);
        progress = (WebProgress) findViewById(R.id.progress);
        // The bar is shown before loading starts and is hidden only through the listener's
        // hindProgressBar callback.
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));
        createTitleLayout("活动详情");
        // Uses the url that initData read from the intent.
        mWebView.loadUrl(url);
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
        // The handlers are registered after loadUrl, so a page calls them only once its own
        // scripts run.
        initWebViewBridge();
    }

    /**
     * Called on the handler's thread each time the page sends share data. Each call finds the
     * title views again and sets a new click listener, so only the latest listener is active.
     */
    public void initRightShare() {
        LinearLayout layout_right = findViewById(R.id.layout_right);
        layout_right.setVisibility(View.VISIBLE);
        rightText = findViewById(R.id.rightText);
        ImageView rightImg = findViewById(R.id.rightImg);
        rightImg.setImageResource(R.drawable.icon_btn_share);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<ShareTypeBean> data = new ArrayList<>();
                data.add(new ShareTypeBean(1, "微信"));
                data.add(new ShareTypeBean(2, "朋友圈"));
                data.add(new ShareTypeBean(6, "举报"));
                // Tags 1, 2 and 6 from the list above select the branches below. The dialog is
                // rebuilt on every tap.
                shareDialog = new NewShareDialog(HangQingWebViewActivity.this, data, new NewShareDialog.ShareLinsenter() {
                    @Override
                    public void onItemClick(ShareTypeBean data) {
                        shareDialog.dismiss();
                        if (shareBean == null) {
                            return;
                        }

                        if (data.getTag() == 1) {
                            // Shares a mini-program card to WeChat, built from share_url, the
                            // cover image, the title, the page path and the mini-program id.
                            UMMin web = new UMMin(shareBean.getShare_url());
                            UMImage image = new UMImage(HangQingWebViewActivity.this, shareBean.getXcxCover());
                            web.setThumb(image);
                            web.setTitle(AppUtils.getString(shareBean.getXcxTitle()));//标题
                            web.setPath(shareBean.getXcxUrl());//小程序的页面地址
                            web.setUserName(AppUtils.getString(shareBean.getXcxId()));//小程序的原始ID
                            new ShareAction(HangQingWebViewActivity.this)
                                    .withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(null).share();
                        } else if (data.getTag() == 2) {
                            // Shares a plain web link to Moments. The description is a run of
                            // spaces, not empty text.
                            UMWeb web = new UMWeb(shareBean.getShareUrl());
                            UMImage image = new UMImage(HangQingWebViewActivity.this, shareBean.getShare_img());
                            web.setTitle(shareBean.getShare_title());//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription("  ");//描述
                            new ShareAction(HangQingWebViewActivity.this)
                                    .withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(null).share();
                        } else if (data.getTag() == 6) {
                            // Opens the report flow for this article with type 16 and the aid from
                            // the intent.
                            ReportStartActionUtils.actionStart(16, aid);
                        }
                    }
                });
                shareDialog.show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity;
    }

    /**
     * Created while the activity is built, so it posts to that thread's looper and keeps the share
     * icon setup on the UI thread.
     */
    private Handler handler = new Handler();

    @JavascriptInterface

    public void initWebViewBridge() {
        //拨打电话
        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<String> phones = new ArrayList<>();
                    phones.add(jsonObject.optString("phone"));
                    PhoneUtils.toPhone(HangQingWebViewActivity.this, phones);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //分享信息，收到后显示分享按钮
        mWebView.registerHandler("webshare", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    // Empty data is ignored and keeps any earlier share data. A parse failure is
                    // caught below, so the icon is only revealed after a successful parse.
                    shareBean = GsonUtils.fromJson(data, ExerciseListBean.ListBean.WebShareBean.class);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initRightShare();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        //询价弹窗
        mWebView.registerHandler("toGetMinPriceNew", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String quoteId = jsonObject.optString("id");
                    // This local buid hides the field of the same name and comes from the page,
                    // not from the intent.
                    String buid = jsonObject.optString("buid");
                    String mid = jsonObject.optString("mid");
                    String related_id = jsonObject.optString("related_id");
                    String http_refer = jsonObject.optString("http_refer");

                    // The quote id, mid and buid go as Serializable extras, while related_id and
                    // http_refer go as strings, with http_refer under the key "refer".
                    ARouter.getInstance()
                            .build("/dialog/short_video_bao_jia_mesift")
                            .withSerializable("quoteId", quoteId)
                            .withSerializable("mid", mid)
                            .withSerializable("buid", buid)
                            .withString("related_id", related_id)
                            .withString("refer", http_refer)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //车型报价详情
        mWebView.registerHandler("toCarDetail", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The page's "id" goes out as the route's "id", together with the sellerId
                    // that came from the intent.
                    String mid = jsonObject.optString("id");
                    ARouter.getInstance().build("/baojia/carpricedetail")
                            .withString("id", mid)
                            .withString("sellerId", sellerId)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //打开网页
        mWebView.registerHandler("toCarDetailNew", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Opens the given jump_url and title in another web view route. Missing keys
                    // are sent as empty strings.
                    String url = jsonObject.optString("jump_url");
                    String title = jsonObject.optString("title");
                    ARouter.getInstance()
                            .build("/base/dbwebview")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        //报价去在售界面
        mWebView.registerHandler("toSale", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String mid = jsonObject.optString("id");
                    String mendianid = jsonObject.optString("mendianid");
                    // The page's "id" is sent as sellerId and "mendianid" as uid. Passing this
                    // activity to navigation lets the slide-in transition take effect.
                    ARouter.getInstance().build("/baojia/sale")
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .withString("sellerId", mid)
                            .withString("uid", mendianid)
                            .navigation(HangQingWebViewActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        //去店报价详情页
        mWebView.registerHandler("toJinDian", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String url = jsonObject.optString("mendianid");
                    // optInt returns 0 when the flag is missing or not a number, so such data
                    // takes the else branch to the business page.
                    int isYilu = jsonObject.optInt("is_yilu_vip");

                    String online = jsonObject.optString("buid");
                    // 1：跳转在线精店首页，其他：跳转门店报价页

                    if (isYilu == 1) {
                        // With the flag set to 1, buid is the uid. For example,
                        // {"is_yilu_vip":1,"buid":"7"} opens the store home with uid "7", and
                        // mendianid is ignored.
                        ARouter.getInstance().build("/online/store/home")
                                .withString("uid", online)
                                .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                .navigation();
                    } else {
                        // The variable named url holds mendianid here, and it is sent as the uid.
                        ARouter.getInstance().build("/baojia/business").withString("uid", url).navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

}
