/*
 * Shows followed shops as a paged list with pull-to-refresh and load-more. getData sends the
 * current page to the presenter. setSuccessDataView merges the response into the list the adapter
 * reads, then stores the response's next page in page, where 0 means there are no more pages. A
 * row tap opens one of two shop screens, chosen by the row's is_yilu_vip flag.
 */
package com.mirifen.app.fragment.follow;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.follow.FollowShopAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.follow.FollowShopBean;
import com.mirifen.app.interfaces.contract.FollowShopContract;
import com.mirifen.app.interfaces.presenter.FollowShopPresenterImpl;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain 商家
 */
public class FollowShopFragment extends BaseStateMVPFragment<FollowShopContract.IFollowShopView, FollowShopPresenterImpl>
        implements FollowShopContract.IFollowShopView<FollowShopBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FollowShopAdapter mAdapter;
    /**
     * Created once in initData and shared with the adapter; rows are changed only by editing this
     * list and then notifying the adapter.
     */
    private List<FollowShopBean.ListBean> list;
    /**
     * Page to fetch next: 1 restarts, a value from the response continues paging, and 0 means the
     * end has been reached.
     */
    private int page = 1;


    public static FollowShopFragment newInstance() {
        Bundle args = new Bundle();
        FollowShopFragment fragment = new FollowShopFragment();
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
    protected FollowShopPresenterImpl createPresenter() {
        return new FollowShopPresenterImpl(new WeakReference<>(this));
    }


    @Override
    protected void requestApi() {
        // Shows the loading state and resets to page 1, so the result replaces the list.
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
        // Loads whatever page currently holds, which is 1 on a new fragment.
        getData();
    }

    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Resetting page makes the next response clear the old rows before the new ones
                // are added.
                page = 1;
                getData();
            } else {
                // Offline, the header closes after 500 ms and the list is kept.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });


        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer keeps loading until the response, so no second load-more starts;
                // setSuccessDataView then sets the no-more-data state.
                getData();
            } else {
                // Offline, the footer stops after 500 ms and the no-more-data flag is cleared, so
                // load-more remains available.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });


    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter reuses the seller row layout.
        mAdapter = new FollowShopAdapter(R.layout.item_follow_seller, list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));

        mRecyclerView.addItemDecoration(recycleViewItemLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the current list.
            if (list.size() > position && position >= 0) {
                String uid = list
                        .get(position).getUid();
                int isYiluVip = list.get(position).getIs_yilu_vip();
                // A flag of 1 opens the online store home keyed by the row's buid; any other value
                // opens the business page keyed by the row's uid.
                if (isYiluVip == 1) {
                    ARouter.getInstance().build("/online/store/home")
                            .withString("uid", list.get(position).getBuid())
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(activity);
                } else {
                    ARouter.getInstance().build("/baojia/business")
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .withString("uid", uid)
                            .navigation(activity);
                }

            }
        });

    }


    @Override
    public void dismissLoading() {
        // Hides the loading overlay and stops both the header and the footer after the base
        // behaviour; the null checks allow a call made before the views are found.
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
        // Nothing is requested while the presenter is null.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            mPresenter.getAttShopList(map);
        }
    }

    @Override
    public void setSuccessDataView(FollowShopBean responseBean) {
        if (responseBean != null) {
            List<FollowShopBean.ListBean> responseList = responseBean.getList();
            // A page 1 or 0 response replaces the list, so the old rows are cleared and the
            // adapter fully refreshed first.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // For example, with 10 rows held and 10 received, positionStart is 10 and itemCount is
            // 20, so only positions 10 to 19 are announced as inserted.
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
                // An empty merged list shows the empty state, but only while page is 1 or 0.
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            LogUtils.d("setSuccessDataView----" + list.size());
            if (null != responseBean.getPage()) {
                // The response's next page drives paging: 0 ends with the no-more-data footer, any
                // other value re-enables load-more, and with no page info both stay unchanged.
                page = responseBean.getPage().getNextPage();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }


        } else {
            // A null response is handled like an empty list.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only a first-page load swaps the screen for the empty state; later empty pages leave the
        // rows shown.
        if ((page == 0 || page == 1) && null != statusLayoutManager) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无关注");
        }

    }

    @Override
    public void showNetWorkFailedStatus(String errMsg) {
        // A failed load-more leaves the rows visible, because error screens are shown only while
        // page is 1 or 0; connectivity picks the general error or the network error.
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
