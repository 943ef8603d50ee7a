/*
 * Shows a paged list of topics with load-more only, under a collapsing app bar whose title bar
 * changes look as it scrolls. initView binds the views, sets up the toolbar, list and app bar
 * listener, then starts the first request directly, since requestApi does nothing. nextPage and
 * page share the paging state: getData copies nextPage into page before asking the presenter, and
 * setSuccessDataView uses page to decide whether to clear, then stores the server's next page in
 * nextPage. Item clicks open the topic screen with the clicked topic's id. The app bar listener
 * tracks an expanded, intermediate or collapsed state so each switch restyles the bar only once.
 */
package com.mirifen.app.fragment.talk;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.talk.TalkListAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.talk.TalkBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.TalkContract;
import com.mirifen.app.interfaces.presenter.TalkPresenterImpl;
import com.mirifen.app.utils.MyStatusBarUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TalkListFragment extends BaseStateMVPFragment<TalkContract.ITalkView, TalkPresenterImpl> implements TalkContract.ITalkView<TalkBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Page sent in the latest request; setSuccessDataView clears the list only when it is 1.
     */
    private int page = 1;
    private TalkListAdapter adapter;
    /**
     * Page to ask for next, taken from the last non-empty response; a value of 0 stops getData
     * from sending any request.
     */
    private int nextPage = 1;
    /**
     * Backing list shared with the adapter; it is changed in place and never replaced.
     */
    private List<TalkBean.TalkListBean> listData = new ArrayList<>();
    private AppBarLayout mAppBar;
    private RelativeLayout mTitleLayout;
    private Toolbar mToolbar;//工具栏
    private FrameLayout mFlBack;
    private TextView tv_title_name;
    private ImageView iv_back;
    private String id;//话题id
    /**
     * Holds one of the STATES values once the app bar reports an offset. It starts at 0, which
     * matches none of them, so the first offset callback always applies a style.
     */
    private int state;//状态


    /**
     * Source-only annotation grouping the constant values that state can hold.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int COLLAPSED = 2;//折叠状态
        int EXPANDED = 3;//展开状态
        int INTERMEDIATE = 1;//中间状态
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public static TalkListFragment newInstance() {
        return new TalkListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    protected TalkPresenterImpl createPresenter() {
        return new TalkPresenterImpl(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        YiLuEvent.onEvent("YILU_APP_JXHT_P");
        initFindViewById(rootView);
        setToolBar();
        initRefreshView();
        initRecyclerView();
        initAppBarListener();
        // The first page is fetched here rather than in requestApi, which is empty.
        getData();
    }

    /**
     * 工具栏顶部留出状态栏高度
     */
    private void setToolBar() {
        if (mToolbar != null) {
            int barHeight = SysUtils.getStateBarHeight(getContext());
            mToolbar.setPadding(0, barHeight, 0, 0);
        }
    }

    private void getData() {
        //下一页
        if (mPresenter != null) {
            // With nextPage at 1 the first call requests page 1. After a response with nextPage 2,
            // load-more requests page 2. Once a response gives 0, no request is sent.
            if (nextPage > 0) {
                page = nextPage;
                mPresenter.getTalkList(page);
            }
        }
    }

    @Override
    public void initListener() {

        // Only the back area is wired to this listener, so the id check leaves one case: close the
        // hosting activity.
        View.OnClickListener onClickListener = v -> {
            if (v.getId() == R.id.fl_back) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        };
        mFlBack.setOnClickListener(onClickListener);


    }


    private void initFindViewById(View view) {
        mFlBack = view.findViewById(R.id.fl_back);
        iv_back = view.findViewById(R.id.iv_back);
        tv_title_name = view.findViewById(R.id.tv_title_name);
        tv_title_name.setText("精选话题");
        mTitleLayout = view.findViewById(R.id.titleLayout);
        mToolbar = view.findViewById(R.id.toolbar);
        mAppBar = view.findViewById(R.id.app_bar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);


    }

    private void initRefreshView() {
        // Paging is load-more only, and pull-to-refresh is disabled below, so the list only grows
        // by pages.
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        mSwipeRefreshLayout.setEnableRefresh(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_talk_layout;
    }

    @Override
    protected void requestApi() {

    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new TalkListAdapter(R.layout.layout_item_talk_list, listData);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YiLuEvent.onEvent("YILU_APP_JXHT_HT_C");
                // Opens the topic list route with the clicked topic's id as topicId; position
                // indexes listData directly because the adapter shows that same list.
                ARouter.getInstance().build("/index/talk_one_list").withInt("topicId", listData.get(position).getId()).navigation();
            }
        });

        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
                // Returns false for every event, so this listener never takes touches from the
                // list; the child found under the touch point is not kept.
                if (event != null) {
                    recyclerView.findChildViewUnder(event.getX(), event.getY());
                }

                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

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
            // Closes the full-screen loader and the load-more footer once a request ends, whatever
            // its outcome.
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void setSuccessDataView(TalkBean data) {
        if (data != null) {
            // Content is shown for any non-null response, even one with an empty list. An empty
            // list leaves nextPage and the rows unchanged and only redraws.
            statusLayoutManager.showContent();
            if (data.getList() != null && data.getList().size() > 0) {
                nextPage = data.getPage().getNextPage();
                // A next page of 0 disables load-more, so the footer stops offering more pages.
                if (nextPage == 0) {
                    mSwipeRefreshLayout.setEnableLoadMore(false);
                } else {
                    mSwipeRefreshLayout.setEnableLoadMore(true);
                }

                // page still holds the page just requested, so a page 1 response replaces the old
                // rows instead of appending to them.
                if (page == 1) {
                    listData.clear();
                }

                listData.addAll(data.getList());
                // After each append, the first row of the whole list, not the first row of the new
                // page, is set to type 1.
                listData.get(0).setType(1);
            }

            adapter.notifyDataSetChanged();
        } else {
            setEmptyView();
        }

    }

    @Override
    public void setEmptyView() {
        // Shown regardless of which page was requested.
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            // The error view chosen depends on whether the device is connected when the failure is
            // reported.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    /**
     * 初始化监听事件
     */
    private void initAppBarListener() {
        // Status bar setup runs once here and again each time the bar returns to fully expanded.
        MyStatusBarUtils.with(getActivity()).init();
        //设置折叠界面的高度
        final int collapsedHeight = SizeUtils.dp2px(100);


        // i is the app bar's vertical offset. It is 0 when fully expanded and goes down to minus
        // totalScrollRange when fully collapsed, so its absolute value is compared with the range.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, i) -> {
            int totalScrollRange = layout.getTotalScrollRange();
            if (i == 0) {
                // Each branch restyles only when state changes. Expanded hides the title, uses the
                // white back icon and a transparent bar. Collapsed shows the title on a white bar.
                // Intermediate keeps the title hidden on a white bar. Both collapsed and
                // intermediate use the dark back icon.
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                    tv_title_name.setVisibility(View.GONE);
                    iv_back.setImageResource(R.drawable.common_button_back_white);
                    mTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.aliyun_transparent));
                    mTitleLayout.setAlpha(1f);
                    MyStatusBarUtils.with(getActivity()).init();
                }
            } else if (Math.abs(i) >= totalScrollRange) {
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                    tv_title_name.setVisibility(View.VISIBLE);
                    iv_back.setImageResource(R.drawable.common_button_back);
                    mTitleLayout.setBackgroundColor(Color.WHITE);
                    SysUtils.fullScreenAndWhileStatusBar(getActivity(), true);
                }
            } else {
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                    tv_title_name.setVisibility(View.GONE);
                    iv_back.setImageResource(R.drawable.common_button_back);
                    mTitleLayout.setBackgroundColor(Color.WHITE);
                    SysUtils.fullScreenAndWhileStatusBar(getActivity(), true);
                }
                // res is how much of the 100 dp height remains after the offset; e.g. with
                // collapsedHeight 300 px and i at -120, res is 180 and 0.6 is logged. It is used
                // only for logging.
                int res = collapsedHeight - Math.abs(i);
                if (collapsedHeight > res && res > 0) {
                    LogUtils.e("AppBarLayout", "比例大小" + (1.0f * res) / collapsedHeight);
                }
            }
        });

    }

    /**
     * 关注话题返回
     */
    @Override
    public void attentionTopicSuccess() {
    }


    /**
     * 取消关注话题返回
     */
    @Override
    public void cancleAttentionTopicSuccess() {

    }
}
