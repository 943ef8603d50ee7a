/*
 * Shows an article page in a WVJBWebView and links it to a native title bar and bottom action bar
 * through named bridge handlers. initData reads the url, then initView wires the views and calls
 * initWebViewBridge, which registers every handler before it loads that url. When the page calls
 * toRetuenAllData, the handler fills in the author, like, collect and follow state, shows the
 * bottom bar and sets isJsLoad. That flag gates the comment-scroll, like, collect and share
 * buttons. Follow, like, collect and comment actions go to the server through RxJava on an io
 * thread and update the shared fields on the main thread. Some of them then call page handlers so
 * the page can refresh itself.
 */
package com.mirifen.app.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.x5.InterWebListener;
import com.mirifen.app.utils.x5.WebProgress;
import com.mirifen.app.view.bocaiwebview.WVJBWebView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.popup.web.CommentPopupView;
import com.mirifen.app.view.reddotview.YCRedDotView;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.commonlibs.appupdate.utils.DensityUtil;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 这个类已经不用了
 */
@Deprecated
@Route(path = "/index/activity_article2")
public class ArticleWebViewActivity2 extends BaseActivity {

    /**
     * onDestroy sets this to null after destroying it, so the null checks in onResume, onStop and
     * reLoadNetWorkData skip a destroyed view.
     */
    private WVJBWebView mWebView;
    /**
     * initView shows this, and it is hidden again when the page sends its data in toRetuenAllData
     * or when interWebListener.hindProgressBar runs.
     */
    private WebProgress progress;
    /**
     * titleLayoutA starts visible and titleLayoutB starts hidden. The scroll listener swaps them
     * whenever the converted scroll offset crosses offsetTop.
     */
    private RelativeLayout titleLayoutA;
    private RelativeLayout titleLayoutB;
    private YCRedDotView ycRedDotView;
    private RelativeLayout commonLayout;
    /**
     * This only becomes visible inside toRetuenAllData, at the same moment isJsLoad turns true.
     */
    private LinearLayout mLayoutBottom;
    private ImageView zanImg, favImg;
    /**
     * isLike and isCollect hold the page's "0"/"1" strings and stay "" until data arrives. With
     * "", the click handlers change no icon but still send their request.
     */
    private String url, isLike = "", isCollect = "";
    /**
     * This stays false until toRetuenAllData succeeds at least as far as its own assignment. Until
     * then, the comment-scroll, like, collect and share clicks do nothing.
     */
    private boolean isJsLoad = false;
    /**
     * The field is not private so the generated injector can assign it. It is sent as newsId for
     * like and collect and is passed to the comment popup and share dialog.
     */
    @Autowired
    String id = "";
    /**
     * Both values come from the page's data. toAuthor sends both, and toPostFavAuthor chooses
     * between them depending on whether cuid is empty or "0".
     */
    private String authorId = "", cuid = "";
    /**
     * 1 means followed, because toRetuenAllData then shows "已关注". Only the onSuccess of
     * toPostFavAuthor flips this value.
     */
    private int attention = 0;
    /**
     * Compared against the scroll offset after DensityUtil.px2dip. It stays -1 until the page
     * sends its data, so during that time any non-negative converted offset counts as past it.
     */
    private int offsetTop=-1;
    //头部
    private ImageView iv_title_image;
    private TextView tv_title_name;
    private SuperTextView tv_title_follow;

    /**
     * Detaches the web view from its parent before calling removeAllViews and destroy. Any
     * exception is logged, and super.onDestroy still runs afterwards.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mWebView != null) {
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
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
     * Paired with onStop: JavaScript is off while the activity is stopped and is turned back on
     * when it resumes.
     */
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
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article2;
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
     * Reloads the current page and switches the status layout back to content. This only happens
     * while the web view still exists.
     */
    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();

