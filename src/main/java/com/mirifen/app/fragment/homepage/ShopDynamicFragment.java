/*
 * Shows a paged list of one shop's dynamic posts in a RecyclerView inside a SmartRefreshLayout,
 * with full-screen loading, empty and error states. The first load, pull-to-refresh and load-more
 * all go through getData, which asks the presenter for page mPage of shopCode and smid. Results
 * come back through the contract callbacks below. getShopDynamicListSuc overwrites mPage and
 * mNextPage from the response, and those two fields then decide whether the list is replaced or
 * appended, whether load-more can continue, and whether the full-screen states may appear. mData
 * is the same list the adapter displays, so it is changed in place and then notifyDataSetChanged
 * is called.
 */
package com.mirifen.app.fragment.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.homepage.ShopDynamicAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.interfaces.contract.ShopDynamicContract;
import com.mirifen.app.interfaces.presenter.ShopDynamicPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺动态
 */
public class ShopDynamicFragment extends BaseStateMVPFragment<ShopDynamicContract.IShopDynamicView,
        ShopDynamicPresenterImpl>
        implements ShopDynamicContract.IShopDynamicView<ShopDynamicBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private ShopDynamicAdapter mAdapter;
    /**
     * The page being requested, or the last page received. A value of 1 (or 0) counts as the first
     * page, which clears the list and is the only case that may show the full-screen empty or
     * error state.
     */
    private int mPage = 1;
    /**
     * Next page number from the last response, where 0 means there are no more pages. Because it
     * starts at 0, a load-more before any response sends no request.
     */
    private int mNextPage = 0;

    /**
     * A null or empty shopCode blocks every request, both in requestApi and in getData.
     */
    private String shopCode;
    private String smid;

    /**
     * Both values go into the arguments bundle as well as the fields. Fields are reset when the
     * system recreates the fragment, but arguments are restored.
     */
    public static ShopDynamicFragment getInstance(String shopCode, String smid) {
        ShopDynamicFragment fragment = new ShopDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", shopCode);
        bundle.putString("smid", smid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter holds this same instance, so it must never be reassigned, only cleared and added
     * to.
     */
    private List<ShopDynamicBean.ShopDynamicListBean> mData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments again covers a fragment recreated by the system, where the factory
        // and setArguments are not called.
        Bundle arguments = getArguments();
        if (arguments != null) {
            shopCode = arguments.getString("shopCode");
            smid = arguments.getString("smid");
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            shopCode = args.getString("shopCode");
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
     * Callers set mPage first, since this sends whatever page number is current.
     */
    private void getData() {
        if (mPresenter != null && !TextUtils.isEmpty(shopCode)) {
            mPresenter.getShopDynamicList(mPage, shopCode, smid);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_dynamic_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
        initRefreshView();
    }

    private void initFindViewById(View rootView) {
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        mAdapter = new ShopDynamicAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
        // Setting mPage to 1 makes the response clear the list. When offline, the spinner closes
        // after 500 ms and no request is sent.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Load-more stays open until the response or failure closes it; when mNextPage is
                // 0 the last response reported no further page, so no request is made.
                if (mNextPage != 0) {
                    mPage = mNextPage;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                // Clearing the no-more-data flag keeps load-more usable, so the user can retry
                // once back online.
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
        // The first fetch runs here, when the base class lazily initialises the view, not in
        // initView.
        requestApi();
    }

    @Override
    public void getShopDynamicListSuc(ShopDynamicBean bean) {
        if (bean != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // If the response has no page info, mPage keeps the requested value and mNextPage
            // keeps its previous value.
            if (bean.getPage() != null) {
                ShopDynamicBean.PageBean page = bean.getPage();
                mPage = page.getPage();
                mNextPage = page.getNextPage();
            }
            // The first page replaces the list instead of appending to it.
            if (mPage == 1) {
                mData.clear();
            }

            if (bean.getList() != null && bean.getList().size() > 0) {
                mData.addAll(bean.getList());
            }
            if (mData.size() == 0) {
                setEmptyView();
            } else {
                showContentView();
                mAdapter.notifyDataSetChanged();
            }
            // After a refresh or the first load, the list scrolls back to the top.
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
        // Shown only for the first page. An empty later page leaves the existing list on screen.
        if (mPage == 0 || mPage == 1) {
            if (null != statusLayoutManager) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String ErrorMessage) {
        // Only first-page failures replace the content. A connected device gets the general error
        // layout, and an offline one gets the network error layout.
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
