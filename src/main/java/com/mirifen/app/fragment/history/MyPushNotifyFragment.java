/*
 * Shows the user's notifications as a paged pull-to-refresh list with no navigation on click. It
 * shares the message contract and presenter with the interaction-message list, but calls
 * getMyPushNotify and receives results through setSuccessDataView2, leaving setSuccessDataView
 * empty. Loads start from requestApi, onLazyInitView, the refresh and load-more listeners or
 * reshLayout, all through getData. page holds the next page to request: it is reset to 1 for a
 * refresh and replaced by the server's next page after each response, where 0 means no more pages.
 */
package com.mirifen.app.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.homepage.MyPushNotifyAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.MyPushMessageBean;
import com.mirifen.app.bean.MyPushNotifyBean;
import com.mirifen.app.interfaces.contract.MyPushMessageContract;
import com.mirifen.app.interfaces.presenter.MyPushMessagePresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的通知 fragment
 */
public class MyPushNotifyFragment extends BaseStateMVPFragment<MyPushMessageContract.IMyPushMessageView, MyPushMessagePresenterImpl>
        implements MyPushMessageContract.IMyPushMessageView<MyPushMessageBean, MyPushNotifyBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private MyPushNotifyAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, so initData must create the list before initRecyclerView.
     */
    private List<MyPushNotifyBean.ListBean> list;  //数据集合


    /**
     * Next page to request; 1 and 0 both count as a first page.
     */
    private int page = 1;

    public static MyPushNotifyFragment newInstance() {
        Bundle args = new Bundle();
        MyPushNotifyFragment fragment = new MyPushNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected MyPushMessagePresenterImpl createPresenter() {
        return new MyPushMessagePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override//Lazy+state
    protected void requestApi() {
        statusLayoutManager.showLoading();
        // Shows the loading overlay and restarts at page 1, so the reply replaces the list.
        page = 1;
        getData();
    }

    @Override//NOLazy
    public void initData() {
        list = new ArrayList<>();
    }

    @Override//NOLazy
    public void initView(View view) {

        initFindViewById(view);//初始化控件
        initRefreshView();
        initRecyclerView();

    }




    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    @Override//Lazy
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();
    }


    @Override//NOLazy
    public void initListener() {


    }


    /**
     * 初始化控件
     */
    private void initFindViewById(View view) {

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * 初始化刷新Layout
     */
    private void initRefreshView() {

        //下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {

            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();

            } else { //无网络时
                // Offline, the header closes after 500 ms and nothing is fetched.
                mSwipeRefreshLayout.finishRefresh(500);

            }
        });

        //上拉加载监听
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

            // page already holds the next page from the previous response.
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                // Keeps load-more available so the user can retry once online.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }


        });


    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        //标准线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        //加载Adapter
        mAdapter = new MyPushNotifyAdapter(R.layout.item_my_pushnotify, list);
        mRecyclerView.setAdapter(mAdapter);


        //子项点击暂不跳转
        mAdapter.setOnItemClickListener((adapter, view, position) -> list.size());


    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks let this run before the views are bound; both the header and the footer
        // are closed.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Without a presenter nothing is sent. Otherwise, for example, page 4 sends {"page": "4"}.
        if (null != mPresenter) {
            Map map = new HashMap();
            map.put("page", page + "");
            mPresenter.getMyPushNotify(map);
        }
    }

    /**
     * Public reload for outside callers: it starts again at page 1 without the loading overlay.
     */
    public void reshLayout(){

        page=1;
        getData();

    }


    @Override
    public void setSuccessDataView2(MyPushNotifyBean bean) {
        if (bean != null) {

            List<MyPushNotifyBean.ListBean> beanList = bean.getList();
            //刷新時清空數據
            if (page == 1 || page == 0) {
                // Clearing and notifying first makes the insert notice start at 0. For example, 8
                // rows arriving give notifyItemRangeInserted(0, 8).
                list.clear();
                mAdapter.notifyDataSetChanged();
            }

            int dataPositionStart = list.size();

            //数据
            if(beanList!=null){
                list.addAll(beanList);
            }


            int dataPositionAfterCount = list.size();

            // No insert notice is sent when the page brought no rows.
            if(dataPositionStart<dataPositionAfterCount){
                mAdapter.notifyItemRangeInserted(dataPositionStart, dataPositionAfterCount - dataPositionStart);
            }


            // Decided on the whole list after merging; setEmptyView still acts only on a first
            // page.
            if (list.size() == 0) {
                setEmptyView();
            }else{
                statusLayoutManager.showContent();
            }

            // Set after the empty check, which needs the requested page. A next page of 0 closes
            // the footer with no-more-data.
            page = bean.getPage().getNextPage();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }


        } else {
            // A null reply shows the empty state only when a first page was requested.
            setEmptyView();
        }
    }
    @Override
    public void setSuccessDataView(MyPushMessageBean bean) {

    }


    @Override
    public void setEmptyView() {
        // The empty state is shown only for a first page, so an empty later page keeps the rows
        // already shown.
        if ((page == 1 || page == 0) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.mipmap.icon_my_notify_nodata, "暂无通知", "暂时没有给您发送通知哦");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Later-page failures leave the list unchanged. A first page shows a server error or a
        // no-connection state, depending on connectivity.
        if ((page == 1 || page == 0) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }



}
