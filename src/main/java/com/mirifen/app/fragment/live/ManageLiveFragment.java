/*
 * Lists the user's own live sessions grouped by date in a BoCaiRecyclerView with refresh and
 * load-more. The field page holds the page number for the next request. handleManageLive is called
 * without arguments, and the page is exposed only through getPage. A page-1 response replaces
 * mData with the response list and binds a new adapter to it. Later pages are merged in by date
 * through getBottomList. After each response, page becomes the server's next page, and 0 there
 * marks the last page.
 */
package com.mirifen.app.fragment.live;

import android.os.Bundle;
import android.view.View;

import com.mirifen.app.R;
import com.mirifen.app.adapter.live.AllManageLiveAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ManageLiveBean;
import com.mirifen.app.bean.live.AllLiveBean;
import com.mirifen.app.interfaces.contract.ManageLiveFragmentContainer;
import com.mirifen.app.interfaces.presenter.ManageLiveFragmentPresenterImpl;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播管理里面的我的直播item
 */
public class ManageLiveFragment extends BaseStateMVPFragment<ManageLiveFragmentContainer.IManageLiveFragmentView, ManageLiveFragmentPresenterImpl> implements ManageLiveFragmentContainer.IManageLiveFragmentView<AllLiveBean> {
    private AllManageLiveAdapter mAdapter;
    /**
     * Starts at 1, is reset to 1 by refresh, and becomes 0 once the server reports no next page.
     */
    private int page=1;//下一步的page
    /**
     * On page 1 this field is pointed at the response's own list, so each page-1 response rebinds
     * the adapter to a different list.
     */
    private List<ManageLiveBean.ListBeanX> mData = new ArrayList<>();
    private BoCaiRecyclerView mRecyclerView=null;
    public static ManageLiveFragment getInstance() {
        ManageLiveFragment fragment = new ManageLiveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    protected ManageLiveFragmentPresenterImpl createPresenter() {
        return new ManageLiveFragmentPresenterImpl(new WeakReference<>(this));
    }


    @Override
    protected void requestApi() {
        // Resets to page 1 before the request, so the reply is treated as a fresh list.
        page=1;
        mPresenter.handleManageLive();
    }


    @Override
    public void initView(View view) {
        mRecyclerView=view.findViewById(R.id.manage_live_recycler);
    }



    public void refsh(){
        // Same as requestApi, but public so that callers outside the fragment can reload from page
        // 1.
        page=1;
        mPresenter.handleManageLive();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void initListener() {
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests whatever page the last response stored. It does not advance
                // page itself.
                mPresenter.handleManageLive();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestApi();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage_live_layout;
    }
    @Override
    public int getPage() {
        return page;
    }
    @Override
    public void manageLiveSuc(AllLiveBean resultBean) {
            // A null response or null list shows the empty layout and returns early, so page keeps
            // its current value.
            if (resultBean!=null&&resultBean.getList()!=null){
                    if (page==1){
                        mData.clear();
                        mData = resultBean.getList();
                        mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(true);
                        mRecyclerView.setLinearLayout();
                        // A new adapter is created and attached for every page-1 response, bound
                        // to the list just assigned.
                        mAdapter = new AllManageLiveAdapter(activity, R.layout.item_will_live_child_layout, mData);
                        mRecyclerView.setAdapter(mAdapter);
                    }else{
                        getBottomList(resultBean.getList());
                    }
            }else{
                statusLayoutManager.showEmptyData();
                return;
            }
            if (mData.size()==0){
                setEmptyView();
            }else{
                mAdapter.notifyDataSetChanged();
                statusLayoutManager.showContent();
            }
            // For example, nextPage 3 makes the next load-more request page 3, while 0 ends
            // loading with no-more-data.
            page = resultBean.getPage().getNextPage();
            if (page==0){
                mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            }else{
                mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
                mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
            }
    }
    /**
     * Merges a later page into the date groups. An incoming group whose date equals the date of
     * the group that was last before the merge has its children appended to it, and every other
     * group is added at the end. For example, last group D plus incoming [D, E, E] gives D
     * extended, then two separate E groups. The comparison target is fixed once, which is why the
     * two E groups stay separate. Any exception ends the merge, keeping what was added so far.
     */
    private void getBottomList(List<ManageLiveBean.ListBeanX> list) {
        try {
            if (list == null || mData.size() <= 0)
                return;
            ManageLiveBean.ListBeanX mDataListBean = mData.get(mData.size() - 1);
            List<ManageLiveBean.ListBeanX.ListBean> ListBeans = mDataListBean.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDate().equals(mDataListBean.getDate())) {
                    ListBeans.addAll(list.get(i).getList());
                    mData.get(mData.size() - 1).setList(ListBeans);
                } else {
                    mData.add(list.get(i));
                }
            }
        } catch (Exception e) {
        }
    }
    public void setEmptyView() {
       // Shows the empty layout only when page is 0 or 1, so an empty later page keeps the earlier
       // rows visible.
       if (page==0||page==1) {
           if (null != statusLayoutManager) {
               statusLayoutManager.showEmptyData();
           }
       }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // A failure on page 1, or with page 0, shows the full error layout. Other pages only show
        // a toast, so the loaded rows stay on screen.
        if (page==0||page==1){
            if (null != statusLayoutManager) {
                statusLayoutManager.showError();
            }
        }else{
            BaseToast.showRoundRectToast(errorMsg);
        }
    }

    @Override
    public void dismissLoading() {
        if (null != statusLayoutManager) {
            statusLayoutManager.goneLoading();
        }
        // Closes both indicators, since either refresh or load-more may have started the request.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }
}
