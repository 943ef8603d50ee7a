/*
 * Shows a one-page summary of search results for a keyword, built from up to four sections of a
 * single response. Loading starts from onLazyInitView, requestApi, a pull-down refresh or
 * setDataChange, always with page 1, and load-more is switched off. setSuccessDataView rebuilds
 * listData from scratch on each response and adds a section only when its source list is
 * non-empty. It then hands the whole list to the adapter, or shows the empty view when no section
 * was built.
 */
package com.mirifen.app.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.search.SearchOverviewAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.search.SearchOverviewBean;
import com.mirifen.app.bean.search.SearchOverviewTypeBean;
import com.mirifen.app.interfaces.contract.SearchOverviewContract;
import com.mirifen.app.interfaces.presenter.SearchOverviewPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchOverviewFragment extends BaseStateMVPFragment<SearchOverviewContract.ISearchResultView, SearchOverviewPresenterImpl> implements SearchOverviewContract.ISearchResultView<SearchOverviewBean>, SendListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private SearchOverviewAdapter mAdapter;
    /**
     * Page sent with each request. This class only ever sets it to 1, because the summary is not
     * paged.
     */
    private int page = 1;
    /**
     * Sections for the adapter, each tagged with an item type and rebuilt on every response.
     */
    private List<SearchOverviewTypeBean> listData;
    private String keyword;

    public static SearchOverviewFragment getInstance(String keyword) {
        Bundle mBundle = new Bundle();
        mBundle.putString("keyword", keyword);
        SearchOverviewFragment titleInfoExponentFragment = new SearchOverviewFragment();
        titleInfoExponentFragment.setArguments(mBundle);
        return titleInfoExponentFragment;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_carshop;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = arguments.getString("keyword");
        }
    }

    @Override
    protected SearchOverviewPresenterImpl createPresenter() {
        return new SearchOverviewPresenterImpl(new WeakReference<>(this));
    }


    @Override
    protected void requestApi() {
        page =1;
        statusLayoutManager.showLoading();
        getData();
    }

    private void getData(){
        if (mPresenter!=null){
            mPresenter.getSearchResult(keyword,page+"");
        }
    }

    @Override
    public void initData() {
        listData = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        page =1;
        statusLayoutManager.showLoading();
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // The layout manager and adapter are set up here, with this fragment passed to the
        // adapter. Sections arrive later through setData, not through the constructor.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false);
        //把管理器添加到列表中
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mAdapter = new SearchOverviewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }



    /**
     *  界面刷新状态的处理
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        // Load-more is disabled, so only a pull-down refresh can request the summary again.
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {// 判断网络状态
                // 下拉刷新代码
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
    }

    private void initRecyclerView() {

    }


    @Override
    public void setSuccessDataView(SearchOverviewBean searchOverviewBean) {
        // Cleared first so that a refresh never stacks sections from an earlier response.
        listData.clear();
        if (searchOverviewBean!=null){
            // Sections are appended in this order with these item types: psInfos as 0, car source
            // as 4, newsV5 as 1, dealers as 3. For example, a response holding only newsV5 and
            // dealers yields two sections, types 1 then 3.
            if (searchOverviewBean.getPsInfos()!=null&&searchOverviewBean.getPsInfos().size()>0){
                SearchOverviewTypeBean mSearchOverviewTypeBean = new SearchOverviewTypeBean();
                mSearchOverviewTypeBean.setItemType(0);
                mSearchOverviewTypeBean.setPsInfos(searchOverviewBean.getPsInfos());
                listData.add(mSearchOverviewTypeBean);
            }
            if (searchOverviewBean.getCar_source()!=null&&searchOverviewBean.getCar_source().getList()!=null&&searchOverviewBean.getCar_source().getList().size()>0){
                SearchOverviewTypeBean mSearchOverviewTypeBean = new SearchOverviewTypeBean();
                mSearchOverviewTypeBean.setItemType(4);
                mSearchOverviewTypeBean.setCarList(searchOverviewBean.getCar_source().getList());
                // The car section's show-more flag is true only when show_more equals 1; any other
                // value leaves it false.
                mSearchOverviewTypeBean.setShowCarMore(searchOverviewBean.getCar_source().getShow_more()==1);
                listData.add(mSearchOverviewTypeBean);
            }

            if (searchOverviewBean.getNewsV5()!=null&&searchOverviewBean.getNewsV5()!=null&&searchOverviewBean.getNewsV5().size()>0){
                SearchOverviewTypeBean mSearchOverviewTypeBean = new SearchOverviewTypeBean();
                mSearchOverviewTypeBean.setItemType(1);
                mSearchOverviewTypeBean.setNewsV5(searchOverviewBean.getNewsV5());
                listData.add(mSearchOverviewTypeBean);
            }
            if (searchOverviewBean.getDealers()!=null&&searchOverviewBean.getDealers().getList()!=null&&searchOverviewBean.getDealers().getList().size()>0){
                SearchOverviewTypeBean mSearchOverviewTypeBean = new SearchOverviewTypeBean();
                mSearchOverviewTypeBean.setItemType(3);
                mSearchOverviewTypeBean.setCarShops(searchOverviewBean.getDealers().getList());
                listData.add(mSearchOverviewTypeBean);
            }

        }


        // A null response, or one with every source empty, shows the empty view and does not call
        // the adapter's setData.
        if (listData.size() == 0) {
            setEmptyView();
        } else {
            showContentView();
            if (mAdapter!=null)
                    mAdapter.setData(listData);

        }

    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager!=null){
            statusLayoutManager.showEmptyData();
        }
    }

    public void showContentView(){
        if (statusLayoutManager!=null){
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void setErrorView() {
        if (statusLayoutManager!=null){
            // Shows the error layout when the device is online and the network-error layout when
            // offline. Both methods above return the same layout resource.
            if (NetworkUtils.isConnected()){
                statusLayoutManager.showError();
            }else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends the refresh header and the footer together. Only the refresh header can be active
        // here, because load-more is disabled.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();

    }

    // 数据改变
    public void setDataChange(String keyword) {
        // The keyword is stored before the network check, so even offline a later pull-down
        // refresh searches for the new keyword.
        this.keyword = keyword;
        if (NetworkUtils.isConnected()) {// 判断网络状态
            page = 1;
            if (statusLayoutManager!=null){
                statusLayoutManager.showLoading();
            }
            getData();
        } else {
            mSwipeRefreshLayout.finishRefresh(500);
        }
    }

    @Override
    public void changeToIndex() {
    }

    @Override
    public void changeToTop() {

    }
}
