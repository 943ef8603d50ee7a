/*
 * Shows the same paged list of a shop's dynamic posts as ShopDynamicFragment, with a header
 * holding the shop's avatar, name, two back buttons and a link to the shop page. Requests flow the
 * same way: requestApi, refresh and load-more set mPage and call getData, which passes mPage,
 * shopCode and smid to the presenter. getShopDynamicListSuc then rewrites mPage and mNextPage from
 * the response and updates the shared mData list. The header is filled once in initFindViewById
 * from the shopName and shopCover arguments. Both header links open the "/baojia/business" route
 * with shopCode as uid.
 */
package com.mirifen.app.fragment.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.homepage.ShopDynamicAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.interfaces.contract.ShopDynamicContract;
import com.mirifen.app.interfaces.presenter.ShopDynamicPresenterImpl;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺动态
 */
public class ShopDynamicFragmentTwo extends BaseStateMVPFragment<ShopDynamicContract.IShopDynamicView,
        ShopDynamicPresenterImpl>
        implements ShopDynamicContract.IShopDynamicView<ShopDynamicBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private ShopDynamicAdapter mAdapter;
    /**
     * The current or last received page. A value of 1 (or 0) means the first page, which clears
     * the list and is the only case that shows the full-screen empty or error state.
     */
    private int mPage = 1;
    /**
     * Next page from the last response, where 0 means no more pages. It starts at 0, so a
     * load-more before any response sends nothing.
     */
    private int mNextPage = 0;

    /**
     * An empty shopCode stops every request, and it is also the uid passed to the shop page route.
     */
    private String shopCode;
    private String smid;

    private RelativeLayout titleLayoutA, titleLayoutB;
    private int scrollY;
    /**
     * These only fill the header text and avatar. They are read from arguments, just like shopCode
     * and smid.
     */
    private String shopCover, shopName;


    /**
     * All four values are stored in the arguments bundle, which survives recreation, unlike the
     * fields.
     */
    public static ShopDynamicFragmentTwo getInstance(String shopCode, String shopCover, String shopName, String smid) {
        ShopDynamicFragmentTwo fragment = new ShopDynamicFragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", shopCode);
        bundle.putString("shopName", shopName);
        bundle.putString("shopCover", shopCover);
        bundle.putString("smid", smid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter holds this same instance, so it is only cleared and appended to, never replaced.
     */
    private List<ShopDynamicBean.ShopDynamicListBean> mData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the arguments, because a fragment recreated by the system gets its bundle back
        // but not its field values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            shopCode = arguments.getString("shopCode");
            shopName = arguments.getString("shopName");
            shopCover = arguments.getString("shopCover");
            smid = arguments.getString("smid");
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Copies the values into the fields immediately, so they are usable before onCreate.
        super.setArguments(args);
        if (args != null) {
            shopCode = args.getString("shopCode");
            shopName = args.getString("shopName");
            shopCover = args.getString("shopCover");
            smid = args.getString("smid");
        }
    }

    @Override
    protected ShopDynamicPresenterImpl createPresenter() {
        return new ShopDynamicPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        if (!TextUtils.isEmpty(shopCode)) {
            mPage = 1;
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
            getData();
        }
    }

    /**
     * Sends the current mPage, so callers must set it first.
     */
    private void getData() {
        if (mPresenter != null && !TextUtils.isEmpty(shopCode)) {
            mPresenter.getShopDynamicList(mPage, shopCode, smid);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_dynamic_two_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected String getTitle() {
        return "动态";
    }

    @Override
    public void initView(View rootView) {
        // Sets a white, light-mode status bar to match this screen's own header.
        StateAppBar.setStatusBarLightMode(getActivity(), Color.WHITE);
        initFindViewById(rootView);
        initRefreshView();

    }

    private void initFindViewById(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        mAdapter = new ShopDynamicAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);


        titleLayoutA = rootView.findViewById(R.id.titleLayoutA);
        titleLayoutB = rootView.findViewById(R.id.titleLayoutB);
        // Both back buttons simply close the hosting activity.
        rootView.findViewById(R.id.flBack1).setOnClickListener(
                view -> getActivity().finish()
        );
        rootView.findViewById(R.id.flBack2).setOnClickListener(
                view -> getActivity().finish()
        );
        // Tapping the avatar or the go-shop button opens the same shop route with the shop code as
        // uid.
        rootView.findViewById(R.id.ivTitleImage).setOnClickListener(
                view -> ARouter.getInstance().build("/baojia/business")
                        .withString("uid", shopCode)
                        .navigation(getActivity())
        );
        TextView tvTitle2 = rootView.findViewById(R.id.tvTitle2);
        tvTitle2.setText(shopName);

        ImageView imageView = rootView.findViewById(R.id.ivTitleImage);
        // The avatar is loaded with rounded corners from the shopCover URL taken from the
        // arguments.
        GlideImageUtils.loadImageRound(getActivity(),shopCover, imageView);
        rootView.findViewById(R.id.tvGoShop).setOnClickListener(
                view -> ARouter.getInstance().build("/baojia/business")
                        .withString("uid", shopCode)
                        .navigation(getActivity())
        );

        scrollY = 0;
        QMUIDisplayHelper.dp2px(getActivity(), 44);

    }


    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
        // Setting mPage to 1 makes the response clear the list. When offline, the spinner closes
        // after 500 ms without a request.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                scrollY = 0;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Load-more stays open until the response or failure closes it; a new request
                // goes out only while the last response reported a next page.
                if (mNextPage != 0) {
                    mPage = mNextPage;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                // Resetting the no-more-data flag leaves load-more available for a retry after the
                // connection returns.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_center;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first fetch runs only here, when the base class lazily initialises the view.
        requestApi();
    }

    @Override
    public void getShopDynamicListSuc(ShopDynamicBean bean) {
        if (bean != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // Without page info, mPage stays at the requested page and mNextPage stays at its old
            // value.
            if (bean.getPage() != null) {
                ShopDynamicBean.PageBean page = bean.getPage();
                mPage = page.getPage();
                mNextPage = page.getNextPage();
            }
            // The first page replaces the list rather than appending to it.
            if (mPage == 1) {
                mData.clear();
            }

            if (bean.getList() != null && bean.getList().size() > 0) {
                mData.addAll(bean.getList());
            }
            // An empty result shows the placeholder only on the first page, through setEmptyView's
            // page check.
            if (mData.size() == 0) {
                setEmptyView();
            } else {
                showContentView();
                mAdapter.notifyDataSetChanged();
            }
            if (mPage == 1) {
                mRecyclerView.smoothScrollToPosition(0);
            }
            if (mNextPage == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            setEmptyView();
        }
    }


    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void setEmptyView() {
        // On later pages nothing changes, so already loaded posts stay visible.
        if (mPage == 0 || mPage == 1) {
            if (null != statusLayoutManager) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String ErrorMessage) {
        // Only first-page failures cover the list. The general error layout is shown when
        // connected, and the network error layout when offline.
        if (mPage == 0 || mPage == 1) {
            if (null != statusLayoutManager) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }
}
