/*
 * Shows an online store's home page as one scrolling list. On lazy init it asks the presenter for
 * the store data by uid, and dealerIndexPageSuc turns a StoreHomeBean into typed rows for
 * HomePageAdapter. Two copies of the action bar are kept in step, and the scroll position decides
 * which one is shown. Row clicks arrive through an adapter listener that navigates by ARouter
 * route, starts phone or clipboard actions, or forwards to an OnCallBackListener set by the host.
 * A throttled floating button opens a consultation popup whose submission goes to the presenter,
 * and follow state is refreshed from presenter results or an EventBus code.
 */
package com.mirifen.app.onlineStore.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.HomePageBean;
import com.mirifen.app.bean.HomePageImageBean;
import com.mirifen.app.bean.HomePageMajorBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.onlineStore.adapter.HomePageAdapter;
import com.mirifen.app.onlineStore.bean.StoreHomeBean;
import com.mirifen.app.onlineStore.bean.StoreInfoBean;
import com.mirifen.app.onlineStore.bean.StoreShareBean;
import com.mirifen.app.onlineStore.bean.StoreTopBean;
import com.mirifen.app.onlineStore.mvp.HomePageContainer;
import com.mirifen.app.onlineStore.mvp.HomePagePresenterImpl;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.YiLuSlideFloatingView;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.popup.ShopConsultationPopup;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the view half of the presenter contract: the getters near the end supply uid, shop code,
 * paging and follow values, and the methods ending in Suc receive results.
 */
public class OnlineStoreHomeFragment extends BaseStateMVPFragment<HomePageContainer.IHomePageForShopFragmentView, HomePagePresenterImpl> implements HomePageContainer.IHomePageForShopFragmentView<StoreHomeBean, ShortVideoDetailBean> {

    private HomePageAdapter mHomePageForShopAdapter;
    private String uid;
    /**
     * This is the list given to the adapter's constructor; dealerIndexPageSuc clears and refills
     * this same instance instead of replacing it, then notifies the adapter.
     */
    private List<HomePageBean> mData = new ArrayList<>();

    private BoCaiRecyclerView mRecyclerView = null;

    /**
     * Holds the last loaded store data and stays null until the first non-null dealerIndexPageSuc,
     * which is why each reader below checks it first.
     */
    private StoreHomeBean mHomePageForShopBean;
    private TextView actionBarTitleTv;
    private ImageView share_btn;
    private ImageView share_btn_black;
    private ImageView closed_btn, closed_btn_black;
    /**
     * The plain and _black variants of each widget mirror each other: the scroll listener shows
     * one bar and hides the other, and changeAttentionStatus updates both.
     */
    private View mLayoutActionBar, mLayoutActionBarBlack;
    private TextView atted_tv, atted_tv_black;
    private BasePopupView mShopConsultationPopup;
    /**
     * Read only by getIs_att, which reports its inverse.
     */
    private int is_att_of_seller;
    /**
     * Set in onAttach from the attaching context and used for system services, popups and finish,
     * so those paths need the fragment to be attached.
     */
    private Activity activity;
    private LinearLayoutManager mLayoutManager;

