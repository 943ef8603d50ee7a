/*
 * Shows a paged two-column grid of images for one uid and type, which the presenter fetches and
 * the user can refresh or extend with pull gestures. The arguments are read in setArguments and
 * the views are built in initView, then onLazyInitView starts the first request through
 * requestApi. The refresh listeners send requests using the page state in mPage and mNextPage, and
 * getShopHeadImgsSuccess overwrites that state from each response. Page 1 replaces the list and
 * later pages append to it, while the empty and error views appear only on page 0 or 1, so a
 * failed load-more keeps loaded items visible.
 */
package com.mirifen.app.onlineStore.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.onlineStore.adapter.HeadAndGiveCarPhotoAdapter;
import com.mirifen.app.onlineStore.bean.HeadGiveCarBean;
import com.mirifen.app.onlineStore.bean.HeadGiveCarResultBean;
import com.mirifen.app.onlineStore.mvp.HeadAndGiveCarPhotoPresenterImpl;
import com.mirifen.app.onlineStore.mvp.HeadGiveCarPhotoContract;
import com.mirifen.app.view.tedbottompicker.GridSpacingItemDecoration;
import com.melrevel.mediaplaylib.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HeadAndGiveCarPhotoFragment extends BaseStateMVPFragment<HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView, HeadAndGiveCarPhotoPresenterImpl> implements HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView<HeadGiveCarResultBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRv;

    /**
     * Puts uid and type in the argument bundle, and setArguments below copies them into fields, so
     * they are set before any request is sent.
     */
    public static HeadAndGiveCarPhotoFragment getInstance(String uid, int type) {
        HeadAndGiveCarPhotoFragment photoFragment = new HeadAndGiveCarPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putInt("type", type);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    /**
     * Page being shown, which is reset to 1 for a fresh load and then overwritten by the current
     * page that each response reports.
     */
    private int mPage = 1;
    /**
     * Next page reported by the last response, which stays 0 until a response arrives, so
     * load-more before the first success sends nothing.
     */
    private int mNextPage = 0;
    private String uid;
    private int type;
    private HeadAndGiveCarPhotoAdapter mAdapter;
    private List<HeadGiveCarBean> mData = new ArrayList<>();

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            uid = bundle.getString("uid");
            // A bundle without "type" falls back to 1, and this value goes both to the adapter
            // and, as a string, to each request.
            type = bundle.getInt("type", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_head_and_give_car_photo;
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
    protected HeadAndGiveCarPhotoPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view, so it can report results without
        // keeping the fragment alive.
        return new HeadAndGiveCarPhotoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Starting again from the first page makes the response replace the list rather than
        // append to it.
        mPage = 1;
        if (statusLayoutManager != null)
            statusLayoutManager.showLoading();
        getData();
    }

    private void getData() {
        mPresenter.getShopHeadGiveCarImgs(uid, type + "", mPage);
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
    }

    private void initFindViewById(View view) {
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.photo_refresh_layout);
        mRv = (RecyclerView) view.findViewById(R.id.photo_recycler_View);
        // The 2 is the span count given to the decoration, and 12dp is converted to pixels for the
        // spacing.
        mRv.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(activity, 12.0F), false));
        // The adapter holds mData itself, so success handling changes this same list and then
        // calls notifyDataSetChanged.
        mAdapter = new HeadAndGiveCarPhotoAdapter(mData, type);
        mRv.setAdapter(mAdapter);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                getData();
            } else {
                // When offline, this only closes the spinner after 500 ms and leaves the data
                // untouched.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The spinner stays open while the request is in flight and is closed when the
                // response or failure arrives.
                // A next page of 0 means the last response reported no further page, so load-more
                // only stops the spinner and sends no request.
                if (mNextPage != 0) {
                    mPage = mNextPage;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Resetting the no-more-data flag keeps the footer usable, so the user can try
                // again once connected.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //懒加载  数据加载
        requestApi();
    }

    @Override
    public void getShopHeadImgsSuccess(HeadGiveCarResultBean bean) {
        if (bean != null) {
            if (bean.getPage() != null) {
                HeadGiveCarResultBean.PageBean page = bean.getPage();
                // The server's current page overrides the one that was requested, so for example
                // asking for page 3 and getting current 1 would clear the list below.
                mPage = page.getCurrent();
                mNextPage = page.getNextPage();
            }

            // Clearing comes after mPage is set but before items are added, so a page-1 response
            // replaces the old items instead of appending to them.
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

            // Only a first-page load scrolls the grid back to the top.
            if (mPage == 1) mRv.smoothScrollToPosition(0);

            // A next page of 0 locks the footer into the no-more-data state, and any other value
            // reopens it for further loads.
            if (mNextPage == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null response falls back to the empty view, which only appears on page 0 or 1.
            setEmptyView();
        }
    }

    public void showContentView() {
        if (statusLayoutManager != null) statusLayoutManager.showContent();
    }

    @Override
    public void dismissLoading() {
        // Closes the status loading view and both pull spinners, whichever gesture started the
        // request.
        if (statusLayoutManager != null) statusLayoutManager.goneLoading();
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void setEmptyView() {
        // Later pages never replace the content with the empty view, so items already shown stay
        // on screen.
        if (mPage == 0 || mPage == 1) {
            if (statusLayoutManager != null)
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        if (mPage == 0 || mPage == 1) {
            if (statusLayoutManager != null) {
                // The connection is checked when the failure arrives, to choose between the
                // generic error view and the network-error view.
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }
}
