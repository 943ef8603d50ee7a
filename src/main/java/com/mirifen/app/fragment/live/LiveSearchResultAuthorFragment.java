/*
 * Shows paged author search results for a keyword in a vertical list, with pull-to-refresh and
 * load-more. The keyword arrives in a sticky EventBus message with code 46. Each such message
 * resets to page 1 and asks the presenter for data, and lazy init does the same once a keyword is
 * known. The presenter answers through getLiveSearchResultAuthorSuc. That method takes the current
 * and next page from the response, clears mData on page 1, appends the new rows and switches the
 * status layout between content and empty. A next page of 0 means the last page was reached, so
 * load-more ends with no-more-data.
 */
package com.mirifen.app.fragment.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.live.LiveSearchAuthorAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.LiveSearchKeywordsChangeEvent;
import com.mirifen.app.bean.live.LiveSearchResultAllBean;
import com.mirifen.app.bean.live.LiveSearchResultAuthorBean;
import com.mirifen.app.interfaces.contract.LiveSearchContract;
import com.mirifen.app.interfaces.presenter.LiveSearchAuthorPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播搜索结果-达人
 */
public class LiveSearchResultAuthorFragment extends BaseStateMVPFragment<LiveSearchContract.ILiveSearchAuthorView, LiveSearchAuthorPresenterImpl> implements LiveSearchContract.ILiveSearchAuthorView<LiveSearchResultAuthorBean> {
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mAuthorRv;
    private LiveSearchAuthorAdapter mAuthorAdapter;
    /**
     * The same list instance is handed to the adapter when it is built, and afterwards it is only
     * cleared and appended to, never reassigned.
     */
    private List<LiveSearchResultAllBean.AuthorListBean> mData = new ArrayList<>();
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


    public static LiveSearchResultAuthorFragment getInstance() {
        return new LiveSearchResultAuthorFragment();
    }

    @Override
    protected LiveSearchAuthorPresenterImpl createPresenter() {
        // The presenter gets the view wrapped in a WeakReference, so it does not hold this
        // fragment strongly.
        return new LiveSearchAuthorPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // With no keyword yet, nothing is requested and the status layout is left as it is. The
        // first real load then comes from the keyword event.
        if (!TextUtils.isEmpty(mKeywords)) {
            mPage = 1;
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
            getData();
        }
    }

    private void getData() {
        // Silently skips the request when the presenter is not created yet or the keyword is
        // empty. Every caller funnels through here with the current mPage and mKeywords.
        if (mPresenter == null || TextUtils.isEmpty(mKeywords)) {
            return;
        }
        mPresenter.getLiveSearchResultAuthor(mPage, mKeywords);
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
    }

    private void initFindViewById(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mAuthorRv = view.findViewById(R.id.rv_author);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mAuthorRv.setLayoutManager(manager);
        mAuthorAdapter = new LiveSearchAuthorAdapter(mData);
        mAuthorRv.setAdapter(mAuthorAdapter);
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
                // Offline refresh sends no request and just closes the refresh indicator after 500
                // ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more spinner stays open until a result closes it, or sets
                // no-more-data.
                if (mNextPage != 0) {
                    // Load-more asks for the page the last response announced. For example, a
                    // response with page 2 and nextPage 3 makes this request page 3.
                    mPage = mNextPage;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                // Offline during load-more: the load-more state is closed and no-more-data is
                // cleared so the user can try again.
                mSwipeRefreshLayout.finishLoadMore(500);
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
        return R.layout.fragment_live_search_author;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void getLiveSearchResultAuthorSuc(LiveSearchResultAuthorBean resultBean) {
        // A null response shows the empty layout and leaves the paging fields and the list
        // untouched.
        if (resultBean == null) {
            setEmptyView();
            return;
        }
        // Server paging replaces the local values. When the page block is missing, mPage and
        // mNextPage keep what they had, so a page-1 request still clears below.
        if (null != resultBean.getPage()) {
            LiveSearchResultAuthorBean.PageBean pageBean = resultBean.getPage();
            mPage = pageBean.getPage();
            mNextPage = pageBean.getNextPage();
        }
        // Page 1 replaces the list, while later pages only append to it.
        if (mPage == 1) {
            mData.clear();
        }

        if (null != resultBean.getData() && resultBean.getData().size() > 0) {
            mData.addAll(resultBean.getData());
        }

        // Empty is judged on the accumulated list, so an empty later page keeps the rows already
        // shown.
        if (mData.size() == 0) {
            setEmptyView();
        } else {
            showContentView();
            // The adapter gets the current keyword before the redraw, so the rows reflect the
            // search that produced them.
            mAuthorAdapter.setKeyword(mKeywords);
            mAuthorAdapter.notifyDataSetChanged();
        }

        if (mPage == 1) {
            // A new search or a refresh starts the list at its first row.
            mAuthorRv.smoothScrollToPosition(0);
        }

        // For example, nextPage 0 closes load-more with no-more-data, and nextPage 3 closes it and
        // re-enables further loading.
        if (mNextPage == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // The error layout replaces the whole list no matter which page failed.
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
        // Both indicators are closed here, whichever one started the request.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    /**
     * As a sticky subscriber, the fragment still gets a keyword posted before it registered,
     * delivered on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @Override
    public void onReceiveStickyEvent(EventMessage msg) {
        super.onReceiveStickyEvent(msg);
        // Only messages flagged "mes_success" with code 46 and a keyword-change payload go on to
        // trigger a search. Everything else is ignored here after the base class has seen it.
        if (msg == null || !TextUtils.equals("mes_success", msg.getFlag())) {
            return;
        }

        if (msg.getCode() == 46) {
            if (msg.getEvent() instanceof LiveSearchKeywordsChangeEvent) {
                LiveSearchKeywordsChangeEvent event = (LiveSearchKeywordsChangeEvent) msg.getEvent();
                // Stores the new keyword first, because getData skips the request when mKeywords
                // is empty.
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
        // The network-error and general-error states share one layout.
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
