/*
 * Shows the user's favorited short videos as a paged two-column grid. Each request sends the
 * current page and a fixed type of 1 through the presenter. The response reaches
 * setSuccessDataView, which replaces the list on the first page, appends otherwise, and stores the
 * server's next page number in page. Refresh and requestApi reset page to 1, while load-more
 * reuses the stored value. A next page of 0 marks the end, and page values 0 and 1 both count as
 * first-page state for the empty and error screens.
 */
package com.mirifen.app.fragment.collect;

import android.os.Bundle;
import android.view.View;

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
import java.util.Map;

/**
 * 收藏-短视频
 */
public class CollectSmallVideoFragment extends BaseStateMVPFragment<CollectVideoContract.ICollectVideoView, CollectVideoPresenterImpl> implements CollectVideoContract.ICollectVideoView<ShortVideoDetailBean> {
    /**
     * Page number sent with the next request. The constructor, refresh and requestApi set it to 1,
     * and each response sets it to the server's next page, where 0 means there is no further page.
     */
    private int page;
    private final String type;
    private RecyclerView mRecyclerView;
    private CommonVideoAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing data for the grid. The adapter is built with this same list object, so items are
     * changed in place and then announced to the adapter.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;


    public static CollectSmallVideoFragment newInstance() {
        Bundle args = new Bundle();
        CollectSmallVideoFragment fragment = new CollectSmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CollectSmallVideoFragment() {
        type = "1";
        page = 1;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Override
    protected CollectVideoPresenterImpl createPresenter() {
        return new CollectVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the full-screen loading state and restarts from the first page, unlike the lazy
        // load, which fetches with whatever page currently holds.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Initial fetch, normally with page 1 from the constructor, and without showing the
        // loading view.
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * 刷新、加载
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline: closes the header after a 500 ms delay without sending a request, so
                // page is left unchanged.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays open until the response. getData reuses page, which the last
                // response already moved to the next page number.
                getData();
            } else {
                // Offline: closes the footer after 500 ms and clears any no-more-data state, so
                // the user can try loading again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(
                SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, 0.5f),
                SysUtils.Dp2Px(activity, 1), true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);//添加列表布局
        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click position outside the current list.
            if (list.size() > position && position >= 0) {
                list.get(position).getVideo_type();
                // Opens the detail screen with the tapped item's id, the whole list, its index and
                // the current next-page value.
                SkipToActivityUitls.skipToVideoDetail(list.get(position).getId() + "",
                        "my_favors", "1",list,position,page, "attention/AttMyContentList");
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("page", page + "");
            stringMap.put("type", type);
            mPresenter.getAttMyContentList1(stringMap);
        }
    }

    @Override
    public void setSuccessDataView(ShortVideoDetailBean shortVideoDetailBean) {
        if (shortVideoDetailBean != null) {
            ArrayList<ShortVideoDetailBean.ListBean> dataList = shortVideoDetailBean.getList();
            // A first-page response replaces the list. For example, with page 1 and ten returned
            // items, the list is cleared and items 0 to 9 are then reported as inserted.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }

            int oldSize = list.size();
            if (dataList != null) {
                list.addAll(dataList);
            }
            int newSize = list.size();
            // Notifies only when something was added, so an empty or missing item list leaves the
            // grid as it is.
            if (oldSize < newSize) {
                mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }

            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // Example: a response with next page 3 sets page to 3 and reopens the footer, so the
            // next load-more asks for page 3. A next page of 0 ends paging with the no-more-data
            // footer. With no page object, page keeps its value.
            if (shortVideoDetailBean.getPage() != null) {
                // 设置页面
                page = shortVideoDetailBean.getPage().getNextPage();
                //列表数据
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            setEmptyView();
        }

    }

    @Override
    public void setEmptyView() {
        // Only first-page state shows the empty screen, so an empty later page keeps the items
        // already shown.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无收藏");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Errors replace the screen only in first-page state. With connectivity the generic error
        // is shown, and without it the network error.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }
    @Override
    public void setHistorySuccessDataView(HistoryVideoBean historyVideoBean) {
    }

    private void initGlideOptimize() {
    }

}
