/*
 * Shows one month's sales ranking for one level inside a SalesRankingActivity host, with an
 * optional horizontal bar of tags that switch the level. The tag list and starting level come in
 * through newInstance's arguments. getData sends the host's month and the current level to the
 * presenter, which answers through setSuccessDataView, setEmptyView or showNetWorkFailedStatus,
 * and then dismissLoading. A request is sent on lazy init, from the retry areas of the empty and
 * error views, on a tag click through scrollToTop, and on a matching EventBus message. The ranking
 * is held as a single page: load-more ends at once, and page is only ever set to 1.
 */
package com.mirifen.app.fragment.ranking;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.ranking.SalesRankingActivity;
import com.mirifen.app.adapter.ranking.SalesRankingAdapter;
import com.mirifen.app.adapter.ranking.SalesRankingTagAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ranking.TopSalesBean;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.interfaces.contract.SaleRankingContract;
import com.mirifen.app.interfaces.presenter.SaleRankingPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.CenterLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销量页面
 */

public class SalesRankingFragment extends BaseStateMVPFragment<SaleRankingContract.ISaleRankingView, SaleRankingPresenterImpl> implements SaleRankingContract.ISaleRankingView<TopSalesBean> {

    /**
     * Tags for the level bar; each one carries a select flag and the level value it stands for.
     */
    private List<TopSalesParamsBean.LevelsBean.ChildBean> tagList;
    private List<TopSalesBean.ListBean> list;
    /**
     * Level sent with every request; it is set from the arguments and replaced by the value of
     * each clicked tag.
     */
    private String level;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private SalesRankingAdapter mAdapter;
    /**
     * Host activity; it supplies the month in getData and is the context for the layout managers,
     * colours and loading dialog.
     */
    private SalesRankingActivity activity;
    private RecyclerView mTagRecyclerView;
    private SalesRankingTagAdapter tagAdapter;
    /**
     * Only ever set to 1 in this class, so the page checks in the result callbacks always pass and
     * every answer replaces the whole list.
     */
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SalesRankingActivity; any other context makes this cast throw a
        // ClassCastException.
        activity = (SalesRankingActivity) context;
    }

    /**
     * Packs the tag list and level into arguments that onCreate reads back; the list must be
     * Serializable at runtime or the cast fails.
     */
    public static SalesRankingFragment newInstance(List<TopSalesParamsBean.LevelsBean.ChildBean> list, String level) {
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        args.putString("level", level);
        SalesRankingFragment fragment = new SalesRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sales_ranking_view;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tagList = (List<TopSalesParamsBean.LevelsBean.ChildBean>) arguments.getSerializable("list");
            level = arguments.getString("level");
        }
    }

    @Override
    protected SaleRankingPresenterImpl createPresenter() {
        // A WeakReference is handed over, so holding it does not by itself keep this fragment
        // reachable.
        return new SaleRankingPresenterImpl(new WeakReference<>(SalesRankingFragment.this));
    }

    @Override
    protected void requestApi() {
        // Shows the full-page loading state before requesting; this is also the retry action
        // behind the empty and error views.
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        tagList = new ArrayList<>();

    }


    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
        initTagRecyclerView();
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
        // The first request for this fragment is sent from this lazy-init callback, not from
        // initView.
        getData();
    }

    @Override
    public void initListener() {

    }

    private void initFindViewById(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mTagRecyclerView = (RecyclerView) rootView.findViewById(R.id.tag_recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
    }

    //初始化下拉刷新
    private void initRefreshView() {
        // Pull-to-refresh is off, so the refresh listener runs only when a refresh is started in
        // code, as autoRefresh in scrollToTop does; offline, it just ends the refresh after 500
        // ms.
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more ends at once and marks that there is no more data, since the ranking is
            // fetched as one page.
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(true);
        });
    }


    private void initTagRecyclerView() {
        // With no tags, the bar is hidden and its adapter, spacing and click handling are never
        // set up; otherwise the first tag starts out selected.
        if (tagList.size() == 0) {
            mTagRecyclerView.setVisibility(View.GONE);
            return;
        } else {
            mTagRecyclerView.setVisibility(View.VISIBLE);
        }
        tagList.get(0).setSelect(true);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        mTagRecyclerView.setLayoutManager(centerLayoutManager);
        tagAdapter = new SalesRankingTagAdapter(R.layout.view_tag_sales_rank, tagList);
        final int rightAndLeft = SizeUtils.dp2px(16);
        final int space = SizeUtils.dp2px(6);
        final int top = SizeUtils.dp2px(12);
        // The first tag gets 16dp on the left and 6dp on the right, the last 6dp and 16dp, the
        // others 6dp on each side, and every tag 12dp on top. With three tags, positions 0, 1 and
        // 2 get left/right spacing of 16/6, 6/6 and 6/16 dp. A single tag is position 0, so it
        // takes the first-tag spacing.
        mTagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int itemPosition = parent.getChildAdapterPosition(view);
                final RecyclerView.Adapter adapter = parent.getAdapter();
                final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter == null || layoutManager == null) {
                    return;
                }
                if (itemPosition == 0) {
                    outRect.left = rightAndLeft;
                    outRect.right = space;
                } else {
                    if (tagAdapter.getData().size() > itemPosition && itemPosition == (tagAdapter.getData().size() - 1)) {
                        outRect.left = space;
                        outRect.right = rightAndLeft;
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                }
                outRect.top = top;
            }

        });
        mTagRecyclerView.setAdapter(tagAdapter);

        // A click selects only the clicked tag, makes its value the new level, redraws the bar,
        // scrolls that tag toward the centre and reloads through scrollToTop(false).
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagList.size() > position && position >= 0) {
                for (int i = 0; i < tagList.size(); i++) {
                    if (i == position) {
                        tagList.get(i).setSelect(true);
                        level = tagList.get(i).getValue();
                    } else {
                        tagList.get(i).setSelect(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();
                centerLayoutManager.smoothScrollToPosition(mTagRecyclerView, new RecyclerView.State(), position);
                scrollToTop(false);
            }

        });
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter works over the same list field, so clearing or filling list and then calling
        // notifyDataSetChanged is how results reach the screen.
        mAdapter = new SalesRankingAdapter(R.layout.item_sales_ranking_view, list, "0");
        mRecyclerView.setAdapter(mAdapter);

        //为RecyclerView添加分割线
        RecycleViewItemLine mRecycleViewItemLine = new RecycleViewItemLine(activity, RecyclerView.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(mRecycleViewItemLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions outside list are ignored; a row opens the chooser with its psid turned
            // into a string and its type.
            if (list.size() > position && position >= 0) {
                SkipToActivityUitls.skipToChoose(list.get(position).getPsid() + "", list.get(position).getType());
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                switch (view.getId()) {
                    // Only the ask-price button is handled; any other child click does nothing.
                    case R.id.tv_ask_price:
                        AskPriceActivityActionStartUtils.fromIndexTopSalePage(list.get(position).getPsid() + "");
                        break;
                    default:
                        break;
                }


            }
        });

    }

    //优化Glide加载
    private void initGlideOptimize() {
        // Glide requests are paused while the list scrolls and resumed once it is idle; nothing is
        // done if the host is missing or finishing, or, from API 17, if the fragment is detached.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (Build.VERSION.SDK_INT >= 17) {

                    if (isDetached() || activity == null || activity.isFinishing()) {
                        return;
                    }
                } else {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(SalesRankingFragment.this).resumeRequests();
                } else {
                    Glide.with(SalesRankingFragment.this).pauseRequests();
                }
            }
        });
    }

    private void getData() {

        // Nothing is sent until the presenter exists. The request carries the host's month and the
        // current level, which is null if no arguments were given.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("month", activity.getMonth());
            map.put("level", level);
            mPresenter.getTopSales(map);
        }
    }

    /**
     * With isTop true and a non-empty list, it scrolls to the top and starts a refresh through the
     * refresh layout. With isTop false, it scrolls up, resets page to 1, shows the loading dialog
     * and requests data directly.
     */
    public void scrollToTop(boolean isTop) {
        // While the list is empty only a reload (isTop false) runs, so a tag click on an empty
        // ranking still sends a new request.
        if (mAdapter != null && (mAdapter.getData().size() > 0 || !isTop)) {
            if (mRecyclerView.getLayoutManager() != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (isTop) {
                mSwipeRefreshLayout.autoRefresh();
            } else {
                page = 1;
                DialogLoading.show(activity);
                getData();
            }
        }
    }


    @Override
    public void setSuccessDataView(TopSalesBean topSalesBean) {
        // A null result and an empty list both go to setEmptyView; otherwise the content state is
        // shown and the list is replaced.
        if (topSalesBean != null) {
            List<TopSalesBean.ListBean> listBeans = topSalesBean.getList();
            if (listBeans == null || listBeans.size() == 0) {
                setEmptyView();
                return;
            }
            statusLayoutManager.showContent();

            if (page == 0 || page == 1) {
                list.clear();
                list.addAll(listBeans);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    public void dismissLoading() {
        // Ends every loading indicator this fragment can start: the status loading view, refresh
        // and load-more, and the dialog that scrollToTop shows.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        DialogLoading.dismiss(activity);
    }

    @Override
    public void setEmptyView() {
        // Puts the adapter's empty layout inside the list, wires its no-data area to requestApi
        // for a retry, and clears the old rows.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            View rlNoData = emptyView.findViewById(R.id.rl_no_data);
            rlNoData.setOnClickListener(v -> requestApi());
            list.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            // When connected, the failure is shown as a data error, otherwise as a network error;
            // both layouts retry through requestApi, and the old rows are cleared.
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                View rlErrorData = emptyView.findViewById(R.id.rl_error_data);
                rlErrorData.setOnClickListener(v -> requestApi());
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                View rlErrorData = emptyView.findViewById(R.id.rl_set_network);
                rlErrorData.setOnClickListener(v -> requestApi());
            }
            list.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadRankSuccess(EventMessage message) {
        // Reloads only for a message with code 15 and the flag mes_success; every other message is
        // ignored.
        if (message.getCode() == 15 && TextUtils.equals(message.getFlag(), "mes_success")){
            getData();
        }
    }


}
