/*
 * Shows a paged, two-column staggered list of hot activities for the broker in buid. initView
 * wires pull-to-refresh and load-more, the grid spacing and click routing, then starts the first
 * load with page 1. loadData requests the current page of 10 items and, on the main thread, passes
 * the response to setSuccessDataView. That method either replaces or appends the items and moves
 * page to the server's nextPage. The shared page field is both the request cursor and the switch
 * between replacing and appending, and a nextPage of 0 marks the end.
 */
package com.mirifen.app.activity.mine;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.my.HotListAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.my.HotActivityBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.ui.CouponPreviewActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 热门活动
 */
@Route(path = "/my/hotactivity")
public class HotListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private HotListAdapter mAdapter;
    /**
     * A value of 1 or 0 means the next response replaces the list, and any other value appends to
     * it; after a response with paging info it holds the server's nextPage.
     */
    private int page;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Package-private so the ARouter injector can assign it; every request sends it as brokerBuid.
     */
    String buid;


    /**
     * Eight dp converted to pixels in initView, before any item offsets are measured.
     */
    private int divider;

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        YiLuEvent.onEvent("YILU_APP_TRZY_JJR_YHHD_PV");
        createTitleLayout("热门活动");

        mRecyclerView = findViewById(R.id.recycler);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        statusLayoutManager.showLoading();
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes setSuccessDataView replace the list instead of appending to
                // it.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests whatever page the previous response set as nextPage.
                loadData();
            }
        });
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        divider = QMUIDisplayHelper.dp2px(this, 8);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span 0 is the left column, and any other span is the right. For example, with
                // divider 16px a left item gets left 16 and right 8, and a right item gets left 8
                // and right 16. The inner gap therefore adds up to 16, matching the outer edges.
                int position = params.getSpanIndex();
                outRect.top = divider;

                if (position == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }
            }
        });
        mAdapter = new HotListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                HotActivityBean.ListBean bean = mAdapter.getData().get(position);

                // Type 1103 opens the coupon preview with the id as a string plus buid, and type
                // 1102 opens a web view with the item's link and title. Any other type does
                // nothing on click.
                if (bean.getContentSourceType() == 1103) {
                    YiLuEvent.onEvent("YILU_APP_C_QUAN_P");
                    CouponPreviewActivity.goTo(HotListActivity.this, bean.getId() + "", buid);
                } else if (bean.getContentSourceType() == 1102) {
                    YiLuEvent.onEvent("YILU_APP_C_HUODONG_P");
                    ARouter.getInstance().build("/price/activity_webview_privilege_car")
                            .withString("url", bean.getLink_url())
                            .withString("title", bean.getTitle() + "")
                            .navigation();
                }
            }
        });
        page = 1;
        loadData();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Turns on statusLayoutManager, which drives the loading, empty and content states used in
        // this class.
        return true;
    }

    /**
     * Stops the refresh spinner first. An empty first page shows the empty state and returns
     * before paging info is read.
     */
    public void setSuccessDataView(HotActivityBean bean) {
        swipeRefreshLayout.finishRefresh();
        if (bean != null) {
            List<HotActivityBean.ListBean> data = bean.getList();
            HotActivityBean.PageBean pageBean = bean.getPage();
            if (page == 1 || page == 0) {
                if (data.size() == 0) {
                    setEmptyView();
                    return;
                } else {
                    statusLayoutManager.showContent();
                    mAdapter.setNewData(data);
                }
            } else {
                mAdapter.addData(data);
            }
            if (pageBean != null) {
                // For example, nextPage 3 makes the next load-more request page 3. nextPage 0
                // shows the no-more-data footer, and 0 also counts as a first page in later
                // checks.
                page = pageBean.getNextPage();
                if (page == 0) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                    // Clears any earlier no-more-data state so load-more works again after a
                    // refresh.
                    swipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            setEmptyView();
        }
    }

    public void setEmptyView() {
        // Only a first page switches to the empty state, so an empty later page keeps the items
        // already shown.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("brokerBuid", buid);
        params.put("page", page);
        // The page size is fixed at 10 items.
        params.put("pageSize", 10);
        NetWorkUtils.getInstance().requestApi().hotActivityList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<HotActivityBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<HotActivityBean> data) {
                        // A null response wrapper skips setSuccessDataView entirely, which leaves
                        // the refresh spinner running.
                        if (data != null) {
                            HotActivityBean activityBean = data.getData();
                            setSuccessDataView(activityBean);
                        }
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the recycler and swipeRefreshLayout ids that initView looks up.
        return R.layout.activity_hotactivity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
