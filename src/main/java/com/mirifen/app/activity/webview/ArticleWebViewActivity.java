/*
 * Shows one article or post in an X5 web view and connects the page's JavaScript bridge to native
 * follow, like, favourite, comment, share, report and delete actions. The page first reports the
 * article details through the toRetuenAllData handler. That call fills the shared state fields and
 * sets isJsLoad, which unlocks the bottom-bar actions. Native actions go to the MVP presenter, and
 * its results return through the IArticleWebView callbacks here. Those callbacks update the local
 * state and push changes back to the page with callHandler. EventBus messages keep the follow
 * state in step with other screens and can close the page.
 */
package com.mirifen.app.activity.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.ArticleWebContract;
import com.mirifen.app.interfaces.presenter.ArticleWebPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.other.NumberUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.utils.x5.X5WebChromeClient;
import com.mirifen.app.utils.x5.X5WebView;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.popup.comment.CommentDetailDialog;
import com.mirifen.app.view.reddotview.YCRedDotView;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.CommentListDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.commonlibs.appupdate.utils.DensityUtil;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Router target for article pages. It is opened with an optional "url" extra, and without one it
 * falls back to the bundled asset page.
 */
@Route(path = "/index/activity_article")
public class ArticleWebViewActivity extends BaseMVPActivity<ArticleWebContract.IArticleWebView, ArticleWebPresenterImpl> implements ArticleWebContract.IArticleWebView<Object> {

    /**
     * Created in the layout and looked up in initView. onDestroy detaches and destroys it and then
     * sets it to null, so later callbacks must null-check it.
     */
    private X5WebView mWebView;
    private WebProgress progress;
    private String url;
    private X5WebChromeClient x5WebChromeClient;
    private RelativeLayout titleLayoutA;
    private RelativeLayout titleLayoutB;
    private LinearLayout mLayoutBottom;

    /**
     * Article id sent to the presenter for like, favourite and comment calls and to the share
     * dialog. When a url extra is given without an id, initData reads it from the url's newId
     * query parameter.
     */
    String id = "";

    /**
     * Holds "0" or "1" as reported by the page, and is "" until toRetuenAllData runs. The like
     * click handler changes the icon only for those two values.
     */
    private String isLike = "";
    private String isCollect = "";
    /**
     * Set only once toRetuenAllData has parsed the page details. Until then the comment, like,
     * favourite and share actions do nothing or show a loading toast.
     */
    private boolean isJsLoad = false;
    private ImageView iv_title_image;
    private ImageView iv_title_bigv;
    private TextView tv_title_name;
    private SuperTextView tv_title_follow;
    /**
     * Author id from the page details. It is used for profile navigation, as the follow target
     * when cuid is unusable, and to match incoming follow events.
     */
    private String authorId = "";
    private String cuid = "";
    /**
     * Article id as reported by the page, separate from id. The share dialog's edit and delete
     * actions use it.
     */
    private String articleId;
    private int isTie;
    private int topicId;
    /**
     * A value of 1 gives the share dialog its edit/delete variant, and any other value gives the
     * report variant.
     */
    private int pub_source = 0;
    /**
     * Follow state, 0 for not followed and anything else for followed. The presenter callback
     * flips it only after a successful request, and changeFollowStatus redraws the button from it.
     */
    private int attention = 0;
    private RelativeLayout commonLayout;
    private YCRedDotView ycRedDotView;
    private ImageView zanImg;
    private ImageView favImg;
    /**
     * Comment count from the page details. It goes up by one after each successful comment and
     * drives the red badge on commonLayout.
     */
    private int comments = 0;
    /**
     * Scroll threshold in dp at which the title bar switches from titleLayoutA to titleLayoutB. It
     * stays -1 until the page reports offsetTop, so any scroll event before that shows
     * titleLayoutB.
     */
    private int offsetTop = -1;

