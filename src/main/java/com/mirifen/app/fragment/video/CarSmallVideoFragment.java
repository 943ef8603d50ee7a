/*
 * Shows a paged two-column grid of short videos for one psid. A presenter is asked for data and
 * answers through setSuccessDataView, setEmptyView or showNetWorkFailedStatus. The page field is
 * the shared cursor: pull-to-refresh resets it to 1, load-more sends whatever the last response
 * left there, and each success overwrites it with the server's next page, where 0 means nothing is
 * left. A response for page 1 (or 0) clears the list before appending. Later pages only append and
 * notify the inserted range.
 */
package com.mirifen.app.fragment.video;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonVideoAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.interfaces.contract.CarSmallVideoContract;
import com.mirifen.app.interfaces.presenter.CarSmallVideoPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarSmallVideoFragment extends BaseStateMVPFragment<CarSmallVideoContract.ICarVideoView, CarSmallVideoPresenterImpl> implements CarSmallVideoContract.ICarVideoView<ShortVideoDetailBean> {


    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mSwipeRefreshLayout;

    private CommonVideoAdapter mAdapter;

    /**
     * Starts at 1 and, after each success, holds the page to request next, or 0 when the server
     * reports no more; both 0 and 1 count as "first page" for clearing and for the empty and error
     * views.
     */
    private int page = 1;

    /**
     * Created in initData, filled by setSuccessDataView, and also handed to the adapter and, on a
     * click, to the video detail screen.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    private String psid;



    /**
     * The psid travels through the fragment arguments so onCreate can read it back.
     */
    public static CarSmallVideoFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        CarSmallVideoFragment fragment = new CarSmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Without arguments psid stays null, and getData then puts a null value under "psid".
            psid = arguments.getString("psid");
        }
    }

    @Override
    protected CarSmallVideoPresenterImpl createPresenter() {
        // The presenter only gets a weak reference to this view.
        return new CarSmallVideoPresenterImpl(new WeakReference<>(this));
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void requestApi() {
        // Shows the full-screen loading state, then fetches whatever page is current; the retry
        // clicks on the empty and error views come through here.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View contentView) {
        initFindViewById(contentView);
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
        // The first fetch happens on lazy init, without the loading overlay that requestApi shows.
        getData();
    }

    private void initFindViewById(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = contentView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            if (NetworkUtils.isConnected()) {
                // Resetting to 1 makes the response clear the old list instead of appending to it.
                page = 1;
                getData();
            } else {
                // When offline no request is sent; the refresh animation just stops after 500 ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }

        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //上拉加载更多
            if (NetworkUtils.isConnected()) {
                // The footer keeps loading until the response; getData asks for the page saved
                // from the last response.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Offline load-more also clears any no-more-data state, so the footer can trigger
                // again later.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        // Two columns, so each row holds two videos.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        SpaceViewItemLine spaceViewItemLine = new SpaceViewItemLine(0, SysUtils.Dp2Px(activity, .5f), SysUtils.Dp2Px(activity, 1f), true);
        mRecyclerView.addItemDecoration(spaceViewItemLine);
        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list);
        mRecyclerView.setAdapter(mAdapter);

        //表格分割线
        RecycleViewItemLine lineDecoration = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16F));
        mRecyclerView.addItemDecoration(lineDecoration);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the adapter data.
            if (mAdapter.getData().size() > position && position >= 0) {
                //点击item事件
                if (list == null || list.isEmpty()) {
                    return;
                }

                // The page passed here is already the next page to request (0 once paging ended),
                // not the page last shown, along with the full list and the clicked position.
                SkipToActivityUitls.skipToVideoDetail(
                        list.get(position).getId() + "",
                        "pseries",
                        psid,
                        list,
                        position,
                        page,
                        "seriesCar/GetPserVideoList");

            }
        });
    }

    private void initGlideOptimize() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both branches pause Glide while the grid scrolls and resume it when idle; only
                // on API 17+ is the detached check added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(CarSmallVideoFragment.this).resumeRequests();
                        } else {
                            Glide.with(CarSmallVideoFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(CarSmallVideoFragment.this).resumeRequests();
                        } else {
                            Glide.with(CarSmallVideoFragment.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops both the load-more and refresh animations, because either one may be running when a
     * response arrives.
     */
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

    /**
     * Does nothing until the presenter exists; the page goes out as a decimal string.
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("psid", psid);
            map.put("page", page + "");
            LogUtils.d("-----getData-psid--" + psid);
            mPresenter.getPserNewsSmallVideo(map);
        }
    }


    @Override
    public void setSuccessDataView(ShortVideoDetailBean videoDetailBean) {
        if (videoDetailBean != null) {

            //视频列表
            ArrayList<ShortVideoDetailBean.ListBean> list = videoDetailBean.getList();
            //页数
            ShortVideoDetailBean.PageBean pageBean = videoDetailBean.getPage();

            // First-page results replace the list; notifying right after the clear drops stale
            // rows before new ones are inserted.
            if (page == 1 || page == 0) {
                this.list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Example: with 20 items and 10 received, size is 20, size1 is 30, and
            // notifyItemRangeInserted(20, 10) runs; an empty or null page inserts nothing.
            int size = this.list.size();
            if (list != null) {
                this.list.addAll(list);
            }

            int size1 = this.list.size();
            if (size < size1) {
                //不是全部变化
                mAdapter.notifyItemRangeInserted(size, size1 - size);
            }
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // Example: page 2 returns nextPage 3, so the next load-more asks for 3; nextPage 0
            // ends paging and marks no more data.
            page = pageBean.getNextPage();
            if (page == 0) {
                //数据全部加载完毕
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                //成功加载更多数据
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null response body is handled the same way as an empty list.
            setEmptyView();
        }

    }

    @Override
    public void setEmptyView() {
        // Only first-page results show the empty view; an empty later page keeps the rows already
        // loaded.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View view = mAdapter.getEmptyView();
            //没有数据页面，重新加载刷新
            View mDataEmptyL = view.findViewById(R.id.rl_no_data);
            // Tapping the empty view retries through requestApi with the loading overlay.
            mDataEmptyL.setOnClickListener(v -> {
                requestApi();
            });
            TextView mDataText = view.findViewById(R.id.tv_content);
            mDataText.setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Failures on later pages change nothing here. On the first page it shows the data-error
        // view when connected and the network-error view when offline, and both retry through
        // requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View view = mAdapter.getEmptyView();
                //数据异常显示错误页面，点击重新加载
                View mDataEmptyL = view.findViewById(R.id.rl_error_data);
                mDataEmptyL.setOnClickListener(v -> {
                    requestApi();
                });
                TextView mDataText = view.findViewById(R.id.tv_content);
                mDataText.setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View view = mAdapter.getEmptyView();
                //网络失败显示网络错误页面
                View mNetworkEmptyL = view.findViewById(R.id.rl_set_network);
                mNetworkEmptyL.setOnClickListener(v -> {
                    //无网络时候重新加载
                    requestApi();
                });
            }
        }
    }

}
