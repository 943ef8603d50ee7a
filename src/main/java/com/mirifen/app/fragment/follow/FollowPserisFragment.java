/*
 * Shows the followed car-series list with pull-to-refresh and paged load-more. A refresh,
 * requestApi or the lazy first show calls getData, which sends the current page number to the
 * presenter. setSuccessDataView, showNetWorkFailedStatus and dismissLoading are the view callbacks
 * that update the list, the refresh header and footer, and the state layout. The page field is
 * state shared by all of them: it holds the page to request next, is set to 1 to restart, and is
 * replaced by the response's next-page value, where 0 means no further page exists. Tapping a row
 * opens the choose screen for that series.
 */
package com.mirifen.app.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.follow.FollowPserisAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.follow.FollowPserisBean;
import com.mirifen.app.interfaces.contract.FollowPserisContract;
import com.mirifen.app.interfaces.presenter.FollowPserisPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain 关注-车系
 */
public class FollowPserisFragment extends BaseStateMVPFragment<FollowPserisContract.IFollowPserisView, FollowPserisPresenterImpl>
        implements FollowPserisContract.IFollowPserisView<FollowPserisBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FollowPserisAdapter mAdapter;
    /**
     * Created once in initData and handed to the adapter, so rows change only by editing this same
     * list and then notifying the adapter.
     */
    private List<FollowPserisBean.ListBean> list;
    /**
     * Next page to request: 1 restarts from the top, a value taken from the response continues
     * paging, and 0 marks that no further page exists.
     */
    private int page = 1;


    public static FollowPserisFragment newInstance() {
        Bundle args = new Bundle();
        FollowPserisFragment fragment = new FollowPserisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected FollowPserisPresenterImpl createPresenter() {
        return new FollowPserisPresenterImpl(new WeakReference<>(this));
    }


    @Override
    protected void requestApi() {
        // Shows the full-screen loading state and restarts at page 1, so the response replaces the
        // list instead of being appended to it.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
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
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Requests whatever page currently holds, which is 1 on a freshly created fragment.
        getData();
    }

    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Resetting page first makes setSuccessDataView clear the old rows before it adds
                // the new first page.
                page = 1;
                getData();
            } else {
                // Offline, the header closes after 500 ms, and both the list and page are left
                // unchanged.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });


        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer keeps loading until the response, so no second load-more starts;
                // setSuccessDataView then sets the no-more-data state.
                // Requests the page stored from the last response.
                getData();
            } else {
                // Offline, the footer stops after 500 ms and the no-more-data flag is cleared, so
                // the user can try loading more again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });


    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new FollowPserisAdapter(R.layout.item_pseris_history, list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores any position outside the current list before reading the row.
            if (list.size() > position && position >= 0) {
                String pseries_type = list.get(position).getPseries_type();
                // The series id becomes text through string concatenation and is passed on
                // together with the series type.
                SkipToActivityUitls.skipToChoose("" + list.get(position).getPsid(), pseries_type);
            }
        });

    }


    @Override
    public void dismissLoading() {
        // Besides the base behaviour, hides the loading overlay and stops both the header and the
        // footer, whichever one started the request; the null checks cover a call made before the
        // views are found.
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
        // No request is sent while there is no presenter.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            mPresenter.getAttPserisList(map);
        }
    }

    @Override
    public void setSuccessDataView(FollowPserisBean responseBean) {
        if (responseBean != null) {
            List<FollowPserisBean.ListBean> responseList = responseBean.getList();
            // Page 1 or 0 counts as a first-page response, so the old rows are removed and the
            // adapter fully refreshed before the new rows are added.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // New rows go after positionStart; for example, with 10 rows held and 5 received,
            // positionStart is 10 and itemCount is 15, so only positions 10 to 14 are reported as
            // inserted.
            int positionStart = list.size();
            if (responseList != null) {
                list.addAll(responseList);
            }
            int itemCount = list.size();
            //局部刷新
            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }

            //判断视图显示
            if (list.size() == 0) {
                // An empty list after merging shows the empty state, which setEmptyView only does
                // while page is still 1 or 0.
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            if (null != responseBean.getPage()) {
                // For example, after page 1 a next page of 2 makes load-more ask for page 2, and a
                // next page of 0 ends paging with the no-more-data footer; without page info, page
                // and the footer state stay as they were.
                page = responseBean.getPage().getNextPage();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }


        } else {
            // A null response is treated like an empty one.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only a first-page load replaces the screen with the empty state; an empty later page
        // leaves the existing rows visible.
        if ((page == 0 || page == 1) && null != statusLayoutManager) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无关注");
        }

    }

    @Override
    public void showNetWorkFailedStatus(String errMsg) {
        // Error screens appear only for a first-page request, so a failed load-more keeps the rows
        // on screen; connectivity decides between the general error and the network error.
        if ((page == 0 || page == 1) && null != statusLayoutManager) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }


    private void initGlideOptimize() {
    }


}
