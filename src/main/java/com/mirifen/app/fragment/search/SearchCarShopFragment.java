/*
 * Shows a paged, pull-to-refresh list of car-shop search results for a keyword kept in the
 * fragment's arguments. A load starts from onLazyInitView, requestApi, a pull-down refresh or
 * setDataChange, and each of these resets page to 1 before getData asks the presenter. Load-more
 * calls getData with whatever page the last response left behind. The presenter answers through
 * setSuccessDataView, setEmptyView, setErrorView and dismissLoading, which keep the shared list,
 * the adapter and the status layout in step. The page field is the only paging state: each
 * response overwrites it with its next page, and 0 there marks the end.
 */
package com.mirifen.app.fragment.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.search.SearchCarShopAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.search.SearchCarShop;
import com.mirifen.app.interfaces.contract.SearchCarShopContract;
import com.mirifen.app.interfaces.presenter.SearchCarShopPresenterImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchCarShopFragment extends BaseStateMVPFragment<SearchCarShopContract.ISearchResultView, SearchCarShopPresenterImpl> implements SearchCarShopContract.ISearchResultView<SearchCarShop> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private SearchCarShopAdapter mAdapter;
    /**
     * Page number sent with the next request. It starts at 1 and is replaced by the server's next
     * page after each response that has a list; 0 means no more pages.
     */
    private int page = 1;
    /**
     * Backing rows handed to the adapter by reference. After initRecyclerView they must be changed
     * in place with clear and addAll, not reassigned, or the adapter keeps showing the old list.
     */
    private List<SearchCarShop.ListBean> list = new ArrayList<>();
    private String keyword;

    /**
     * Stores the keyword under "keyword" in the arguments Bundle, which onCreate reads back.
     * Arguments are restored when the system recreates the fragment, unlike a constructor value.
     */
    public static SearchCarShopFragment getInstance(String keyword) {
        Bundle mBundle = new Bundle();
        mBundle.putString("keyword", keyword);
        SearchCarShopFragment titleInfoExponentFragment = new SearchCarShopFragment();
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
    protected SearchCarShopPresenterImpl createPresenter() {
        return new SearchCarShopPresenterImpl(new WeakReference<>(this));
    }


    @Override
    protected void requestApi() {
        page =1;
        statusLayoutManager.showLoading();
        getData();
    }

    private void getData(){
        if (mPresenter!=null){
            // The page goes out as a decimal string, so page 2 becomes "2". Nothing is requested
            // while no presenter exists.
            mPresenter.getSearchResult(keyword,page+"");
        }
    }

    @Override
    public void initData() {
        // Replaces the list from the field initializer. This must happen before initRecyclerView
        // gives the list to the adapter, or the adapter would hold the discarded instance.
        list = new ArrayList<>();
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
        // First visible load: start over at page 1 and show the loading state before asking the
        // presenter.
        page =1;
        statusLayoutManager.showLoading();
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }



    /**
     *  界面刷新状态的处理
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {// 判断网络状态
                // 下拉刷新代码
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        // Load-more reuses the page stored from the last response, so no increment is needed here.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {// 判断网络状态
                // 上拉加载更多
                getData();

            } else {
                // Offline: stop the footer after 500 ms and mark the list as having no more data.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(true);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false);
        //把管理器添加到列表中
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mAdapter = new SearchCarShopAdapter(activity,R.layout.search_result_carshop_item,list);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void setSuccessDataView(SearchCarShop searchCarShop) {
        if (searchCarShop!=null){
            // When the response carries no list, nothing changes: the rows, the status view and
            // page all stay as they were.
            if (searchCarShop.getList()!=null){
                // Page 1, or 0, means this response starts a fresh list, so old rows are dropped
                // first and the adapter is told the whole set changed.
                if (page==1||page==0){
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // Worked example: with 10 rows kept and 5 received, positionStart is 10, itemCount
                // becomes 15, and 5 rows are reported inserted at position 10. An empty response
                // list inserts nothing.
                int positionStart = list.size();
                if (searchCarShop.getList() != null)
                    list.addAll(searchCarShop.getList());
                int itemCount = list.size();

                if (positionStart < itemCount) {
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
                }
                if (list.size() == 0) {
                    setEmptyView();
                } else {
                    statusLayoutManager.showContent();
                }
                // The server's next page becomes the page for the following load-more. A 0 ends
                // paging with the no-more-data footer; any other value re-enables loading.
                page = searchCarShop.getNextPage();
                if (searchCarShop.getNextPage()==0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        }else {
            setEmptyView();
        }

    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager!=null){
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void setErrorView() {
        if (statusLayoutManager!=null){
            statusLayoutManager.showError();
        }
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends both the refresh header and the load-more footer, so a single call covers either
        // kind of request.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();

    }

    // 数据改变
    public void setDataChange(String keyword) {
        // The new keyword is stored only when connected. Offline, the old keyword stays and only
        // the refresh animation is stopped.
        if (NetworkUtils.isConnected()) {// 判断网络状态
            this.keyword = keyword;
            page = 1;
            if (statusLayoutManager!=null){
                statusLayoutManager.showLoading();
            }
            getData();
        } else {
            mSwipeRefreshLayout.finishRefresh(500);
        }
    }
}
