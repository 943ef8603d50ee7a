/*
 * Shows a paged history of short videos in a two-column grid, using the collect-video presenter
 * and contract. getData calls the presenter's getGetHistory3 with the page counter and the fixed
 * type "6". Results come back through setHistorySuccessDataView as a HistoryVideoBean, and its
 * rows are appended to the shared list. The page field drives paging: refresh and requestApi reset
 * it to 1, each success replaces it with the server's next page, and 0 ends load-more. A click
 * hands the whole list, the clicked position and the current page to the video detail screen.
 */
package com.mirifen.app.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonVideoAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.history.HistoryVideoBean;
import com.mirifen.app.interfaces.contract.CollectVideoContract;
import com.mirifen.app.interfaces.presenter.CollectVideoPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistorySmallVideoFragment extends BaseStateMVPFragment<CollectVideoContract.ICollectVideoView, CollectVideoPresenterImpl> implements CollectVideoContract.ICollectVideoView<ShortVideoDetailBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Held as an ArrayList and passed whole to the video detail screen when a row is clicked.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    private CommonVideoAdapter mAdapter;
    /**
     * Sent as the type parameter of every request, and passed to the detail screen on click.
     */
    private final String type = "6";
    /**
     * The page the next request asks for. It is reset to 1 by refresh paths and otherwise set from
     * the last response's next page, with 0 meaning the end.
     */
    private int page = 1;


    public static HistorySmallVideoFragment newInstance() {
        Bundle args = new Bundle();
        HistorySmallVideoFragment fragment = new HistorySmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    protected CollectVideoPresenterImpl createPresenter() {
        return new CollectVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Setting page to 1 first makes the following success clear the grid before filling it.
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
        // Loads the page currently held, which is 1 on a first visit.
        getData();
    }

    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, only the refresh indicator is closed after 500 ms.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more indicator stays until the response, which decides whether more
                // data remains.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Clearing the no-more-data state lets a later pull-up retry.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        // The spacing values are converted from dp to pixels for the current screen before the
        // decoration is added.
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1), true));
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list);
        mRecyclerView.setAdapter(mAdapter);
        // Each tap opens the video detail screen.
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {

            // The bounds check ignores taps whose position is outside list. Along with the id, the
            // detail screen receives the list, the position, the page field (by then the next page
            // to load), the request path and this list's type.
            if (list.size() > position && position >= 0) {

                String videoType = list.get(position).getVideo_type() + "";

                //跳转到视频详情页面
                SkipToActivityUitls.skipToVideoDetail(list.get(position).getId() + "", "view_history",type, list, position, page,"userHistory/GetHistory");
            }
        }));
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            // Both pull indicators are closed because one request path serves refresh and
            // load-more, and the null checks allow a call before the views exist.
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

        // With no presenter, no request is sent and the screen stays unchanged.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("type", type);
            mPresenter.getGetHistory3(map);
        }


    }

    /**
     * The presenter delivers video history here as a HistoryVideoBean, whose rows are
     * ShortVideoDetailBean.ListBean items.
     */
    @Override
    public void setHistorySuccessDataView(HistoryVideoBean dataBean) {

        if (dataBean != null) {

            List<ShortVideoDetailBean.ListBean> newList = dataBean.getList();

            // Page 0 or 1 means a first-page answer, so the old rows are cleared before the new
            // ones are appended.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // For example, with 6 videos shown and 6 returned, first is 6 and last is 12, so
            // positions 6 to 11 are announced as inserted. A null list adds nothing.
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

            // From here on page holds the next page to load, which is also what a click passes to
            // the detail screen.
            page = dataBean.getNextPage();

            // A next page of 0 shows the no-more-data state; any other value finishes this load
            // and keeps paging open.
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        } else {
            // A null body shows the empty screen only for a first-page request.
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
        // Only a first-page failure replaces the grid with an error screen, and the current
        // connection picks which one. Later-page failures keep the loaded videos.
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

    @Override
    public void setSuccessDataView(ShortVideoDetailBean dataBean) {

    }
}