        if (mWebView!=null){

            mWebView.reload();

            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        }

    }

    /**
     * initWebViewBridge loads url, so url must already be set by then. A missing intent or a
     * missing extra leaves url null.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * The bridge is set up last, once every view it touches has been looked up and the click
     * listeners are attached.
     */
    @Override
    public void initView(View mView) {
        StateAppBar.setStatusBarLightMode(ArticleWebViewActivity2.this, Color.WHITE);
        mWebView = (WVJBWebView) findViewById(R.id.web_view);
        progress = (WebProgress) findViewById(R.id.progress);
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));
        titleLayoutA = (RelativeLayout) findViewById(R.id.titleLayoutA);
        titleLayoutA.setVisibility(View.VISIBLE);
        titleLayoutB = (RelativeLayout) findViewById(R.id.titleLayoutB);
        FrameLayout fl_back = (FrameLayout)findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout fl_back2 = (FrameLayout)findViewById(R.id.fl_back2);
        fl_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //头部
        iv_title_image = findViewById(R.id.iv_title_image);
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
            public void onClick(View view) {
                // With attention 0, the button switches to the followed look immediately and the
                // request is sent. If the request fails, the failure callbacks restore the "关注"
                // look.
                if (attention == 0) {
                    tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                    tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                    tv_title_follow.setText("已关注");
                    toPostFavAuthor();
                } else {

                    // Unfollowing needs confirmation. Only onConfirm restyles the button and sends
                    // the request, while cancel changes nothing.
                    DialogUtils.showNormalDialog(ArticleWebViewActivity2.this, "提示", "确认不再关注？", "取消", "确认",
                            new OnConfirmListener() {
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

        mLayoutBottom = (LinearLayout) findViewById(R.id.mLayoutBottom);
        RelativeLayout mLayoutComment = (RelativeLayout) findViewById(R.id.mLayoutComment);
        mLayoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment input with the soft keyboard raised. The popup's callback
                // hands its three values straight to addComment.
                new XPopup.Builder(ArticleWebViewActivity2.this).autoOpenSoftInput(true).asCustom(new CommentPopupView(ArticleWebViewActivity2.this, id, "1").setmOnItemistener(new CommentPopupView.OnItemistener() {
                    @Override
                    public void onClick(String content_id, String content_type, String content) {
                        addComment(content_id, content_type, content);
                    }
                })).show();
            }
        });
        commonLayout = (RelativeLayout) findViewById(R.id.commonLayout);
        commonLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isJsLoad) {
                    // Asks the page to scroll to its comments with an empty payload, and the reply
                    // is ignored.
                    mWebView.callHandler("scrollComment", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                        @Override
                        public void onResult(Object data) {

                        }
                    });
                }
            }
        });

        zanImg = (ImageView) findViewById(R.id.zanImg);
        favImg = (ImageView) findViewById(R.id.favImg);

        RelativeLayout zanLayout = (RelativeLayout) findViewById(R.id.zanLayout);
        zanLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isJsLoad) {
                    // The icon changes optimistically before toPostArticleZan runs. For example,
                    // isLike "0" lights the icon and plays the touch animation, while "1" dims it.
                    if ("0".equals(isLike)) {
                        zanImg.setImageResource(R.drawable.acrticle_zan_on);
                        zanImg.startAnimation(AnimationUtils.loadAnimation(ArticleWebViewActivity2.this, R.anim.view_zan_touch_up));
                    } else if ("1".equals(isLike)) {
                        zanImg.setImageResource(R.drawable.acrticle_zan);
                    }
                    toPostArticleZan();
                }
            }
        });
        RelativeLayout favLayout = (RelativeLayout) findViewById(R.id.favLayout);
        favLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isJsLoad) {
                    // The collect icon follows the same pattern as the like icon. toPostArticleFav
                    // then sends is_att as the opposite of the current isCollect.
                    if ("0".equals(isCollect)) {
                        favImg.setImageResource(R.drawable.acrticle_fav_on);
                        favImg.startAnimation(AnimationUtils.loadAnimation(ArticleWebViewActivity2.this, R.anim.view_collect_touch_up));
                    } else if ("1".equals(isCollect)) {
                        favImg.setImageResource(R.drawable.acrticle_fav);
                    }
                    toPostArticleFav();
                }
            }
        });
        RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.shareLayout);
        shareLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isJsLoad) {
                    // Opens the share dialog for this article id with the TYPE_TEXT_VIDEO share
                    // type.
                    BaseShareDialog shareDialog = new BaseShareDialog(ArticleWebViewActivity2.this, ShareHelper.TYPE_TEXT_VIDEO, id);
                    shareDialog.show();
                }
            }
        });

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        // View.setOnScrollChangeListener requires API 23, so on older devices titleLayoutA stays
        // shown regardless of scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Example: if the conversion gives 200 and the page sent offsetTop 120,
                    // titleLayoutB shows. At 80, titleLayoutA shows. The visibility checks keep
                    // the code from setting a state that is already in place.
                    if (DensityUtil.px2dip(ArticleWebViewActivity2.this, scrollY) > offsetTop) {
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

        // Called at the end of initView, so handler registration and the page load happen after
        // every view field is assigned.
        initWebViewBridge();

    }

    /**
     * Registers all bridge handlers before calling loadUrl, so calls the page makes while loading
     * find a handler. The handlers share the activity's fields with the native buttons.
     */
    @JavascriptInterface
    public void initWebViewBridge() {
        // Opens the author page using whatever authorId and cuid are currently held. Before
        // toRetuenAllData runs, both are "".
        mWebView.registerHandler("toSeller", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object object, WVJBWebView.WVJBResponseCallback<Object> jsCallback) {
                //商家主页
                toAuthor();
            }
        });

        // Expects a JSON object string. optString yields "" when "id" is missing, and a string
        // that is not an object only prints a stack trace.
        mWebView.registerHandler("toGetMinPrice", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String object, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jo = new JSONObject(object);
                    String priceId = jo.optString("id");
                    AskPriceActivityActionStartUtils.fromNewsPage(priceId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Passes the page's "id" and "type" strings to SkipToActivityUitls.skipToChoose. A parse
        // failure is printed and nothing opens.
        mWebView.registerHandler("toPs", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String object, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jo = new JSONObject(object);
                    String id = jo.optString("id");
                    String type = jo.optString("type");
                    SkipToActivityUitls.skipToChoose(""+id,type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The page's is_favored value replaces attention before the decision, so the page rather
        // than the native button state determines whether this follows or asks to unfollow.
        mWebView.registerHandler("toGuanZhu", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String object, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jo = new JSONObject(object);
                    // optInt gives 0 when the key is absent, which then takes the follow branch.
                    attention = jo.optInt("is_favored");
                    if (attention == 0) {
                        tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                        tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                        tv_title_follow.setText("已关注");
                        toPostFavAuthor();
                    } else {
                        DialogUtils.showNormalDialog(ArticleWebViewActivity2.this, "提示", "是否取消关注？", "取消", "确认",
                                new OnConfirmListener() {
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
        // Receives the article data that turns on the native bars. The payload's "id" key holds an
        // object with author, follow, like and collect fields, and offsetTop sits at the top
        // level.
        mWebView.registerHandler("toRetuenAllData", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String object, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jo = new JSONObject(object);
                    // If "id" is missing or is not an object, this is null. The next call then
                    // throws, the catch prints it, and nothing after it runs.
                    JSONObject isJSJObject = jo.optJSONObject("id");
                    String title = isJSJObject.optString("title");
                    String video_url = isJSJObject.optString("rel_video");
                    String cover = isJSJObject.optString("cover");
                    authorId = isJSJObject.optString("author");
                    cuid = isJSJObject.optString("cuid");
                    attention = isJSJObject.optInt("is_favored");
                    // getString throws when author_name is absent. Because that happens before
                    // progress.hide and isJsLoad, a missing name leaves the bottom bar hidden and
                    // the buttons inactive.
                    tv_title_name.setText(isJSJObject.getString("author_name"));
                    GlideImageUtils.loadImageRound(ArticleWebViewActivity2.this,isJSJObject.optString("avatar"),iv_title_image);
                    // Here 1 means followed, which matches the way toPostFavAuthor treats
                    // attention.
                    if (attention == 1) {
                        tv_title_follow.setSolid(getResources().getColor(R.color.base_press));
                        tv_title_follow.setTextColor(getResources().getColor(R.color.base_text_hint));
                        tv_title_follow.setText("已关注");
                    } else {
                        tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                        tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                        tv_title_follow.setText("关注");
                    }
                    // Read from the outer object, not the nested one. If it is absent, optInt
                    // gives 0, and any positive converted scroll then shows titleLayoutB.
                    offsetTop=jo.optInt("offsetTop");

                    progress.hide();
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    // Set before isCollect and isLike are read. If either key is missing, the
                    // buttons are active but keep their earlier "" values and their icons are not
                    // updated.
                    isJsLoad = true;
                    isCollect = isJSJObject.getString("isCollect");
                    isLike = isJSJObject.getString("isLike");
                    int comments = isJSJObject.optInt("comments");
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
        // Opens the photo viewer at the tapped index. Each imgArr entry is copied into an Object
        // list because that is the type the dialog takes.
        mWebView.registerHandler("yiluWebCheckImage", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String object, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject jo=new JSONObject(object);
                    int index = jo.optInt("index");
                    JSONArray jArr = jo.optJSONArray("imgArr");
                    ArrayList<Object> urls=new ArrayList<>();
                    for (int i=0;i<jArr.length();i++){
                        urls.add(jArr.getString(i));
                    }
                    DialogUtils.showPhotoViewDialog(ArticleWebViewActivity2.this,null,index,urls);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Loads the url read in initData. It runs only after every handler above is registered.
        mWebView.loadUrl(url);
    }

    /**
     * 跳转到用户中心
     */
    private void toAuthor() {
        // Passes cuid under the key "uid" next to authorId. The target page receives both even
        // when one of them is "".
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorId);
        bundle.putString("uid", cuid);
        ARouterUtils.navigation("/my/mainpage", bundle);
    }

    /**
     * 关注文章作者
     */
    private void toPostFavAuthor() {
        // Follows or unfollows depending on the current attention. The button has already been
        // restyled, and attention itself only changes on success.
        Map<String, String> map = new HashMap<>();
        String uid;
        String type;
        // Example: cuid "0" and authorId "42" send smid 42 with type "1", while cuid "7" sends
        // smid 7 with type "3".
        if (TextUtils.isEmpty(cuid) || "0".equals(cuid)) {
            uid = authorId;
            type = "1";
        } else {
            uid = cuid;
            type = "3";
        }
        map.put("smid", uid);
        // attention 0 asks for is_att "1" and any other value asks for "0", so the request always
        // targets the opposite of the current state.
        if (attention == 0) {
            map.put("is_att", "1");
        } else {
            map.put("is_att", "0");
        }
        map.put("type", type);
        NetWorkUtils.getInstance().requestApi().attentionAttSeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // Flips attention only after the server accepts, so a second request sends
                        // the opposite is_att.
                        if (attention == 0) {
                            attention = 1;
                            BaseToast.showRoundRectToast("关注成功~");
                        } else {
                            attention = 0;
                            BaseToast.showRoundRectToast("取消成功~");
                        }
                        // Tells the page to refresh its follow display, with an empty payload and
                        // the reply ignored.
                        mWebView.callHandler("updateAttentionStatus", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                            @Override
                            public void onResult(Object data) {

                            }
                        });
                    }

                    @Override
                    protected void onNoLogin(String errorMsg) {
                        // On failure the button goes back to the unfollowed "关注" look, and the
                        // base subscriber's handling then runs.
                        tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                        tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                        tv_title_follow.setText("关注");
                        super.onNoLogin(errorMsg);
                    }

                    @Override
                    protected void onAnOtherFailure(String statusCode) {
                        tv_title_follow.setSolid(getResources().getColor(R.color.base_tab_indicator));
                        tv_title_follow.setTextColor(getResources().getColor(R.color.white));
                        tv_title_follow.setText("关注");
                        super.onAnOtherFailure(statusCode);
                    }
                });
    }

    /**
     * 给文章点赞
     */
    private void toPostArticleZan() {
        Map<String, String> map = new HashMap<>();
        // The request carries only newsId, so the server decides whether this is a like or an
        // unlike. The result comes back as is_like.
        map.put("newsId", id);
        NetWorkUtils.getInstance().requestApi().attentionLikeNews(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (data != null) {
                            try {
                                // Parses the response's data as JSON. optInt turns a missing
                                // is_like into 0, which makes isLike "0" and shows the "取消点赞~"
                                // toast.
                                JSONObject jo = new JSONObject(data.getData().toString());
                                isLike = "" + jo.optInt("is_like");
                                if (isLike.equals("1")) {
                                    BaseToast.showRoundRectToast("点赞成功~");
                                } else {
                                    BaseToast.showRoundRectToast("取消点赞~");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 收藏文章
     */
    private void toPostArticleFav() {
        Map<String, String> map = new HashMap<>();
        map.put("newsId", id);
        // Asks for the opposite of the current state. Both "0" and "" send is_att "1".
        if ("1".equals(isCollect)) {
            map.put("is_att", "0");
        } else {
            map.put("is_att", "1");
        }
        NetWorkUtils.getInstance().requestApi().attentionCollectNews(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // Flips isCollect only when it is "0" or "1". A "" value stays "" after a
                        // successful request.
                        if ("0".equals(isCollect)) {
                            isCollect = "1";
                            BaseToast.showRoundRectToast("收藏成功~");
                        } else if ("1".equals(isCollect)) {
                            isCollect = "0";
                            BaseToast.showRoundRectToast("取消收藏~");
                        }
                    }

                    @Override
                    protected void onNoLogin(String errorMsg) {
                        // Both failure paths reset the icon to the uncollected drawable, whatever
                        // it showed before.
                        favImg.setImageResource(R.drawable.acrticle_fav);
                        super.onNoLogin(errorMsg);
                    }

                    @Override
                    protected void onAnOtherFailure(String statusCode) {
                        favImg.setImageResource(R.drawable.acrticle_fav);
                        super.onAnOtherFailure(statusCode);
                    }
                });
    }

    /**
     * Posts the comment the popup returned. On success, the page is asked to scroll to its
     * comments first and then to refresh the comment list.
     */
    public void addComment(String content_id, String content_type, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", content_id);
        map.put("content_type", content_type);
        map.put("content", content);
        NetWorkUtils.getInstance().requestApi().addComment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        BaseToast.showRoundRectToast("添加评论成功~");
                        mWebView.callHandler("scrollComment", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                            @Override
                            public void onResult(Object data) {

                            }
                        });
                        mWebView.callHandler("updateCommentList", "", new WVJBWebView.WVJBResponseCallback<Object>() {
                            @Override
                            public void onResult(Object data) {

                            }
                        });
                    }
                });
    }

    /**
     * A count of 0 or below hides any existing badge and returns. A positive count creates the
     * badge view on first use and attaches it to commonLayout at the top right with that count.
     */
    private void setRedCountView(int count) {
        if (count <= 0) {
            if (ycRedDotView != null) {
                ycRedDotView.setVisibility(View.GONE);
            }
            return;
        }
        if (ycRedDotView == null) {
            ycRedDotView = new YCRedDotView(this);
        }

        ycRedDotView.setVisibility(View.VISIBLE);
        ycRedDotView.setTargetView(commonLayout);
        ycRedDotView.setBadgeCount(count);
        ycRedDotView.setRedHotViewGravity(Gravity.RIGHT | Gravity.END);
        ycRedDotView.setBadgeMargin(5, 5, 0, 0);
    }

    /**
     * Routes web loading events to the progress bar and the status layout. Only error type 1001
     * switches to the network error view, and other types are ignored.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }

        @Override
        public void showErrorView(int type) {

            // 1001: 无网络
            if (type == 1001) {
                statusLayoutManager.showNetWorkError();
            }

        }

        @Override
        public void startProgress(int newProgress) {
            // Passes the loading percentage straight to the progress bar.
            progress.setWebProgress(newProgress);
        }

    };
}
