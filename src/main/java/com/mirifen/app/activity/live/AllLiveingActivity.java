/*
 * Shows the live-now list in a two-column grid with pull-to-refresh and load-more paging. Each
 * request goes through the presenter with the page plus the city_id, psid and category_id filters
 * filled in from the Intent. Results come back in allLiveingSuc, which rebuilds the adapter for
 * page 1 and appends for later pages, then stores the server's next page number, where 0 means no
 * more data. The shared page field decides both what is requested next and whether a failure shows
 * the full error layout or only a toast.
 */
package com.mirifen.app.activity.live;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.live.LivingAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.interfaces.contract.AllLiveingContainer;
import com.mirifen.app.interfaces.presenter.AllLiveingPresenterImpl;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看全部直播中
 */
@Route(path = "/all/liveing")
public class AllLiveingActivity extends BaseMVPActivity<AllLiveingContainer.IAllLiveingView,
        AllLiveingPresenterImpl> implements AllLiveingContainer.IAllLiveingView<LiveingBean> {


    /**
     * Page to request next: 1 means a fresh list, and 0 is set from the server's reply when there
     * are no further pages.
     */
    private int page = 1;
    private LivingAdapter mAdapter;
    private List<LiveingBean.DataBean> mData = new ArrayList<>();
    private BoCaiRecyclerView mRecyclerView = null;
    /**
     * Filled from Intent extras by the generated injector, so each may be null; they go into the
     * request unchanged.
     */
    String city_id;
    String psid;
    String category_id;

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_liveing_layout;
    }

    @Override
    public AllLiveingPresenterImpl createPresenter() {
        return new AllLiveingPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void reLoadNetWorkData() {
        // Resetting to 1 makes allLiveingSuc treat the reply as a new list and rebuild the adapter
        // rather than append.
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("city_id", city_id);
        params.put("psid", psid);
        params.put("category_id", category_id);
        mPresenter.handleAllLiveing(params);
    }

    @Override
    public void initData() {

    }

    /**
     * Unlike reLoadNetWorkData, this keeps page as the previous reply left it, so it asks for the
     * server-supplied next page.
     */
    private void loadMore() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("city_id", city_id);
        params.put("psid", psid);
        params.put("category_id", category_id);
        mPresenter.handleAllLiveing(params);
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("全部直播");
        mRecyclerView = (BoCaiRecyclerView) findViewById(R.id.manage_live_recycler);
        // The first load starts here, because initData does nothing.
        reLoadNetWorkData();

    }

    @Override
    public void initListener() {
        // Throws if mRecyclerView is still null, so this must run after initView has found it.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadNetWorkData();
            }
        });
    }


    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // While page is 1 or 0 the failure replaces the screen with the error layout; otherwise
        // the list stays and a toast shows. For example, a failed first load shows the error
        // layout, but a failed request for page 3 only shows a toast.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {
            BaseToast.showRoundRectToast(errorMsg);
        }
    }

    @Override
    public void allLiveingSuc(LiveingBean bean) {

        // A null reply or null data shows the empty state and leaves page unchanged.
        if (bean == null || bean.getData() == null) {
            statusLayoutManager.showEmptyData();
        } else {
            if (page == 1) {
                //说明是第一页
                mData.clear();
                // mData now is the server's own list object, which the new adapter also holds, so
                // later addAll calls change what the adapter shows.
                mData = bean.getData();
                mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(true);
                mRecyclerView.setGridLayout(2);
                mAdapter = new LivingAdapter(AllLiveingActivity.this,
                        R.layout.item_liveing_big_layout, mData);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                // Appends to the list shared with the adapter built for page 1.
                mData.addAll(bean.getData());
            }
            // page still holds the requested page here, so setEmptyView can tell a first-page
            // result from a later one. For example, an empty first page leaves page at 1 and shows
            // the empty state.
            if (mData.size() == 0) {
                setEmptyView();
            } else {
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showContent();
            }
            // For example, a nextPage of 3 makes the next loadMore request page 3, while 0 marks
            // the footer as having no more data.
            page = bean.getNextPage();
            if (page == 0) {
                mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                // Clears an earlier no-more-data state, so load-more works again after a refresh.
                mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            }
        }

    }

    /**
     * Shows the empty layout only for a first-page result (page 0 or 1), so an empty later page
     * keeps the rows already shown.
     */
    public void setEmptyView() {
        if ((page == 0 || page == 1)) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Ends both the refresh and the load-more animation, since either gesture may have started
        // the request that just finished.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }
}
