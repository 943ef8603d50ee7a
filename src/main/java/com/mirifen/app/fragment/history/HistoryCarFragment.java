/*
 * Shows one paged list of history records in a vertical RecyclerView, refreshed by pulling down
 * and extended by pulling up. Every request goes through getData, which sends the page counter and
 * the fixed type "3" to the presenter. Results come back in setSuccessDataView, failures in
 * showNetWorkFailedStatus, and dismissLoading closes both pull indicators. The page field is
 * shared state: requestApi and pull-to-refresh set it back to 1, and each successful response
 * replaces it with the server's next page, where 0 means nothing more to load. Empty and error
 * screens appear only while page is 0 or 1, so a failed later page keeps the rows already shown.
 */
package com.mirifen.app.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.history.HistoryCarAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.history.HistoryCarBean;
import com.mirifen.app.interfaces.contract.HistoryCarContract;
import com.mirifen.app.interfaces.presenter.HistoryCarPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryCarFragment extends BaseStateMVPFragment<HistoryCarContract.IHistoryCarView, HistoryCarPresenterImpl> implements HistoryCarContract.IHistoryCarView<HistoryCarBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<HistoryCarBean.ListBean> list;
    private HistoryCarAdapter mAdapter;
    /**
     * Sent unchanged as the type parameter of every request this list makes.
     */
    private final String type = "3";
    /**
     * The page the next request asks for. It starts at 1, is reset to 1 by requestApi and
     * pull-to-refresh, and otherwise holds the last response's next page, with 0 meaning the end
     * was reached.
     */
    private int page = 1;


    public static HistoryCarFragment newInstance() {
        Bundle args = new Bundle();
        HistoryCarFragment fragment = new HistoryCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    protected HistoryCarPresenterImpl createPresenter() {
        return new HistoryCarPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Resetting page before getData makes this a fresh first-page load, so the old rows are
        // cleared when it succeeds.
        statusLayoutManager.showLoading();
        page = 1;
        getData();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        list = new ArrayList<>();

    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
        initRefreshView();
        initRecyclerView();

        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Requests whatever page currently holds, which is 1 unless a response has already moved
        // it on.
        getData();
    }

    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, the refresh indicator is just closed after 500 ms and page keeps its
            // value.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The load-more indicator stays until the response closes it in dismissLoading and
            // setSuccessDataView.
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Clearing the no-more-data state lets a later pull-up try again once the network
                // returns.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HistoryCarAdapter(R.layout.item_pseris_history, list);
        mRecyclerView.setAdapter(mAdapter);

        RecycleViewItemLine line = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check drops any click whose position has no matching row in list.
            if (list.size() > position && position >= 0) {
                String pseries_type = list.get(position).getPseries_type();
                // The numeric id is turned into a string by concatenation and passed together with
                // the series type.
                SkipToActivityUitls.skipToChoose(list.get(position).getPsid() + "", pseries_type);
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both indicators are closed here because getData serves pull-to-refresh and load-more
        // alike, and the null checks let this run before the views have been found.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 请求网络
     */
    private void getData() {

        // With no presenter, no request is sent and the screen state is left as it is.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("type", type);
            mPresenter.getGetHistory2(map);
        }


    }

    @Override
    public void setSuccessDataView(HistoryCarBean dataBean) {
        if (dataBean != null) {

            List<HistoryCarBean.ListBean> newList = dataBean.getList();

            // Page 0 or 1 means this response answers a first-page request, so the old rows are
            // removed before the new ones are added.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // For example, with 10 rows shown and a response of 10, first is 10 and last is 20, so
            // rows 10 to 19 are announced as inserted. A null or empty response list inserts
            // nothing.
            int first = list.size();
            if (newList != null) {
                list.addAll(newList);
            }
            int last = list.size();

            if (first < last) {
                mAdapter.notifyItemRangeInserted(first, last - first);
            }

            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // The stored value is what the next pull-up sends. For example, nextPage 3 makes the
            // next request carry page=3.
            page = dataBean.getNextPage();

            // A next page of 0 closes load-more for good until a refresh; any other value finishes
            // this load and reopens paging.
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        } else {
            // A null body shows the empty screen only when it answered a first-page request,
            // because setEmptyView checks page.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无浏览记录");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Failures on later pages change nothing here, so the rows already loaded stay visible. On
        // a first page, the current connection decides between the generic error screen and the
        // network-error screen.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    private void initGlideOptimize() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
