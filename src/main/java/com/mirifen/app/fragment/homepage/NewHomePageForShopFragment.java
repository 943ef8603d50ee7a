/*
 * Shows the home page of a shop or of a single seller: the presenter loads one
 * HomePageForShopBean, and dealerIndexPageSuc turns it into an ordered list of typed rows in
 * mData, which the adapter renders. setArguments copies fromType, uid and smid into fields before
 * initView runs, and the adapter and every request reuse those values, so arguments must be set
 * before the view is built. onLazyInitView starts the first load through requestApi. Follow
 * buttons, the consultation popup and the phone and route actions go through the presenter or
 * ARouter. Some clicks are forwarded to an optional OnCallBackListener supplied by the host.
 */
package com.mirifen.app.fragment.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.homepage.HomePageForShopAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.HomePageBean;
import com.mirifen.app.bean.HomePageForShopBean;
import com.mirifen.app.bean.HomePageForShopShopBean;
import com.mirifen.app.bean.HomePageImageBean;
import com.mirifen.app.bean.HomePageMajorBean;
import com.mirifen.app.bean.HomePageSaleBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.interfaces.contract.HomePageForShopFragmentContainer;
import com.mirifen.app.interfaces.presenter.HomePageForShopFragmentPresenterImpl;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.location.MsgDialog;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.YiLuSlideFloatingView;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.popup.ShopConsultationPopup;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.utils.DensityUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NewHomePageForShopFragment extends BaseStateMVPFragment<HomePageForShopFragmentContainer.IHomePageForShopFragmentView,
        HomePageForShopFragmentPresenterImpl> implements HomePageForShopFragmentContainer.IHomePageForShopFragmentView<HomePageForShopBean, ShortVideoDetailBean> {

    /**
     * Set in onAttach and used for dialogs, status bar height, the clipboard and finishing the
     * screen; the cast assumes the attach context is an Activity.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Packs the three values into the argument bundle; setArguments below reads them straight back
     * into fields, so they are usable as soon as this method returns.
     */
    public static NewHomePageForShopFragment getInstance(int fromType, String uid, String smid) {
        NewHomePageForShopFragment fragment = new NewHomePageForShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        bundle.putString("uid", uid);
        bundle.putString("smid", smid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 来源类型，1 为门店
     */
    private int fromType;
    /**
     * 门店uid
     */
    private String uid;
    /**
     * 销售smid
     */
    private String smid;

    /**
     * Copies the arguments into fields at once instead of reading them later. A missing key gives
     * fromType 0, which every check treats as seller mode, and null for uid or smid.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            fromType = args.getInt("fromType");
            uid = args.getString("uid");
            smid = args.getString("smid");
        }
    }

    @Override
    protected HomePageForShopFragmentPresenterImpl createPresenter() {
        // The presenter holds this view only through a weak reference.
        return new HomePageForShopFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_page_for_shop;
    }

    /**
     * The adapter keeps this same list instance, so dealerIndexPageSuc clears and refills it in
     * place; assigning a new list here would leave the adapter showing the old rows.
     */
    private List<HomePageBean> mData = new ArrayList<>();
    private BoCaiRecyclerView mRecyclerView = null;
    private LinearLayoutManager mLayoutManager;
    private HomePageForShopAdapter mHomePageForShopAdapter;
    /**
     * Two copies of the action bar, a light one over the header and a "black" one, with matching
     * share, follow and close buttons; the scroll listener keeps exactly one visible.
     */
    private View mLayoutActionBar;
    private View mLayoutActionBarBlack;
    private TextView actionBarTitleTv;
    private ImageView share_btn, share_btn_black;
    private TextView atted_tv, atted_tv_black;
    private ImageView closed_btn, closed_btn_black;

    /**
     * Order matters: initFloatingView binds to mRecyclerView, so initRecyclerView must run before
     * it.
     */
    @Override
    public void initView(View view) {
        initToolBarViews(view);
        initRecyclerView(view);
        initFloatingView(view);
    }


    private void initToolBarViews(View view) {
        mLayoutActionBar = view.findViewById(R.id.layout_action_bar);
        mLayoutActionBarBlack = view.findViewById(R.id.layout_action_bar_black);
        /*初始化actionBar*/
        int statusBarHeight = SysUtils.getStateBarHeight(activity);
        // If the status bar height comes back as 0, a 52dp top padding is used; otherwise the
        // padding is the status bar height plus 8 raw pixels. For example, a 72px status bar gives
        // 80px of top padding. Bottom padding is always 8dp.
        mLayoutActionBar.setPadding(0, statusBarHeight == 0 ? DensityUtil.dip2px(activity, 52) : statusBarHeight + 8, 0, DensityUtil.dip2px(activity, 8));
        mLayoutActionBarBlack.setPadding(0, statusBarHeight == 0 ? DensityUtil.dip2px(activity, 52) : statusBarHeight + 8, 0, DensityUtil.dip2px(activity, 8));

        actionBarTitleTv = view.findViewById(R.id.title_black);
        share_btn = view.findViewById(R.id.shape_btn);
        share_btn_black = view.findViewById(R.id.shape_btn_black);
        // Sharing is left to the host; with no listener set, the tap does nothing.
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallBackListener != null) {
                    onCallBackListener.share();
                }
            }
        });
        share_btn_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallBackListener != null) {
                    onCallBackListener.share();
                }
            }
        });

        atted_tv = view.findViewById(R.id.atted_tv);
        atted_tv_black = view.findViewById(R.id.atted_tv_black);
        // In shop mode (fromType 1) the tap goes straight to the shop follow toggle. In seller
        // mode, a confirmation dialog is shown only while the seller is followed (is_att_of_seller
        // == 1), and following starts without asking. The presenter gets the target state from
        // getIs_att.
        atted_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 1) {
                    mPresenter.handleAttentionAttShop();
                } else if (is_att_of_seller == 1) {
                    new MsgDialog.Builder()
                            .setMsg("确定不再关注?")
                            .setTitle("提示")
                            .setPositiveStr("确定")
                            .setNegativeStr("取消")
                            .setOnConfirmClickLisener(dialog -> {
                                mPresenter.handleAttentionAttSeller();
                                dialog.dismiss();
                            })
                            .setOnNegativeClickLisener(Dialog::dismiss)
                            .build(activity)
                            .show();
                } else {
                    mPresenter.handleAttentionAttSeller();
                }
            }
        });
        // Same follow logic as the light bar's button, so both bars act the same way.
        atted_tv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromType == 1) {
                    mPresenter.handleAttentionAttShop();
                } else if (is_att_of_seller == 1) {
                    new MsgDialog.Builder()
                            .setMsg("确定要取消关注吗?")
                            .setTitle("提示")
                            .setPositiveStr("确定")
                            .setNegativeStr("取消")
                            .setOnConfirmClickLisener(dialog -> {
                                mPresenter.handleAttentionAttSeller();
                                dialog.dismiss();
                            })
                            .setOnNegativeClickLisener(Dialog::dismiss)
                            .build(activity)
                            .show();
                } else {
                    mPresenter.handleAttentionAttSeller();
                }
            }
        });

        closed_btn = view.findViewById(R.id.closed_btn);
        closed_btn_black = view.findViewById(R.id.closed_btn_black);
        // Closing finishes the whole host activity, not just this fragment.
        closed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        closed_btn_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    private void initRecyclerView(View view) {
        mRecyclerView = view.findViewById(R.id.home_page_for_shop_recycler_view);
        // The LinearLayoutManager cast on the next line relies on setLinearLayout having installed
        // that layout manager.
        mRecyclerView.setLinearLayout();
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Pull-to-refresh and load-more are both off; the page is loaded as one response and there
        // is no paging in this list.
        mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        // The adapter captures fromType, uid and smid at this moment, so setArguments must already
        // have run.
        mHomePageForShopAdapter = new HomePageForShopAdapter(mData, fromType, uid, smid);
        mHomePageForShopAdapter.setOnAdapterItemClickListener(mOnAdapterItemClickListener);
        mRecyclerView.setAdapter(mHomePageForShopAdapter);
        /*滚动事件*/
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Row 0 is the header. The black bar appears only when the first visible position
                // is 1 or more, meaning the header has fully scrolled away. If the header is still
                // partly on screen, position 0 keeps the light bar.
                if (mLayoutManager.findFirstVisibleItemPosition() >= 1) {
                    mLayoutActionBar.setVisibility(View.GONE);
                    mLayoutActionBarBlack.setVisibility(View.VISIBLE);
                } else {
                    mLayoutActionBarBlack.setVisibility(View.GONE);
                    mLayoutActionBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Turns row actions from the adapter into route navigation, dialogs, phone lookups or host
     * callbacks.
     */
    private HomePageForShopAdapter.OnAdapterItemClickListener mOnAdapterItemClickListener = new HomePageForShopAdapter.OnAdapterItemClickListener() {
        @Override
        public void clickSeller() {
            if (onCallBackListener != null) {
                onCallBackListener.clickSeller();
            }
        }

        @Override
        public void toExerciseList() {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            // A null smid is sent as an empty string so the target always receives a value.
            bundle.putString("smid", smid == null ? "" : smid);
            ARouterUtils.navigation("/index/exercise_list", bundle);
        }

        @Override
        public void attention(int position) {

        }

        @Override
        public void onItemGiveCar(List<HomePageImageBean> bigCars, HomePageImageBean data) {
            // For an image, the photo viewer gets every non-video entry as a map of bigUrl
            // (getUrl) and url (getUrl1), and the tapped image is matched by getUrl. For a video,
            // the player opens with its video path. Any other type does nothing.
            if (TextUtils.equals(data.getType(), "image")) {
                List<Map<String, String>> list = new ArrayList<>();
                int selected = 0;
                int i = 0;
                for (HomePageImageBean item : bigCars) {
                    if (TextUtils.equals("video", item.getType())) {
                        continue;
                    }
                    Map<String, String> bean = new HashMap<>();
                    bean.put("bigUrl", item.getUrl());
                    bean.put("url", item.getUrl1());
                    list.add(bean);
                    if (TextUtils.equals(item.getUrl(), data.getUrl())) {//找到当前点击的
                        selected = i;
                        continue;
                    }
                    i++;
                }
                DialogUtils.showPhotoViewDialogMap(activity, null, selected, list);
            } else if (TextUtils.equals(data.getType(), "video")) {
                ARouter.getInstance()
                        .build("/baojia/videourlplay")
                        .withString("url", data.getVideoPath())
                        .navigation();
            }
        }

        @Override
        public void onItemShortVideo(String id) {
        }

        @Override
        public void onPbPsItemClick(int position, HomePageMajorBean.DataBean data) {
            if (onCallBackListener != null) {
                onCallBackListener.onPbPsClick(position, data);
            }
        }

        @Override
        public void onAllHotCar() {
            if (onCallBackListener != null) {
                onCallBackListener.onAllHotCarMonrClick();
            }
        }

        @Override
        public void onItemHotCar(String crid) {
            // The car detail page gets the car id plus the seller smid and fromType of this page.
            ARouter.getInstance()
                    .build("/baojia/carpricedetail")
                    .withString("id", crid)
                    .withString("sellerId", smid)
                    .withInt("fromType", fromType)
                    .navigation();
        }

        @Override
        public void toSellerHomePage(String sellerUid, String sellerSmid) {
            ARouter.getInstance()
                    .build("/baojia/sale")
                    .withString("uid", sellerUid)
                    .withString("sellerId", sellerSmid)
                    .withString("indexType", "home")
                    .navigation();
        }

        @Override
        public void toCallSellerPhone(String sellerPhoneCallBack) {
            // Only runs when the host is a FragmentActivity. It asks PhoneUtils for a number with
            // this page's shop code and type "6".
            if (activity instanceof FragmentActivity) {
                Map<String, String> map = new HashMap<>();
                map.put("shop_code", uid);
                map.put("type", "6");
                PhoneUtils.getPhoneYinsi(getActivity(), map);
            }
        }

        @Override
        public void toCopyWechat(String sellerWechatCopy) {
            // An empty WeChat id only shows an error toast. Any exception during copying is
            // swallowed, and then the success toast is not shown either.
            if (TextUtils.isEmpty(sellerWechatCopy)) {
                BaseToast.showRoundRectToast("微信号有误!");
            } else {
                try {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData t = ClipData.newPlainText("text", sellerWechatCopy);
                    cm.setPrimaryClip(t);
                    BaseToast.showRoundRectToast("已复制微信!");
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void toCallShopPhone() {
            // Shop mode asks for the shop number (type "10", shop code only). Seller mode uses
            // type "9" and also sends the seller's smid as buid. The host is cast to
            // FragmentActivity without a check here.
            if (fromType == 1) {//门店
                Map<String, String> map = new HashMap<>();
                map.put("shop_code", uid);
                map.put("type", "10");
                PhoneUtils.getPhoneYinsi((FragmentActivity) activity, map);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("buid", smid);
                map.put("shop_code", uid);
                map.put("type", "9");
                PhoneUtils.getPhoneYinsi((FragmentActivity) activity, map);
            }
        }

        @Override
        public void toCouponDetail(String id) {
            ARouter.getInstance()
                    .build("/coupon/detail")
                    .withString("shopCode", uid)
                    .withString("conId", id)
                    .withString("sellerId", smid == null ? "" : smid)
                    .navigation();
        }

        @Override
        public void toArticleDetail(String id, String type) {
            // Routes by article type. "0" opens a local article page with aid and type in the URL
            // and sellerId in the bundle. "1" opens the activity page. "2" opens the information
            // page with the haggleorNews page. "3" opens the haggle page with that same HTML plus
            // sellerId. Other values do nothing. type must be non-null, since equals is called on
            // it.
            if (type.equals("0")) {
                Map<String, String> map = new HashMap<>();
                map.put("aid", id);
                map.put("type", "0");
                Bundle bundle = new Bundle();
                bundle.putString("sellerId", smid);
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", map));
                ARouterUtils.navigation("/index/activity_hangqing", bundle);
            } else if (type.equals("1")) {
                ARouter.getInstance()
                        .build("/index/activity_activity")
                        .withString("aid", id)
                        .withString("type", type)
                        .withString("sellerId", smid)
                        .navigation();
            } else if (type.equals("2")) {
                Map<String, String> map = new HashMap<>();
                map.put("aid", id);
                map.put("type", type);
                Bundle bundle = new Bundle();
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));
                ARouterUtils.navigation("/index/activity_information", bundle);
            } else if (type.equals("3")) {
                Map<String, String> map = new HashMap<>();
                map.put("aid", id);
                map.put("type", type);
                Bundle bundle = new Bundle();
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));
                bundle.putString("sellerId", smid);
                ARouterUtils.navigation("/index/activity_haggle", bundle);
            }
        }
    };

    /**
     * The floating button is tied to the inner RecyclerView. throttleFirst drops taps that come
     * within one second of an accepted tap, so a double tap opens only one popup.
     */
    private void initFloatingView(View view) {
        YiLuSlideFloatingView floatingView = view.findViewById(R.id.call_phone_btn);
        floatingView.bindRecyclerView(mRecyclerView.getRecyclerView());
        RxView.clicks(floatingView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String image = null;
                String title = null;
                // Shop mode uses the shop title, and the first shop head photo's url1 when the
                // photo count is non-zero, otherwise the shop covers. Seller mode greets with the
                // seller alias and uses the avatar. Before the page has loaded, both stay null.
                if (mHomePageForShopBean != null) {
                    if (fromType == 1) {
                        HomePageForShopShopBean shop = mHomePageForShopBean.getShop();
                        if (shop != null) {
                            title = shop.getTitle();
                            HomePageForShopShopBean.ShopPhotosBean shopPhotos = shop.getShopPhotos();
                            if (shopPhotos != null && shopPhotos.getShopPhotoCount() != 0) {
                                image = shopPhotos.getShopHead().get(0).getUrl1();
                            } else {
                                image = shop.getCovers();
                            }
                        }
                    } else {
                        HomePageSaleBean sale = mHomePageForShopBean.getSale();
                        if (sale != null) {
                            title = "您好，我是" + sale.getAlias();
                            image = sale.getAvatar();
                        }
                    }
                }
                try {
                    // The popup cannot be closed by touching outside it or pressing back. It is
                    // kept in mShopConsultationPopup so leadAddSuc can close it. A submitted phone
                    // number is sent with uid and smid to leadAdd.
                    mShopConsultationPopup = new XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new ShopConsultationPopup(activity, title, image, phone -> {
                                mPresenter.leadAdd(uid, AppUtils.getString(smid), phone);
                            }))
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dealerListSuc(ShortVideoDetailBean bean) {
    }

    /**
     * The last loaded page; the popup and the follow callbacks read it and update it.
     */
    private HomePageForShopBean mHomePageForShopBean;
    /**
     * Seller follow state as sent by the server: 1 means followed, and the button logic treats any
     * other value as not followed. It is only set in seller mode.
     */
    private int is_att_of_seller;

    /**
     * Rebuilds rows in a fixed order. 1000 is the header, added only when shop is present. 1001 is
     * added when article covers have a total above 0. 1002 is added when the article has a title.
     * 1003 or 1004 is added for non-empty major data, chosen by whether major type is 1, and its
     * payload is the major bean alone. 1005 is added for non-empty cars. 1006 is added for
     * non-empty sellers in shop mode only. Example: seller mode, major type 2 with 3 entries, 5
     * cars, no articles gives [1000, 1004, 1005].
     */
    @Override
    public void dealerIndexPageSuc(HomePageForShopBean homePageForShopBean) {
        if (homePageForShopBean != null) {
            mHomePageForShopBean = homePageForShopBean;
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            mData.clear();
            if (homePageForShopBean.getShop() != null) {
                String title = null;
                if (fromType == 1) {
                    title = homePageForShopBean.getShop().getTitle();
                    changeAttentionStatus(homePageForShopBean.getShop().getIs_att());
                } else {
                    // The header row needs shop even in seller mode. If sale is missing, the title
                    // stays null, so the bar title is blank, and the follow buttons keep their
                    // previous state.
                    if (homePageForShopBean.getSale() != null) {
                        title = homePageForShopBean.getSale().getAlias();
                        is_att_of_seller = homePageForShopBean.getSale().getAttention();
                        changeAttentionStatus(is_att_of_seller);
                    }
                }
                actionBarTitleTv.setText(title);
                HomePageBean data = new HomePageBean();
                data.setItemType(1000);
                data.setT(homePageForShopBean);
                mData.add(data);
            }
            if (homePageForShopBean.getArticleCovers() != null) {
                if (homePageForShopBean.getArticleCovers().getTotal() > 0) {
                    HomePageBean data = new HomePageBean();
                    data.setItemType(1001);
                    data.setT(homePageForShopBean);
                    mData.add(data);
                }
            }
            if (homePageForShopBean.getArticle() != null) {
                if (!TextUtils.isEmpty(homePageForShopBean.getArticle().getTitle())) {
                    HomePageBean data = new HomePageBean();
                    data.setItemType(1002);
                    data.setT(homePageForShopBean);
                    mData.add(data);
                }
            }
            if (homePageForShopBean.getMajor() != null && homePageForShopBean.getMajor().getData() != null && homePageForShopBean.getMajor().getData().size() > 0) {
                int majorType = homePageForShopBean.getMajor().getType();
                HomePageBean data = new HomePageBean();
                if (majorType == 1) {
                    data.setItemType(1003);
                } else {
                    data.setItemType(1004);
                }
                data.setT(homePageForShopBean.getMajor());
                mData.add(data);
            }
            if (homePageForShopBean.getCar() != null && homePageForShopBean.getCar().size() > 0) {
                HomePageBean data = new HomePageBean();
                data.setItemType(1005);
                data.setT(homePageForShopBean);
                mData.add(data);
            }
            if (fromType == 1) {//门店
                if (homePageForShopBean.getSellers() != null && homePageForShopBean.getSellers().size() > 0) {
                    HomePageBean data = new HomePageBean();
                    data.setItemType(1006);
                    data.setT(homePageForShopBean);
                    mData.add(data);
                }
            }
            mHomePageForShopAdapter.notifyDataSetChanged();
        } else {
            // A null response shows the empty state and leaves the existing rows untouched.
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    /**
     * 0 shows "关注" with an add icon on both bars. Any other value shows "已关注" with no icon.
     * setBounds is required because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void changeAttentionStatus(int isAtt) {
        if (isAtt == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.add_att_icon_for_shop_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            atted_tv.setCompoundDrawables(drawable, null, null, null);
            atted_tv.setText("关注");
            Drawable drawable1 = getResources().getDrawable(R.drawable.add_att_icon_for_shop_black);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            atted_tv_black.setCompoundDrawables(drawable1, null, null, null);
            atted_tv_black.setText("关注");
        } else {
            atted_tv.setCompoundDrawables(null, null, null, null);
            atted_tv.setText("已关注");
            atted_tv_black.setCompoundDrawables(null, null, null, null);
            atted_tv_black.setText("已关注");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Also ends any refresh or load-more animation on the list's refresh layout.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

    private BasePopupView mShopConsultationPopup;

    /**
     * Closes the consultation popup only if it exists and is still showing, then confirms with a
     * toast.
     */
    @Override
    public void leadAddSuc() {
        if (mShopConsultationPopup != null) {
            if (mShopConsultationPopup.isShow()) {
                mShopConsultationPopup.dismiss();
            }
        }
        BaseToast.showRoundRectToast("操作成功");
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getSmid() {
        return smid;
    }

    /**
     * Returns the opposite of the current seller state: followed (1) gives 0, and anything else
     * gives 1. For example, is_att_of_seller 0 gives 1.
     */
    @Override
    public int getIs_att() {
        return is_att_of_seller == 1 ? 0 : 1;
    }

    /**
     * Writes the new state into the cached shop so later reads agree with the buttons, then
     * redraws them.
     */
    @Override
    public void attentionAttShopSuc(int isAtt) {
        if (mHomePageForShopBean != null && mHomePageForShopBean.getShop() != null) {
            mHomePageForShopBean.getShop().setIs_att(isAtt);
        }
        changeAttentionStatus(isAtt);
    }

    /**
     * Stores the new state and mirrors it into the cached sale. The buttons are redrawn only once
     * a page has loaded. An event is then posted with code 22 and flag "mes_success", carrying
     * smid and the new state, for subscribers elsewhere.
     */
    @Override
    public void attentionAttSellerSuc(int isAtt) {
        is_att_of_seller = isAtt;
        if (mHomePageForShopBean != null && mHomePageForShopBean.getSale() != null) {
            mHomePageForShopBean.getSale().setAttention(is_att_of_seller);
        }
        if (mHomePageForShopBean != null) {
            changeAttentionStatus(is_att_of_seller);
        }
        AttentionAttSellerBean bean = new AttentionAttSellerBean();
        bean.setAuthor_id(smid);
        bean.setIs_att(isAtt);
        sendEvent(bean);
    }

    private void sendEvent(AttentionAttSellerBean bean) {
        EventMessage message = new EventMessage.Builder()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(bean)
                .create();
        EventBusUtils.post(message);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyInitView(Bundle bundle) {
        // The first load starts when the fragment's lazy init runs, not in initData.
        super.onLazyInitView(bundle);
        requestApi();
    }

    protected void loadData() {
        requestApi();
    }

    @Override
    public void requestApi() {
        // Both uid and smid go to the presenter as they are; in shop mode smid may be null.
        mPresenter.dealerShowIndex(uid, smid);
    }

    @Override
    public int getType() {
        // Fixed values exposed through the view interface: type 2, first page, page size 10.
        return 2;
    }

    @Override
    public int getPage() {
        return 1;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    /**
     * Optional host listener; every use in this class checks it for null first.
     */
    private NewHomePageForShopFragment.OnCallBackListener onCallBackListener;

    public NewHomePageForShopFragment.OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(NewHomePageForShopFragment.OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Actions the fragment hands to its host: sharing, tapping the seller, tapping a major-section
     * entry, and showing all hot cars.
     */
    public interface OnCallBackListener {
        void share();

        void clickSeller();

        void onPbPsClick(int position, HomePageMajorBean.DataBean data);

        void onAllHotCarMonrClick();
    }
}
