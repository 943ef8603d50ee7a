/*
 * Shows a web page in an X5 web view and lets that page call native actions through a
 * named-handler JavaScript bridge. initView reads url, aid and buid, so it must run after initData
 * has filled them from the launching intent. When the view opens, it reports a detail-page event,
 * loads the url, and routes page progress and network errors to the progress bar and the status
 * layout through one shared listener. A "webshare" message from the page stores share data and
 * reveals a share button whose dialog shares to WeChat or opens a report screen. The Back key
 * first leaves full-screen video, then steps back through page history.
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

@Route(path = "/index/activity_information")
public class InforMationWebViewActivity extends BaseActivity {

    /**
     * Read from the "url" intent extra and passed to loadUrl as is.
     */
    private String url;
    /**
     * Read from the "aid" extra; sent as target_id in the view event and passed to the report
     * screen.
     */
    private String aid;
    /**
     * Read from the "buid" extra; used only in the view event map.
     */
    private String buid;
    // X5网页控件
    private X5WebView mWebView;
    // 进度条
    private WebProgress progress;
    /**
     * Kept so Back can detect full-screen video and onDestroy can remove the video view.
     */
    private X5WebChromeClient x5WebChromeClient;

    /**
     * Rebuilt on every share tap; the field lets the item callback dismiss the dialog it belongs
     * to.
     */
    private NewShareDialog shareDialog;
    /**
     * Null until the page sends "webshare" data; while null, choosing a dialog item only closes
     * the dialog.
     */
    private ExerciseListBean.ListBean.WebShareBean shareBean;

    /**
     * Shared by the chrome client and the web view client; progress must already be assigned,
     * which initView does before registering this listener.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            // 1001：网络错误
            if (type == 1001) {
                // Other error types are ignored, so the page stays as it is.
                statusLayoutManager.showNetWorkError();
            }
        }

        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }
    };
    /**
     * Created with the activity, which is built on the main thread; bridge callbacks post to it so
     * that view changes run there.
     */
    private Handler handler = new Handler();


    @Override
    public int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    public void initListener() {

    }

    /**
     * Back is taken here in two stages: full-screen video closes first, then web history goes back
     * one step, and only when neither applies does the default handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //获取当前全屏状态，优先级大于网页后退
            if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                x5WebChromeClient.hideCustomView();
                return true;
            } else if (mWebView.canGoBack())  //网页后退
            {
                mWebView.goBack();
                return true;
            }
        }
        // Reached for other keys, or when there is no custom view and no page history.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent before destroy, and the field is nulled so that
        // later null checks in onResume, onStop and reLoadNetWorkData skip it; any exception is
        // logged so that super.onDestroy still runs.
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
        // 恢复网页的JavaScript执行
        if (mWebView != null) {
            // Undoes the switch-off in onStop, so scripts run again when the page is back in view.
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            // Stops page scripts while the activity is hidden; onResume turns them back on.
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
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
        // Reloads the page and swaps the network error view back to content; with no web view,
        // neither happens.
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
        // Any missing extra leaves its field null.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            aid = intent.getStringExtra("aid");
            buid = intent.getStringExtra("buid");

        }
    }

    @Override
    public void initView(View view) {

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        mWebView = findViewById(R.id.web_view);

        progress = findViewById(R.id.progress);
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));
        createTitleLayout("活动详情");
        // Event sent once per screen open; aid + "" turns a null aid into the string "null".
        Map<String, Object> map = new HashMap<>();
        map.put("buid", buid);
        map.put("class", "ARTICLE");
        map.put("target_id", aid + "");
        map.put("event", "YILU_APP_C_ZX_DETAIL_P");
        NetEventUtils.getInstance().getEvent(map);
        System.out.println(url);
        mWebView.loadUrl(url);
        // The same listener goes to both clients, so progress updates and load errors come to one
        // place.
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        // Bridge handlers are registered after loadUrl has been called.
        initWebViewBridge();
    }


    /**
     * Runs on the main thread through handler; each "webshare" message calls it again, showing the
     * right-hand button and replacing its click listener.
     */
    private void initRightShare() {
        LinearLayout linearLayout = findViewById(R.id.layout_right);
        linearLayout.setVisibility(View.VISIBLE);
        rightText = findViewById(R.id.rightText);

        ImageView imga = findViewById(R.id.rightImg);
        imga.setImageResource(R.drawable.icon_btn_share);
        imga.setVisibility(View.VISIBLE);
        imga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 1：微信小程序，2：朋友圈，6：举报
                List<ShareTypeBean> shareTypeBeans = new ArrayList<>();
                shareTypeBeans.add(new ShareTypeBean(1, "微信"));
                shareTypeBeans.add(new ShareTypeBean(2, "朋友圈"));
                shareTypeBeans.add(new ShareTypeBean(6, "举报"));

                shareDialog = new NewShareDialog(InforMationWebViewActivity.this, shareTypeBeans, new NewShareDialog.ShareLinsenter() {
                    @Override
                    public void onItemClick(ShareTypeBean postition) {
                        shareDialog.dismiss();
                        // Guards against a tap before the page has sent share data.
                        if (shareBean == null)
                            return;
                        if (postition.getTag() == 1) {
                            // The mini-program card takes its link from share_url, and its cover,
                            // title, path and id from the xcx fields.
                            UMMin umMin = new UMMin(shareBean.getShare_url());
                            umMin.setThumb(new UMImage(InforMationWebViewActivity.this, shareBean.getXcxCover()));
                            umMin.setTitle(AppUtils.getString(shareBean.getXcxTitle()));
                            umMin.setPath(shareBean.getXcxUrl());
                            umMin.setUserName(AppUtils.getString(shareBean.getXcxId()));
                            new ShareAction(InforMationWebViewActivity.this)
                                    .withMedia(umMin)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(null)
                                    .share();

                        } else if (postition.getTag() == 2) {
                            // Moments uses getShareUrl and the share_img and share_title fields,
                            // not the xcx ones.
                            UMWeb web = new UMWeb(shareBean.getShareUrl());
                            UMImage imageurl = new UMImage(InforMationWebViewActivity.this, shareBean.getShare_img());
                            web.setTitle(shareBean.getShare_title());
                            web.setThumb(imageurl);
                            // The description is two spaces, not an empty string.
                            web.setDescription("  ");
                            new ShareAction(InforMationWebViewActivity.this)
                                    .withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(null)
                                    .share();
                        } else if (postition.getTag() == 6) {
                            // Report screen type 15, with this page's aid as the target.
                            ReportStartActionUtils.actionStart(15, aid);
                        }

                    }
                });

                shareDialog.show();


            }
        });


    }


    /**
     * Each handler gets its message body as a string and never calls jsCallback, so the page
     * receives no reply; parse failures are printed and the message is dropped.
     */
    @JavascriptInterface
    public void initWebViewBridge() {


        this.mWebView.registerHandler("webshare", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    // An empty message leaves the previous share data and button unchanged.
                    if (!TextUtils.isEmpty(data)) {
                        // A parse failure is caught below, and the share button is not shown.
                        shareBean = GsonUtils.fromJson(data, ExerciseListBean.ListBean.WebShareBean.class);
                        // Posted to the main thread because initRightShare changes views.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                initRightShare();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<String> phone = new ArrayList<String>();
                    // optString gives "" when "phone" is missing, so the list always has one
                    // entry, possibly empty.
                    phone.add(jsonObject.optString("phone"));
                    PhoneUtils.toPhone(InforMationWebViewActivity.this, phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        mWebView.registerHandler("toCarDetail", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // Example: {"id":"42"} opens the price detail screen with id "42"; a missing
                    // key sends "".
                    String id = jsonObject.optString("id");
                    ARouter.getInstance().build("/baojia/carpricedetail")
                            .withString("id", id)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        mWebView.registerHandler("toCarDetailNew", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    String jumpUrl = jsonObject.optString("jump_url");
                    String title = jsonObject.optString("title");
                    // Opens the shared web view screen with the jump_url and title sent by the
                    // page.
                    ARouter.getInstance().build("/base/dbwebview").withString("url", jumpUrl).withString("title", title).navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        mWebView.registerHandler("toGetMinPriceNew", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // These locals shadow the fields, so the quote dialog gets the page's buid,
                    // not the one from the intent.
                    String quoteID = jsonObject.optString("id") ;
                    String buid = jsonObject.optString("buid") ;
                    String mid = jsonObject.optString("mid") ;
                    String related_id = jsonObject.optString("related_id") ;
                    String httpRefer = jsonObject.optString("http_refer") ;
                    ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                            .withSerializable("quoteId", quoteID)
                            .withSerializable("mid", mid)
                            .withSerializable("buid", buid)
                            .withString("related_id", related_id)
                            .withString("refer", httpRefer)
                            .navigation();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });



        mWebView.registerHandler("toJinDian", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String mendianid = jsonObject.optString("mendianid");
                    // optInt returns 0 for a missing or non-numeric value, which picks the else
                    // branch.
                    int is_yilu_vip = jsonObject.optInt("is_yilu_vip");
                    String buid = jsonObject.optString("buid");
                    // For example, is_yilu_vip 1 opens the store home with the page's buid as uid
                    // and slides it in from the bottom; any other value opens the business page
                    // with mendianid as uid.
                    if (is_yilu_vip == 1) {
                        ARouter.getInstance().build("/online/store/home")
                                .withString("uid", buid)
                                .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/baojia/business")
                                .withString("uid", mendianid)
                                .navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