    /**
     * Only receives the result of the reply input screen (request 102), and only while the dialog
     * is showing.
     */
    private CommentDetailDialog mCommentDetailDialog = null;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Passed to both the chrome client and the web view client in initView, so page progress and
     * load errors from either one drive the progress bar and status layout.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {
            // Only error type 1001 switches to the network-error layout. Other types leave the
            // current view unchanged, and reLoadNetWorkData later reloads and shows the content
            // again.
            if (type == 1001) {
                statusLayoutManager.showNetWorkError();
            }
        }

        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }
    };

    /**
     * Back is handled in order: first leave a fullscreen custom view such as video, then go back
     * in web history, then fall through to the default behaviour, which closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                x5WebChromeClient.hideCustomView();
                return true;
            }

            /**
             * 回退
             */
            if (mWebView.canGoBack()) {
                // Returning true consumes the key so the activity stays open while the page has
                // history.
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public ArticleWebPresenterImpl createPresenter() {
        // The presenter holds the view through a WeakReference, so a pending request does not keep
        // a finished activity alive.
        return new ArticleWebPresenterImpl(new WeakReference<ArticleWebContract.IArticleWebView>(this));
    }

    /**
     * Tears the web view down before super.onDestroy. It removes any video view, detaches the web
     * view from its parent, clears its children and destroys it. Any exception is only logged, so
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (x5WebChromeClient != null) {
                x5WebChromeClient.removeVideoView();
            }
            if (mWebView != null) {
                // The web view is detached from its parent before destroy() is called.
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

    /**
     * Re-enables JavaScript and sends the current follow state to the page on every resume. This
     * way a follow change made on another screen shows up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.callHandler("updateAttentionStatus", attention);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    /**
     * Called from the base class's network-error retry. It reloads the current page and brings the
     * content layout back.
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

    /**
     * Looks up the views, wires the click handlers, loads url and registers the bridge handlers.
     * url is assigned only in initData, so that must have run first.
     */
    @Override
    public void initView(View view) {

        StateAppBar.setStatusBarLightMode(ArticleWebViewActivity.this, Color.WHITE);

        mWebView = findViewById(R.id.web_view);

        progress = findViewById(R.id.progress);
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));

        titleLayoutA = findViewById(R.id.titleLayoutA);
        titleLayoutA.setVisibility(View.VISIBLE);
        titleLayoutB = findViewById(R.id.titleLayoutB);

        FrameLayout fl_back = findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FrameLayout fl_back2 = findViewById(R.id.fl_back2);
        fl_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_title_image = findViewById(R.id.iv_title_image);
        iv_title_bigv = findViewById(R.id.iv_title_bigv);
        iv_title_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAuthor();
            }
        });
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAuthor();
            }
        });
        tv_title_follow = findViewById(R.id.tv_title_follow);
        tv_title_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View follow) {

                // An empty user token sends the user to the login flow before any follow change.
                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    onNoLogin("");
                    return;
                }

                // Not followed: the button is redrawn as followed at once and the request is sent.
                // If the request fails, setAttentionAttSellerView or setAttentionAttSellerFailed
                // restores it from the unchanged attention value.
                if (attention == 0) {
                    tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                    tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                    tv_title_follow.setText("已关注");
                    toPostFavAuthor();
                } else {

                    // Unfollowing needs a confirmation dialog. The button is redrawn and the
                    // request sent only in onConfirm, and cancelling changes nothing.
                    DialogUtils.showNormalDialog(ArticleWebViewActivity.this, "提示", "是否取消关注？", "取消", "确认", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                            tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                            tv_title_follow.setText("关注");
                            toPostFavAuthor();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }, false);


                }
            }
        });

        mLayoutBottom = findViewById(R.id.mLayoutBottom);
        RelativeLayout mLayoutComment = findViewById(R.id.mLayoutComment);
        mLayoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_XQ_PL_C");
                // Request code 101 marks the result as a top-level comment on the article;
                // onActivityResult then posts it with addComment.
                if (isJsLoad) {
                    actionStartInput(0,null);
                } else {
                    BaseToast.showRoundRectToast("加载中");
                }
            }
        });
        commonLayout = findViewById(R.id.commonLayout);
        commonLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (isJsLoad) {
                    // Asks the page to scroll to its comment section. The response is ignored.
                    mWebView.callHandler("scrollComment", "{}", new WVJBWebView.WVJBResponseCallback<String>() {
                        @Override
                        public void onResult(String data) {
                        }
                    });
                } else {
                    BaseToast.showRoundRectToast("加载中");
                }
            }
        });

        zanImg = findViewById(R.id.zanImg);
        favImg = findViewById(R.id.favImg);

        RelativeLayout likeLayout = findViewById(R.id.zanLayout);
        likeLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                YiLuEvent.onEvent("YILU_APP_XQ_DZ_C");
                // Liking has no login check here. The icon changes before the request, and
                // setAttentionLikeNewsSuccess then replaces isLike with the server's is_like
                // value.
                if (isJsLoad) {
                    if ("0".equals(isLike)) {
                        zanImg.setImageResource(R.drawable.acrticle_zan_on);
                        zanImg.startAnimation(AnimationUtils.loadAnimation(ArticleWebViewActivity.this, R.anim.view_zan_touch_up));
                    } else if ("1".equals(isLike)) {
                        zanImg.setImageResource(R.drawable.acrticle_zan);
                    }
                    toPostArticleZan();
                }
            }
        });

        RelativeLayout mLayoutFav = findViewById(R.id.favLayout);
        mLayoutFav.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                YiLuEvent.onEvent("YILU_APP_XQ_SC_C");
                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    onNoLogin("");
                    return;
                }
                if (isJsLoad) {
                    // The icon is switched optimistically from the current isCollect. The request
                    // passes the old isCollect, and setAttentionCollectNewsSuccess flips the field
                    // only on success.
                    if ("0".equals(isCollect)) {
                        favImg.setImageResource(R.drawable.acrticle_fav_on);
                        favImg.startAnimation(AnimationUtils.loadAnimation(ArticleWebViewActivity.this, R.anim.view_collect_touch_up));
                    } else if ("1".equals(isCollect)) {
                        favImg.setImageResource(R.drawable.acrticle_fav);
                    }
                    toPostArticleFav();
                }
            }
        });

        RelativeLayout mLayoutShare = findViewById(R.id.shareLayout);
        mLayoutShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                showShareDialog();
            }
        });

        findViewById(R.id.more_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });
        findViewById(R.id.more_layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareDialog();
            }
        });

        // The page loads from the url worked out in initData.
        mWebView.loadUrl(url);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only when the app is built debuggable.
            X5WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // The chrome client needs the activity for fullscreen video. Both clients share
        // interWebListener so progress and errors reach the same views.
        x5WebChromeClient = mWebView.getX5WebChromeClient();

        x5WebChromeClient.setActivity(ArticleWebViewActivity.this);

        x5WebChromeClient.setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        // The scroll listener can only be set from API 23 (M), so on older devices titleLayoutA
        // stays visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // scrollY is converted from pixels to dp before the comparison with offsetTop.
                    // For example, with offsetTop 200, a scroll of 210 dp shows titleLayoutB and a
                    // scroll of 150 dp brings titleLayoutA back. Each visibility change is made
                    // only when the state actually changes.
                    if (DensityUtil.px2dip(ArticleWebViewActivity.this, scrollY) > offsetTop) {
                        if (titleLayoutA.getVisibility() == View.VISIBLE) {
                            titleLayoutA.setVisibility(View.GONE);
                        }
                        if (titleLayoutB.getVisibility() == View.GONE) {
                            titleLayoutB.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (titleLayoutA.getVisibility() == View.GONE) {
                            titleLayoutA.setVisibility(View.VISIBLE);
                        }
                        if (titleLayoutB.getVisibility() == View.VISIBLE) {
                            titleLayoutB.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        // Registered after loadUrl. The page can only reach these handlers once they exist.
        initWebViewBridge();
    }

    /**
     * Starts the comment input screen. Type 0 maps to request 101 and type 1 to request 102, and
     * any other type starts nothing. The placeholder is passed as "tips" only when it is
     * non-empty.
     */
    private void actionStartInput(int type,String placeholder){
        Intent intent = new Intent(ArticleWebViewActivity.this,WebCommonInputActivity.class);
        if(!TextUtils.isEmpty(placeholder)){
            intent.putExtra("tips",placeholder);
        }
        if(type == 0){
            startActivityForResult(intent, 101);
        }else if(type == 1){
            startActivityForResult(intent, 102);
        }
    }

    /**
     * Does nothing until the page details have loaded, because the dialog variant depends on
     * pub_source and the edit/delete actions need articleId.
     */
    private void showShareDialog() {
        YiLuEvent.onEvent("YILU_APP_XQ_FX_C");
        if (isJsLoad) {
            // Variant 5 offers edit and delete. Edit reopens the matching editor with isWeb set,
            // and delete asks for confirmation through showDelPopup.
            if (pub_source == 1) {
                new BaseShareDialog(ArticleWebViewActivity.this, ShareHelper.TYPE_TEXT_VIDEO, id, 5).setEditLinsenter(new BaseShareDialog.EditLinsenter() {
                    @Override
                    public void edit() {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", articleId);
                        bundle.putBoolean("isWeb", true);
                        // isTie 1 opens the post editor; any other value opens the article editor.
                        ARouterUtils.navigation(isTie == 1 ? "/create/post" : "/article/new", bundle, ArticleWebViewActivity.this, R.anim.slide_in_bottom, R.anim.hold);
                    }

                    @Override
                    public void delete() {
                        showDelPopup(articleId);
                    }

                    @Override
                    public void share(int type) {

                        if (type == 1) {
                            YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WX");
                        } else if (type == 2) {
                            YiLuEvent.onEvent("YILU_APP_XQ_FX_C_PYQ");
                        } else if (type == 3) {
                            YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WB");
                        } else if (type == 4) {
                            YiLuEvent.onEvent("YILU_APP_XQ_FX_C_HB");
                        }
                    }

                }).show();
            } else {
                // Variant 1 offers report and share. Report uses report type 1 with this article's
                // id, and the shield callback does nothing here.
                new BaseShareDialog(ArticleWebViewActivity.this, ShareHelper.TYPE_TEXT_VIDEO, id, 1).setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {
                    @Override
                    public void shield(boolean status) {
                    }

                    @Override
                    public void report() {
                        YiLuEvent.onEvent("YILU_APP_XQ_JB_C");
                        ReportStartActionUtils.actionStart(1,id);
                    }

                    @Override
                    public void share(int type) {
                        if (type == 1) {
                            YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WX");
                        } else if (type == 2) {
                            YiLuEvent.onEvent("YILU_APP_XQ_FX_C_PYQ");
                        } else if (type == 3) {
                            YiLuEvent.onEvent("YILU_APP_XQ_FX_C_WB");
                        } else if (type == 4) {
                            YiLuEvent.onEvent("YILU_APP_XQ_FX_C_HB");
                        }
                    }

                }).show();
            }
        }
    }

    /**
     * Registers the named handlers that the page's JavaScript calls. Each handler parses its JSON
     * payload itself and ignores the response callback. JSON errors are printed or swallowed, so a
     * bad payload never reaches the user.
     */
    @JavascriptInterface
    public void initWebViewBridge() {

        // topicId comes from toRetuenAllData and is 0 when the page did not report a topic.
        mWebView.registerHandler("toTopicList", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                YiLuEvent.onEvent("YILU_APP_XQ_HT_C");
                ARouter.getInstance().build("/index/talk_one_list")
                        .withInt("topicId", topicId)
                        .navigation();
            }
        });

        mWebView.registerHandler("toSeller", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback<Object> callback) {
                toAuthor();
            }
        });

        // Only the "id" field of the payload is passed on to the ask-price screen.
        mWebView.registerHandler("toGetMinPrice", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                YiLuEvent.onEvent("YILU_APP_XQ_XDJ_C");
                try {
                    JSONObject json = new JSONObject(data);
                    String id = json.optString("id");
                    AskPriceActivityActionStartUtils.fromNewsPage(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        // The payload's id and type choose the target screen through SkipToActivityUitls.
        mWebView.registerHandler("toPs", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {

                try {
                    YiLuEvent.onEvent("YILU_APP_XQ_TJCC_C");
                    JSONObject json = new JSONObject(data);
                    String id = json.optString("id");
                    String type = json.optString("type");
                    SkipToActivityUitls.skipToChoose(id + "", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // An out_type of "2" opens the url in an outside app with ACTION_VIEW. Any other value
        // opens it in the in-app web view with the given title.
        mWebView.registerHandler("toAd", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject json = new JSONObject(data);
                    String title = json.optString("title");
                    String url = json.optString("url");
                    if (json.optString("out_type").equals("2")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {

                        ARouter.getInstance().build("/base/webview")
                                .withString("url", url)
                                .withString("title", title)
                                .navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Shows a copy/report menu for one comment. Copy puts the comment text on the clipboard
        // only when it is non-empty, and report uses report type 5 with the comment id.
        mWebView.registerHandler("toReportMenu", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject json = new JSONObject(data);
                    final String comment = json.optString("comment");
                    final String id = json.optString("id");
                    new CommentListDialog(ArticleWebViewActivity.this).setOnCopyReportListener(new CommentListDialog.OnCopyReportListener() {
                        @Override
                        public void copy() {
                            if (!TextUtils.isEmpty(comment)) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("Label", comment);
                                cm.setPrimaryClip(mClipData);
                                BaseToast.showRoundRectToast("已复制");
                            }
                        }

                        @Override
                        public void report() {
                            ReportStartActionUtils.actionStart(5,id);
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Page-side follow button. It takes the page's is_favored value as the current state and
        // then follows the same rules as the native follow button. Any exception is swallowed.
        mWebView.registerHandler("toGuanZhu", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {

                if (TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
                    onNoLogin("");
                    return;
                }

                try {
                    JSONObject json = new JSONObject(data);
                    // The page's is_favored overwrites attention before the branch, so the page
                    // decides whether this tap follows or unfollows.
                    attention = json.optInt("is_favored");

                    if (attention == 0) {
                        tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                        tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                        tv_title_follow.setText("已关注");
                        toPostFavAuthor();
                    } else {
                        DialogUtils.showNormalDialog(ArticleWebViewActivity.this, "提示", "是否取消关注？", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                                tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                                tv_title_follow.setText("关注");
                                toPostFavAuthor();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false);
                    }
                } catch (Exception e) {

                }
            }
        });
        // Receives the article details that unlock the native UI. Note that the detail object sits
        // under the key "id". Fields are read in order, and getString throws when a key is
        // missing. A missing author_name therefore stops the handler before offsetTop, the bottom
        // bar and isJsLoad are set.
        mWebView.registerHandler("toRetuenAllData", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject json = new JSONObject(data);
                    JSONObject detail = json.optJSONObject("id");
                    String title = detail.optString("title");
                    String rel_video = detail.optString("rel_video");
                    String cover = detail.optString("cover");
                    authorId = detail.optString("author");
                    articleId = detail.optString("id");
                    isTie = detail.optInt("isTie");
                    // A missing topic object gives a topicId of 0 instead of throwing.
                    topicId = detail.optJSONObject("topic") != null ? detail.optJSONObject("topic").optInt("id") : 0;
                    cuid = detail.optString("cuid");
                    pub_source = detail.optInt("pub_source");
                    attention = NumberUtils.parseString(detail.optString("isAtt"));
                    tv_title_name.setText(detail.getString("author_name"));
                    if (detail.optInt("large_v")==1){
                        iv_title_bigv.setVisibility(View.VISIBLE);
                    }else {
                        iv_title_bigv.setVisibility(View.GONE);
                    }
                    if (isTie == 1) {
                        YiLuEvent.onEvent("YILU_APP_TZXQ_P");
                    } else {
                        YiLuEvent.onEvent("YILU_APP_WZXQ_P");
                    }
                    GlideImageUtils.loadImageRound(ArticleWebViewActivity.this, detail.optString("avatar"), iv_title_image);
                    changeFollowStatus();
                    // offsetTop is a top-level field of the payload, not part of the detail
                    // object.
                    offsetTop = json.optInt("offsetTop");
                    progress.hide();
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    // From here the bottom-bar actions work. isCollect and isLike are read just
                    // after it, and the icons are drawn from them.
                    isJsLoad = true;
                    isCollect = detail.getString("isCollect");
                    isLike = detail.getString("isLike");
                    comments = detail.optInt("comments");
                    if (isLike.equals("1")) {
                        zanImg.setImageResource(R.drawable.acrticle_zan_on);
                    } else {
                        zanImg.setImageResource(R.drawable.acrticle_zan);
                    }
                    if (isCollect.equals("1")) {
                        favImg.setImageResource(R.drawable.acrticle_fav_on);
                    } else {
                        favImg.setImageResource(R.drawable.acrticle_fav);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 预览图片
         */
        mWebView.registerHandler("yiluWebCheckImage", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                // Opens a photo viewer over the page's image list, starting at the given index.
                try {
                    JSONObject json = new JSONObject(data);
                    int index = json.optInt("index");
                    JSONArray imgArr = json.optJSONArray("imgArr");
                    ArrayList<Object> url = new ArrayList<>();
                    for (int i = 0; i < imgArr.length(); i++) {
                        url.add(imgArr.getString(i));
                    }
                    DialogUtils.showPhotoViewDialog(ArticleWebViewActivity.this, null, index, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Only logs the payload and takes no action.
        mWebView.registerHandler("toReply", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                LogUtils.i("toReply", data);
            }
        });
    }

    /**
     * Opens the author's profile page with both authorId and cuid. Those values are empty strings
     * until the page details arrive.
     */
    private void toAuthor() {
        YiLuEvent.onEvent("YILU_APP_XQ_TX_GRZY_C");
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorId);
        bundle.putString("uid", cuid);
        ARouterUtils.navigation("/my/mainpage", bundle);
    }

    /**
     * A usable cuid, meaning non-empty and not "0", is sent with type "3", and otherwise authorId
     * is sent with type "1". For example, cuid "0" with authorId "88" sends uid "88" and type "1".
     */
    private void toPostFavAuthor() {
        YiLuEvent.onEvent("YILU_APP_XQ_GZ_C");
        String uid = !TextUtils.isEmpty(cuid) && !"0".equals(cuid) ? cuid : authorId;
        String type = !TextUtils.isEmpty(cuid) && !"0".equals(cuid) ? "3" : "1";
        mPresenter.toPostFavAuthor(uid, type);
    }

    private void toPostArticleZan() {
        mPresenter.toPostArticleZan(id);
    }

    /**
     * Sends the collect state from before the click, because isCollect changes only in
     * setAttentionCollectNewsSuccess.
     */
    private void toPostArticleFav() {
        mPresenter.toPostArticleFav(id, isCollect);
    }

    /**
     * Posts a comment through the presenter, and setAddCommentSuccess handles the result.
     */
    public void addComment(final String newsId, final String is_comment, final String comment) {
        mPresenter.addComment(newsId, is_comment, comment);
    }

    /**
     * Zero or fewer hides the badge. A positive count creates the badge on first use, attaches it
     * to commonLayout and shows the number. For example, 5 comments show a badge of 5 at the end
     * edge.
     */
    private void setRedCountView(int count) {
        if (count <= 0) {
            if (ycRedDotView != null) {
                ycRedDotView.setVisibility(View.GONE);
            }
        } else {
            if (ycRedDotView == null) {
                ycRedDotView = new YCRedDotView(this);
            }
            ycRedDotView.setVisibility(View.VISIBLE);
            ycRedDotView.setTargetView(commonLayout);
            ycRedDotView.setBadgeCount(count);
            ycRedDotView.setRedHotViewGravity(Gravity.END);
            ycRedDotView.setBadgeMargin(5, 5, 0, 0);
        }
    }

    /**
     * EventBus messages from other screens. Only the "mes_success" flag is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        if (eventMessage != null && TextUtils.equals("mes_success", eventMessage.getFlag())) {
            switch (eventMessage.getCode()) {
                // A follow change elsewhere applies only when its author id matches this page's
                // authorId. It updates attention, the button and the page.
                case 22://关注
                    if (eventMessage.getEvent() instanceof AttentionAttSellerBean) {
                        AttentionAttSellerBean bean = (AttentionAttSellerBean) eventMessage.getEvent();
                        if (authorId.equals(bean.getAuthor_id())) {

                            attention = bean.getIs_att();

                            if (attention == 0) {
                                tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                                tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                                tv_title_follow.setText("关注");
                            } else {
                                tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                                tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                                tv_title_follow.setText("已关注");
                            }
                            mWebView.callHandler("updateAttentionStatus", attention + "", new WVJBWebView.WVJBResponseCallback<String>() {
                                @Override
                                public void onResult(String data) {

                                }
                            });
                        }
                    }
                    break;
                // Another screen's code-57 message closes this page.
                case 57:
                    this.finish();
                    break;
            }
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * Works out the page url. When the url extra is missing or empty, the url is built from the
     * bundled asset page with id as its newId parameter.
     */
    @Override
    public void initData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            url = mIntent.getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                Map<String, String> params = new HashMap<>();
                params.put("newId", id + "");
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", params);
            } else if (TextUtils.isEmpty(id)) {
                // Some lists pass the article id only as the page's newId parameter.
                id = Uri.parse(url).getQueryParameter("newId");
            }
        }
    }

    /**
     * Only RESULT_OK with data is handled. Request 101 posts a non-empty comment on the article.
     * Request 102 forwards the text to the comment detail dialog only while it is showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String comment = data.getStringExtra("comment");
                if(requestCode == 101){
                    if (!TextUtils.isEmpty(comment)) {
                        addComment(id, "1", comment);
                    }
                }else if(requestCode == 102){
                    if(mCommentDetailDialog != null && mCommentDetailDialog.isShow()){
                        mCommentDetailDialog.addComment(comment);
                    }
                }
            }
        }
    }

    /**
     * Result of a follow or unfollow request. Status 200 flips attention, shows a toast and tells
     * the page. For example, attention 0 becomes 1 with a "follow succeeded" toast. Status 2 and
     * any other failure redraw the button from the unchanged attention, which undoes the
     * optimistic change, and then route to login or the error message.
     */
    @Override
    public void setAttentionAttSellerView(BaseResponse<Object> data) {
        if (data.getStatus() == 200) {
            if (attention == 1) {
                attention = 0;
            } else {
                attention = 1;
            }
            if (attention == 1) {
                BaseToast.showRoundRectToast("关注成功~");
            } else {
                BaseToast.showRoundRectToast("取消成功~");
            }
            mWebView.callHandler("updateAttentionStatus", attention + "", new WVJBWebView.WVJBResponseCallback<String>() {
                @Override
                public void onResult(String data) {

                }
            });
        } else if (data.getStatus() == 2) {
            changeFollowStatus();
            onNoLogin("");
        } else {
            changeFollowStatus();
            onAnOtherFailure(data.getMsg());
        }
    }

    /**
     * A network failure also undoes the optimistic button change, because attention was never
     * flipped.
     */
    @Override
    public void setAttentionAttSellerFailed(String msg) {
        BaseToast.showRoundRectToast("网络错误~");
        changeFollowStatus();
    }

    /**
     * On success, isLike is taken from the server's is_like field and not toggled locally.
     * Failures route to login or the error message, and the like icon is left as it is.
     */
    @Override
    public void setAttentionLikeNewsSuccess(BaseResponse<Object> data) {
        if (data.getStatus() == 200) {
            JSONObject json = null;
            try {
                json = new JSONObject(data.getData().toString());
                isLike = json.optInt("is_like") + "";
                if ("1".equals(isLike)) {
                    BaseToast.showRoundRectToast("点赞成功~");
                } else {
                    BaseToast.showRoundRectToast("取消点赞~");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (data.getStatus() == 2) {
            onNoLogin("");
        } else {
            onAnOtherFailure(data.getMsg());
        }
    }

    /**
     * On success, isCollect is flipped from its old value. For example, "0" becomes "1" with a
     * collected toast. On failure, the icon is reset to the unfilled image whatever the previous
     * state was.
     */
    @Override
    public void setAttentionCollectNewsSuccess(BaseResponse<Object> data) {
        if (data.getStatus() == 200) {
            if ("0".equals(isCollect)) {
                isCollect = "1";
                BaseToast.showRoundRectToast("收藏成功~");
            } else if ("1".equals(isCollect)) {
                isCollect = "0";
                BaseToast.showRoundRectToast("取消收藏~");
            }
        } else if (data.getStatus() == 2) {
            favImg.setImageResource(R.drawable.acrticle_fav);
            onNoLogin("");
        } else {
            favImg.setImageResource(R.drawable.acrticle_fav);
            onAnOtherFailure(data.getMsg());
        }
    }

    /**
     * On success, the local count goes up, the badge is redrawn, and the page is asked to reload
     * its comment list.
     */
    @Override
    public void setAddCommentSuccess(BaseResponse<Object> data) {
        if (data.getStatus() == 200) {
            BaseToast.showRoundRectToast("添加评论成功~");
            comments = comments + 1;
            setRedCountView(comments);
            mWebView.callHandler("updateCommentList", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                @Override
                public void onResult(Object data) {

                }
            });
        } else if (data.getStatus() == 2) {
            onNoLogin("");
        } else {
            onAnOtherFailure(data.getMsg());
        }
    }

    /**
     * Redraws the follow button from attention alone. The failure callbacks use it to undo
     * optimistic changes.
     */
    private void changeFollowStatus() {
        if (attention == 0) {
            tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
            tv_title_follow.setTextColor(getResources().getColor(R.color.white));
            tv_title_follow.setText("关注");
        } else {
            tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
            tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
            tv_title_follow.setText("已关注");
        }
    }

    /**
     * Asks for confirmation before deleting. Only the confirm button sends the delete request for
     * the given article id.
     */
    private void showDelPopup(String id) {
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                })
                .asConfirm("删除", "确定要删除作品吗?",
                        "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.delOther(id);
                            }
                        }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    /**
     * Runs after a deletion. It broadcasts success codes 53 and 47 so other screens can react,
     * then closes this page.
     */
    @Override
    public void delFinish() {
        EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
        EventBusUtils.post(new EventMessage.Builder().setCode(47).setFlag("mes_success").create());
        finish();
    }
}
