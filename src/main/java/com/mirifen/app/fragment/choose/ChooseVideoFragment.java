/*
 * Shows the short videos for one series id (psid) in a two-column grid, loaded one page at a time
 * through the presenter. newInstance stores the id, onCreate reads it back, and onLazyInitView
 * sends the first request. Pull-to-refresh, requestApi and scrollToTop reset page to 1 before
 * calling getData, while load-more sends whatever page the last success left. The presenter
 * answers through setSuccessDataView, setEmptyView, showNetWorkFailedStatus and dismissLoading,
 * which all share the page counter and the one list object that the adapter also holds.
 */
package com.mirifen.app.fragment.choose;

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
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonVideoAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.interfaces.contract.ChooseVideoContract;
import com.mirifen.app.interfaces.presenter.ChooseVideoPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseVideoFragment extends BaseStateMVPFragment<ChooseVideoContract.IChooseVideoView, ChooseVideoPresenterImpl> implements ChooseVideoContract.IChooseVideoView<ShortVideoDetailBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CommonVideoAdapter mAdapter;
    /**
     * Created in initData and filled in place; initRecyclerView hands this same object to the
     * adapter and the click handler passes it on, so it must exist before the views are set up.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    /**
     * Stays null when no arguments were set, and is then sent as a null "psid" parameter.
     */
    private String psid;
    /**
     * Holds the page number for the next request: 1 on start and after any reset, then the
     * server's next page after each success, with 0 meaning the last page was reached; 0 and 1
     * both count as the first page below.
     */
    private int page = 1;

    public ChooseVideoFragment() {
    }

    /**
     * Puts the id under the "psid" key that onCreate reads back.
     */
    public static ChooseVideoFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("psid", id);
        ChooseVideoFragment fragment = new ChooseVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            psid = bundle.getString("psid");
        }
    }


    @Override
    protected ChooseVideoPresenterImpl createPresenter() {
        // The presenter gets the view only through a WeakReference, so it does not keep the
        // fragment strongly reachable.
        return new ChooseVideoPresenterImpl(new WeakReference<ChooseVideoContract.IChooseVideoView>(this));
    }

    /**
     * Full reload behind the loading overlay; the retry taps in setEmptyView and
     * showNetWorkFailedStatus also come here.
     */
    @Override
    protected void requestApi() {
        page = 1;
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_video_view;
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
    public void initListener() {
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * First load, sent with page still at its initial 1 and without the loading overlay.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();

    }


    /**
     * 绑定view
     */
    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * 初始化下拉刷新的view
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // When offline, the indicator is only closed after 500 ms and the list stays as it is.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //有网时调网络请求
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                //模拟刷新
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more indicator stays until the response. The request uses the page
                // value that the previous success left, so the next page is appended.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Clearing the no-more flag lets the user try load-more again once the network is
                // back.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }


    /**
     * When items are shown, the method jumps to the first cell and closes load-more, then either
     * starts the refresh animation or reloads page 1 directly; an empty list always reloads
     * directly.
     */
    public void scrollToTop( boolean autoRefresh) {
        LogUtils.d("回到顶部");
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                gridLayoutManager.scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (autoRefresh) {
                // The refresh listener set in initRefreshView then resets page to 1 and loads.
                mSwipeRefreshLayout.autoRefresh();
            } else {
                page = 1;
                getData();
            }
        } else {
            page = 1;
            getData();
        }
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1), true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);//布局排版
        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list, 2);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                // Passes the series id, the whole list, the clicked index, the current next-page
                // value and an endpoint path to the detail screen.
                SkipToActivityUitls.skipToVideoDetail("" + list.get(position).getId(), "pseries", psid, list, position, page, "seriesCar/GetPserVideoList");
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Pauses Glide image requests while the grid scrolls and resumes them when it goes idle.
     */
    private void initGlideOptimize() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both branches do the same thing, except that from API 17 up a detached fragment
                // is also skipped.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(ChooseVideoFragment.this).resumeRequests();
                        } else {
                            Glide.with(ChooseVideoFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(ChooseVideoFragment.this).resumeRequests();
                        } else {
                            Glide.with(ChooseVideoFragment.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }


    /**
     * The null checks let this run before initView has bound the views.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager!=null){
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }


    /**
     * Nothing is sent while the presenter is null; the result comes back through
     * setSuccessDataView or showNetWorkFailedStatus.
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("psid", psid);
            params.put("page", page + "");
            mPresenter.getPserNewsSmallVideo(params);
        }
    }

    @Override
    public void setSuccessDataView(ShortVideoDetailBean data) {
        if (data != null) {
            List<ShortVideoDetailBean.ListBean> dataList = data.getList();
            ShortVideoDetailBean.PageBean pageBean = data.getPage();

            // A first-page answer replaces everything: the old items and any header views go
            // before the new page is added.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // The size before appending lets only the new range be announced; for example 20 items
            // plus a page of 10 gives notifyItemRangeInserted(20, 10).
            int beforeSize = list.size();

            if (dataList != null && dataList.size() > 0) {
                list.addAll(dataList);
            }


            int afterSize = list.size();
            if (beforeSize < afterSize) {
                mAdapter.notifyItemRangeInserted(beforeSize, afterSize - beforeSize);
            }

            // page still holds the page that was requested here, so setEmptyView only acts when
            // that was the first page.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // Without page info, page keeps the value that was just requested.
            if (pageBean != null) {
                page = pageBean.getNextPage();
                // A next page of 0 puts the footer into its no-more-data state, so later pulls do
                // not load.
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null body is treated the same as an empty first page.
            setEmptyView();
        }
    }


    /**
     * Acts only for the first page and puts an empty layout inside the adapter; tapping it calls
     * requestApi.
     */
    @Override
    public void setEmptyView() {
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View view = mAdapter.getEmptyView();
            view.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
            TextView noDataTextView = view.findViewById(R.id.tv_content);
            noDataTextView.setText("暂无数据");
        }
    }

    /**
     * Acts only when the first page fails, so a failed later page leaves the shown items
     * untouched; when online it shows the empty-data layout with a retry tap, and when offline it
     * shows the network layout.
     */
    @Override
    public void showNetWorkFailedStatus(String message) {
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();

            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
                View view = mAdapter.getEmptyView();
                view.findViewById(R.id.rl_error_data).setOnClickListener(v -> requestApi());
                TextView noDataTextView = view.findViewById(R.id.tv_content);
                noDataTextView.setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(v -> requestApi());
            }
        }
    }


}
