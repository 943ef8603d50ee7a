/*
 * Shows paged live-stream search results for a keyword in a two-column grid, with pull-to-refresh
 * and load-more. A sticky EventBus message with code 46 supplies the keyword, resets to page 1 and
 * triggers a presenter request, and lazy init does the same when a keyword is already set. Results
 * come back through getLiveSearchResultLiveSuc. It copies the server's current and next page,
 * clears mData on page 1, appends rows and toggles between the content and empty layouts. A next
 * page of 0 marks the end, and load-more then reports no-more-data.
 */
package com.mirifen.app.fragment.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.live.LiveSearchLiveAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.LiveSearchKeywordsChangeEvent;
import com.mirifen.app.bean.live.LiveSearchResultAllBean;
import com.mirifen.app.bean.live.LiveSearchResultLivingBean;
import com.mirifen.app.interfaces.contract.LiveSearchContract;
import com.mirifen.app.interfaces.presenter.LiveSearchLivePresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播搜索结果-直播
 */
public class LiveSearchResultLivingFragment extends BaseStateMVPFragment<LiveSearchContract.ILiveSearchLiveView, LiveSearchLivePresenterImpl> implements LiveSearchContract.ILiveSearchLiveView<LiveSearchResultLivingBean> {
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mLiveRv;
    private LiveSearchLiveAdapter mLiveAdapter;
    /**
     * This list object is passed to the adapter once, then only cleared and appended to, never
     * replaced.
     */
    private List<LiveSearchResultAllBean.LiveListBean> mData = new ArrayList<>();
    /**
     * 分页
     */
    private int mPage = 1;
    /**
     * 下一页
     */
    private int mNextPage = 0;

    /**
     * 搜索关键词
     */
    private String mKeywords;


    public static LiveSearchResultLivingFragment getInstance() {
        return new LiveSearchResultLivingFragment();
    }

    @Override
    protected LiveSearchLivePresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference.
        return new LiveSearchLivePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Lazy init loads only when a keyword has already arrived. Otherwise the keyword event
        // starts the first search.
        if (!TextUtils.isEmpty(mKeywords)) {
            mPage = 1;
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
            getData();
        }
    }

    private void getData() {
        // All requests pass through here with the current mPage and mKeywords. Nothing is sent
        // when the presenter is missing or the keyword is empty.
        if (mPresenter == null || TextUtils.isEmpty(mKeywords)) {
            return;
        }
        mPresenter.getLiveSearchResultLive(mPage, mKeywords);
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
    }

    private void initFindViewById(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mLiveRv = view.findViewById(R.id.rv_live);
        // The grid has two columns, so each result row holds two items.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        mLiveRv.setLayoutManager(manager);
        mLiveAdapter = new LiveSearchLiveAdapter(mData);
        mLiveRv.setAdapter(mLiveAdapter);
    }

    @Override
    public void initData() {

    }


    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);

        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                getData();
            } else {
                // Without a network, refresh makes no request and closes its indicator after 500
                // ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more spinner stays open until a result closes it, or sets
                // no-more-data.
                if (mNextPage != 0) {
                    // Load-more requests the next page the server announced. For example, page 1
                    // with nextPage 2 makes this request page 2.
                    mPage = mNextPage;
                    getData();
                } else {
                    // With no next page, load-more just closes without a request.
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                // Offline during load-more: the load-more state is closed and no-more-data is
                // cleared so the user can try again.
                mSwipeRefreshLayout.finishLoadMore(500);
                // Offline load-more closes after 500 ms and clears no-more-data, so the user can
                // pull again.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_search_living;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void getLiveSearchResultLiveSuc(LiveSearchResultLivingBean resultBean) {
        // A null response shows the empty layout and changes neither paging nor data.
        if (resultBean == null) {
            setEmptyView();
            return;
        }
        // mPage and mNextPage follow the server's page block. When the block is absent, both keep
        // their previous values.
        if (null != resultBean.getPage()) {
            LiveSearchResultLivingBean.PageBean pageBean = resultBean.getPage();
            mPage = pageBean.getPage();
            mNextPage = pageBean.getNextPage();
        }
        // Only page 1 drops the old rows, while later pages add to them.
        if (mPage == 1) {
            mData.clear();
        }

        if (null != resultBean.getData() && resultBean.getData().size() > 0) {
            mData.addAll(resultBean.getData());
        }

        // Empty is decided on all accumulated rows, not only on this response.
        if (mData.size() == 0) {
            setEmptyView();
        } else {
            showContentView();
            // The keyword is set on the adapter before the redraw that shows the new rows.
            mLiveAdapter.setKeyword(mKeywords);
            mLiveAdapter.notifyDataSetChanged();
        }

        if (mPage == 1) {
            // Page-1 results scroll back to the top.
            mLiveRv.smoothScrollToPosition(0);
        }

        // For example, nextPage 0 ends load-more with no-more-data, and nextPage 4 closes it and
        // keeps loading enabled.
        if (mNextPage == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // Any failed page swaps the whole list for the error layout.
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Closes the refresh and load-more indicators together, since either may have started the
        // request.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    /**
     * Sticky delivery on the main thread means a keyword posted before registration is still
     * received.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveStickyEvent(EventMessage msg) {
        super.onReceiveStickyEvent(msg);
        // Only a "mes_success" message with code 46 and a keyword-change payload starts a new
        // search.
        if (msg == null || !TextUtils.equals("mes_success", msg.getFlag())) {
            return;
        }

        if (msg.getCode() == 46) {
            if (msg.getEvent() instanceof LiveSearchKeywordsChangeEvent) {
                LiveSearchKeywordsChangeEvent event = (LiveSearchKeywordsChangeEvent) msg.getEvent();
                // The keyword must be set before getData, which refuses to send with an empty
                // keyword.
                mKeywords = event.getKeywords();
                if (statusLayoutManager != null) {
                    statusLayoutManager.showLoading();
                }
                mPage = 1;
                getData();
            }
        }
    }


    @Override
    protected int getNetWorkErrorView() {
        // One layout serves both the network-error and the general-error state.
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }


    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }


}