    /**
     * Receives the row actions from HomePageAdapter. The empty methods ignore their action; the
     * rest navigate, call, copy, or forward to onCallBackListener when a host has set one.
     */
    private HomePageAdapter.OnAdapterItemClickListener mOnAdapterItemClickListener = new HomePageAdapter.OnAdapterItemClickListener() {
        @Override
        public void clickSeller() {
            if (onCallBackListener != null) {
                onCallBackListener.clickSeller();
            }
        }
        @Override
        public void toCallSellerPhone(String buid) {
            if (activity instanceof FragmentActivity){
                Map<String, String> map = new HashMap<>();
                map.put("buid", buid);
                // Seller calls send the seller's buid with type "21", while toCallShopPhone sends
                // the store's own uid with "20"; both use the same map shape for
                // PhoneUtils.getPhoneYinsi.
                map.put("type", "21");
                PhoneUtils.getPhoneYinsi(getActivity(), map);
            }
        }

        @Override
        public void toCopyWechat(String wechat) {
            // A null or empty WeChat id only shows an error toast. Otherwise the id goes onto the
            // clipboard as plain text and a success toast follows; an exception while copying is
            // swallowed, so no toast appears in that case.
            if (TextUtils.isEmpty(wechat)) {
                BaseToast.showRoundRectToast("微信号有误!");
            } else {
                try {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("text", wechat);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    BaseToast.showRoundRectToast("已复制微信!");
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void toCallShopPhone() {
            Map<String, String> map = new HashMap<>();
            map.put("buid", uid);
            map.put("type", "20");
            // Casts activity directly, so here the host must be a FragmentActivity.
            PhoneUtils.getPhoneYinsi((FragmentActivity) activity, map);
        }

        @Override
        public void toExerciseList() {
            Bundle bundle = new Bundle();
            // Concatenating with "" turns a null uid into the text "null" instead of passing null.
            bundle.putString("buid", uid + "");
            ARouterUtils.navigation("/my/hotactivity", bundle);
        }

        @Override
        public void toCouponDetail(String couponId) {
            CouponPreviewActivity.goTo(getContext(), couponId, uid);
        }

        @Override
        public void toArticleDetail(String aid, String title) {

        }

        @Override
        public void attention(int attentionStatus) {

        }

        @Override
        public void onItemHotCar(String serie_id) {
            ARouter.getInstance().build("/baojia/carpricedetail").withString("id", serie_id).withInt("fromType", 1).navigation();
        }

        @Override
        public void onAllHotCar() {
            if (onCallBackListener != null) {
                onCallBackListener.onAllHotCarMonrClick();
            }
        }

        @Override
        public void onPbPsItemClick(int type, HomePageMajorBean.DataBean dataBean) {
            if (onCallBackListener != null) {
                onCallBackListener.onPbPsClick(type, dataBean);
            }
        }

        @Override
        public void onItemShortVideo(String vid) {

        }

        @Override
        public void onItemGiveCar(List<HomePageImageBean> imageData, HomePageImageBean adboutData) {
            // Images open a photo viewer over the gallery with video entries removed, starting at
            // the clicked image. Videos open the video route with the clicked item's path, and
            // other types do nothing.
            if (TextUtils.equals(adboutData.getType(), "image")) {
                List<Map<String, String>> srclist = new ArrayList<>();
                // index is the clicked image's slot in srclist, not in imageData. For [video V,
                // image A, image B] with B clicked, V is skipped, A raises i to 1, and B matches
                // and sets index to 1, which is B's slot in the two-item srclist. With no match,
                // index stays 0 and the viewer opens at the first image.
                int index = 0, i = 0;
                for (HomePageImageBean bannerBean : imageData) {
                    if (TextUtils.equals("video", bannerBean.getType())) continue;
                    Map<String, String> map = new HashMap<>();
                    map.put("bigUrl", bannerBean.getUrl());
                    map.put("url", bannerBean.getUrl1());
                    srclist.add(map);
                    if (TextUtils.equals(bannerBean.getUrl(), adboutData.getUrl())) {
                        index = i;
                    } else {
                        ++i;
                    }
                }
                DialogUtils.showPhotoViewDialogMap(activity, null, index, srclist);
            } else if (TextUtils.equals(adboutData.getType(), "video")) {
                ARouter.getInstance().build("/baojia/videourlplay").withString("url", adboutData.getVideoPath()).navigation();
            }
        }

        @Override
        public void toSellerHomePage(String buid, String uid) {
            // The route's uid extra receives buid, and its sellerId extra receives this method's
            // uid parameter, which shadows the fragment field.
            ARouter.getInstance().build("/baojia/sale").withString("uid", buid).withString("sellerId", uid).withString("indexType", "home").navigation();
        }
    };
    private OnCallBackListener onCallBackListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    /**
     * Use this factory instead of the constructor: the uid goes into the arguments bundle, and the
     * setArguments override copies it into the uid field at once.
     */
    public static OnlineStoreHomeFragment getInstance(String uid) {
        OnlineStoreHomeFragment onlineStoreHomeFragment = new OnlineStoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        onlineStoreHomeFragment.setArguments(bundle);
        return onlineStoreHomeFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuEvent.onEvent("YILU_APP_C_HY_P");
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Reads uid whenever arguments are set, so uid is ready before initRecyclerView hands it
        // to the adapter. A null bundle leaves uid unchanged.
        super.setArguments(args);
        if (args != null) {
            uid = args.getString("uid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_page_for_shop;
    }

    @Override
    protected HomePagePresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view, so its reference alone does not
        // keep the fragment from being collected.
        return new HomePagePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initView(View rootView) {
        // The order matters: initFloatingView binds to mRecyclerView's inner RecyclerView, which
        // initRecyclerView must look up first.
        initToolBarViews(rootView);
        initRecyclerView(rootView);
        initFloatingView(rootView);
    }

    private void initToolBarViews(View rootView) {
        mLayoutActionBar = rootView.findViewById(R.id.layout_action_bar);
        mLayoutActionBarBlack = rootView.findViewById(R.id.layout_action_bar_black);
        // With no status bar height, the top padding is a fixed 52dp. Otherwise it is the bar
        // height plus 8 raw pixels, so a 63 px bar gives 71 px. The bottom padding is 8dp either
        // way, and both bars get identical padding so they sit at the same offsets.
        int topHeight = SysUtils.getStateBarHeight(activity);
        mLayoutActionBar.setPadding(0, topHeight == 0 ? DensityUtil.dip2px(activity, 52) : topHeight + 8, 0,
                DensityUtil.dip2px(activity, 8));
        mLayoutActionBarBlack.setPadding(0, topHeight == 0 ? DensityUtil.dip2px(activity, 52) : topHeight + 8, 0,
                DensityUtil.dip2px(activity, 8));
        actionBarTitleTv = rootView.findViewById(R.id.title_black);


        share_btn = rootView.findViewById(R.id.shape_btn);
        share_btn_black = rootView.findViewById(R.id.shape_btn_black);
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.share();
                }
            }
        });
        share_btn_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.share();
                }
            }
        });
        atted_tv = rootView.findViewById(R.id.atted_tv);
        atted_tv_black = rootView.findViewById(R.id.atted_tv_black);
        atted_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the plain follow button logs the analytics event; both buttons hand the
                // follow toggle to the presenter.
                YiLuEvent.onEvent("YILU_APP_C_WD_GZ_C");
                mPresenter.handleAttentionAttShop();
            }
        });
        atted_tv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleAttentionAttShop();
            }
        });
        closed_btn = rootView.findViewById(R.id.closed_btn);
        closed_btn_black = rootView.findViewById(R.id.closed_btn_black);
        closed_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing finishes the whole host activity, not just this fragment.
                activity.finish();
            }
        });
        closed_btn_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private void initRecyclerView(View rootView) {
        // 初始化滑动UI
        mRecyclerView = rootView.findViewById(R.id.home_page_for_shop_recycler_view);
        mRecyclerView.setLinearLayout();
        // The layout manager is read right after setLinearLayout and kept, because the scroll
        // listener needs findFirstVisibleItemPosition on every scroll.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Pull-to-refresh and load-more are both off, so the page is filled by a single fetch with
        // no list paging.
        mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        // The adapter is built with uid, so uid must already be set from the arguments.
        mHomePageForShopAdapter = new HomePageAdapter(mData, uid);
        mHomePageForShopAdapter.setOnAdapterItemClickListener(mOnAdapterItemClickListener);
        mRecyclerView.setAdapter(mHomePageForShopAdapter);
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Position 0 is the banner row when store info exists. Once the first visible
                // position is 1 or more, the _black bar replaces the plain one, and scrolling back
                // to 0 reverses this. Visibility is set on every scroll callback, even when it
                // does not change.
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition >= 1) {
                    mLayoutActionBar.setVisibility(View.GONE);
                    mLayoutActionBarBlack.setVisibility(View.VISIBLE);
                } else {
                    mLayoutActionBarBlack.setVisibility(View.GONE);
                    mLayoutActionBar.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void initFloatingView(View rootView) {
        YiLuSlideFloatingView callPhoneBtn = rootView.findViewById(R.id.call_phone_btn);
        callPhoneBtn.bindRecyclerView(mRecyclerView.getRecyclerView());
        RxView.clicks(callPhoneBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        YiLuEvent.onEvent("YILU_APP_C_WD_SY_BWXC_C");// 悬浮窗埋点

                        String shopName = null;
                        String headImgUrl = null;
                        // Before data loads, or without agency info, the popup gets a null name
                        // and avatar; the avatar is taken only when agency info exists.
                        if (null != mHomePageForShopBean) {
                            StoreInfoBean agency_info = mHomePageForShopBean.getAgency_info();
                            if (agency_info != null) {
                                shopName = agency_info.getTitle();
                                headImgUrl = mHomePageForShopBean.getHead_img();
                            }
                        }
                        try {
                            // The popup cannot be closed by tapping outside or pressing back, and
                            // leadAddSuc dismisses it. Each tap builds a new popup and overwrites
                            // mShopConsultationPopup.
                            mShopConsultationPopup = new XPopup
                                    .Builder(activity)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(
                                            new ShopConsultationPopup(
                                                    activity,
                                                    shopName,
                                                    headImgUrl,
                                                    (tag -> {
                                                        // Each submission sends the store uid, a fixed
                                                        // source key and the tag the popup returns.
                                                        mPresenter.leadAdd(uid, "yilu_broker_vip_home_car_offer", tag);
                                                    })))
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void dealerIndexPageSuc(StoreHomeBean storeHomeBean) {
        // A null result shows the empty state and leaves the previous rows and bean untouched. A
        // non-null result replaces the bean, shows content and rebuilds mData from scratch.
        if (storeHomeBean != null) {
            mHomePageForShopBean = storeHomeBean;
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            mData.clear();
            // Rows are appended in a fixed order, each only when its data is present: banner
            // (which also sets the title and follow state), article with an aid, activity covers,
            // brands, series, quotes, then sellers. For example, a store with agency info and only
            // a quote list gets two rows: banner, then car.
            if (null != mHomePageForShopBean.getAgency_info()) {
                String title = mHomePageForShopBean.getAgency_info().getTitle();
                changeAttentionStatus(mHomePageForShopBean.getAttention_shop());
                actionBarTitleTv.setText(title);
                HomePageBean shopTopBean = new HomePageBean<StoreTopBean>();
                shopTopBean.setItemType(HomePageAdapter.ADAPTER_ITEM_BANNER);
                StoreTopBean storeTopBean = new StoreTopBean();
                storeTopBean.setInfoBean(mHomePageForShopBean.getAgency_info());
                storeTopBean.setPhotosBean(mHomePageForShopBean.getBanner());
                storeTopBean.setUser_type(mHomePageForShopBean.getUser_type());
                shopTopBean.setT(storeTopBean);
                mData.add(shopTopBean);
            }
            if (mHomePageForShopBean.getArticle() != null && mHomePageForShopBean.getArticle().getAid() != null) {
                HomePageBean newsbean = new HomePageBean<>();
                newsbean.setItemType(HomePageAdapter.ADAPTER_ITEM_ARTICLE);
                newsbean.setT(mHomePageForShopBean.getArticle());
                mData.add(newsbean);
            }
            if (null != mHomePageForShopBean.getActivity_list() && mHomePageForShopBean.getActivity_list().size() > 0) {
                HomePageBean shopActiveDataBean = new HomePageBean<StoreHomeBean>();
                shopActiveDataBean.setItemType(HomePageAdapter.ADAPTER_ITEM_ARTICLE_COVERS);
                // This row and the car and seller rows carry the whole StoreHomeBean rather than
                // the list that gated them.
                shopActiveDataBean.setT(mHomePageForShopBean);
                mData.add(shopActiveDataBean);
            }
            // The brand and series rows share the same BrandSeries object, but each is added only
            // when its own list is non-empty, so either can appear without the other.
            if (null != mHomePageForShopBean.getBrandSeries() && null != mHomePageForShopBean.getBrandSeries().getBrand() && mHomePageForShopBean.getBrandSeries().getBrand().size() > 0) {
                HomePageBean brandDataBean = new HomePageBean<>();
                brandDataBean.setItemType(HomePageAdapter.ADAPTER_ITEM_MAJOR_PINPAI);
                brandDataBean.setT(mHomePageForShopBean.getBrandSeries());
                mData.add(brandDataBean);
            }
            if (null != mHomePageForShopBean.getBrandSeries() && null != mHomePageForShopBean.getBrandSeries().getSeries() && mHomePageForShopBean.getBrandSeries().getSeries().size() > 0) {
                HomePageBean brandDataBean = new HomePageBean<>();
                brandDataBean.setItemType(HomePageAdapter.ADAPTER_ITEM_MAJOR_CHEXI);
                brandDataBean.setT(mHomePageForShopBean.getBrandSeries());
                mData.add(brandDataBean);
            }
            if (null != mHomePageForShopBean.getQuote_list() && mHomePageForShopBean.getQuote_list().size() > 0) {
                HomePageBean shopBestCarBean = new HomePageBean<StoreHomeBean>();
                shopBestCarBean.setItemType(HomePageAdapter.ADAPTER_ITEM_CAR);
                shopBestCarBean.setT(mHomePageForShopBean);
                mData.add(shopBestCarBean);
            }
            if (null != mHomePageForShopBean.getShopSales() && mHomePageForShopBean.getShopSales().size() > 0) {
                HomePageBean shopActivedeDataBean = new HomePageBean<StoreHomeBean>();
                shopActivedeDataBean.setItemType(HomePageAdapter.ADAPTER_ITEM_SELLERS);
                shopActivedeDataBean.setT(mHomePageForShopBean);
                mData.add(shopActivedeDataBean);
            }
            // A full notify is used because any number of rows may have changed.
            mHomePageForShopAdapter.notifyDataSetChanged();
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void dealerListSuc(ShortVideoDetailBean shortVideoDetailBean) {

    }

    private void changeAttentionStatus(int is_att) {
        // 是否关注 0未关注 1已关注
        if (is_att == 0) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.add_att_icon_for_shop_white);
            // setCompoundDrawables draws at the drawable's own bounds, so the bounds are set to
            // its minimum size first; without them the bounds are empty and no icon shows.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            atted_tv.setCompoundDrawables(drawable1, null, null, null);
            atted_tv.setText("关注");
            Drawable drawable = getResources().getDrawable(R.drawable.add_att_icon_for_shop_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            atted_tv_black.setCompoundDrawables(drawable, null, null, null);
            atted_tv_black.setText("关注");
        } else {
            atted_tv.setCompoundDrawables(null, null, null, null);
            atted_tv.setText("已关注");
            atted_tv_black.setCompoundDrawables(null, null, null, null);
            atted_tv_black.setText("已关注");
        }
    }

    @Override
    public int getPage() {
        // These are fixed paging values: always page 1 with a size of 10.
        return 1;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Also ends any refresh or load-more state on the refresh layout. This needs initView to
        // have run, since mRecyclerView is null before that.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    public void leadAddSuc() {
        // Dismisses the popup only if it is still showing, and confirms with a toast in either
        // case.
        if (mShopConsultationPopup != null && mShopConsultationPopup.isShow()) {
            mShopConsultationPopup.dismiss();
        }
        BaseToast.showRoundRectToast("操作成功");
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getSmid() {
        // Stays an empty string until store info has loaded, then becomes the shop code.
        String smid = "";
        if (null != mHomePageForShopBean && null != mHomePageForShopBean.getAgency_info()) {
            smid = mHomePageForShopBean.getAgency_info().getShopCode();
        }
        return smid;
    }

    @Override
    public int getIs_att() {
        // Reports the opposite follow value: 1 becomes 0, and any other value becomes 1.
        return is_att_of_seller == 1 ? 0 : 1;
    }

    @Override
    public void attentionAttSellerSuc(int is_att) {

    }

    @Override
    public void attentionAttShopSuc(int is_att) {
        // The bean is only updated once store data has loaded; mHomePageForShopBean is null before
        // the first successful dealerIndexPageSuc.
        if (mHomePageForShopBean != null) {
            mHomePageForShopBean.setAttention_shop(is_att);
        }
        changeAttentionStatus(is_att);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The first fetch happens here on lazy init, not in initView or in the empty initData.
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    /**
     * Runs the same fetch as lazy init, for callers that reload the page.
     */
    protected void loadData() {
        requestApi();
    }

    @Override
    public void initData() {

    }

    @Override
    public void requestApi() {
        // Requests store data for uid and passes a null uid on unchecked.
        mPresenter.dealerShowIndex(uid);
    }

    /**
     * Callbacks for the hosting screen. Each call site checks for a listener, so the action is
     * dropped when none is set.
     */
    public interface OnCallBackListener {
        public void share();

        public void clickSeller();

        public void onPbPsClick(int type, HomePageMajorBean.DataBean dataBean);

        public void onAllHotCarMonrClick();
    }

    public OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public StoreShareBean getHomeShare() {
        // Returns null until a store loads, so a share action must handle null.
        return mHomePageForShopBean == null ? null : mHomePageForShopBean.getShare();
    }

    public String getStoreUrl() {
        return mHomePageForShopBean == null ? null : mHomePageForShopBean.getShop_introduce_url();
    }

    /**
     * 是否注册EventBus
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * 在主线程接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage event) {
        // Only code 60 is handled; other codes fall through the switch with no effect.
        switch (event.getCode()) {
            case 60:
                // Code 60 marks the shop as followed from elsewhere; like attentionAttShopSuc,
                // the bean is only updated once mHomePageForShopBean has loaded.
                if (mHomePageForShopBean != null) {
                    mHomePageForShopBean.setAttention_shop(1);
                }
                changeAttentionStatus(1);
                break;
        }
    }

    private void sendEvent(AttentionAttSellerBean attentionAttSellerBean) {
    }
}
