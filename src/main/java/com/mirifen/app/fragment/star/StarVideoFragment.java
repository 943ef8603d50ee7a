/*
 * Loads a paged list of entries through the presenter and shows them in a RecyclerView inside a
 * SmartRefreshLayout that supports pull-to-refresh and load-more. Lazy init, requestApi, refresh
 * and load-more all end in getData, which sends the current page with a fixed type. The presenter
 * answers through setSuccessDataView, setEmptyView, showNetWorkFailedStatus and dismissLoading.
 * The page field is shared state: callers set it to 1 for a fresh load, and each successful
 * response overwrites it with the next page the server reports, where 0 means no more pages.
 * initData must create list before initRecyclerView hands it to the adapter, because the adapter
 * renders that same list instance.
 */
package com.mirifen.app.fragment.star;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonListAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.collect.CollectContentBean;
import com.mirifen.app.bean.common.CommonListEntity;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.interfaces.contract.CollectContentContract;
import com.mirifen.app.interfaces.presenter.CollectContentPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarVideoFragment extends BaseStateMVPFragment<CollectContentContract.ICollectContentView, CollectContentPresenterImpl> implements CollectContentContract.ICollectContentView<CollectContentBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private List<CommonListEntity> list;
    private CommonListAdapter mAdapter;
    //页数
    private int page = 1;
    public static StarVideoFragment newInstance() {
        Bundle args = new Bundle();
        StarVideoFragment fragment = new StarVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected CollectContentPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new CollectContentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the full-screen loader and restarts from page 1 before fetching.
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
    public void initListener() {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }



    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first fetch happens when the fragment is lazily shown, using the initial page value
        // of 1.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    private void initFindViewById(View view){
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh resets to page 1 so setSuccessDataView clears the old rows; when offline no
            // request is made and the header closes after a 500 ms delay.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more indicator stays open until the response, so no second load-more
                // starts. `getData` sends the `page` that the last response stored.
                getData();
            } else {
                // When offline the footer closes after 500 ms and no-more-data is cleared, so the
                // user can trigger load-more again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shows list itself, so rows are later added or cleared in list and then
        // announced with notify calls.
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine line = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores click positions outside the current list.
            if (list.size()>position&&position>=0){
                CommonListEntity entity = list.get(position);
                switch (entity.getItemType()){
                    // Types 0 to 3 open the local news HTML page in the article screen, with the
                    // entry id passed as the newId parameter through HtmlUtils. Type 4 opens the
                    // video screen. Any other type does nothing.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Bundle bundle = new Bundle();
                        Map<String, String> params = new HashMap<>();
                        params.put("newId",""+entity.getListBean().getId());
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html",params));
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    case 4:
                        // Each field is turned into a String by concatenating it with an empty
                        // string, so a null field becomes the text "null".
                        SkipToActivityUitls.skipToVideo(""+entity.getListBean().getId(),""+entity.getListBean().getWifi_rel_video(),""+entity.getListBean().getRel_video(),""+entity.getListBean().getCover(),""+entity.getListBean().getTitle(),""+entity.getListBean().getSize_msg());
                        break;
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Closes both the full-screen loader and the refresh and load-more indicators, since any
        // of them may have started the request; the null checks let it run when the manager or
        // layout is not set.
        super.dismissLoading();
        if(statusLayoutManager!=null){
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", ""+page);
            map.put("type", "3");
            mPresenter.getStarMyContentList2(map);
        }
    }

    @Override
    public void setSuccessDataView(CollectContentBean bean) {
        if (bean != null) {
            List<ListBean> data = bean.getList();
            // A first-page response replaces the list: it is cleared and the adapter is told at
            // once, so the range insert below starts from an empty list.
            if (page == 1||page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }

            // New rows are appended and only the added range is announced; e.g. 10 existing rows
            // plus 5 received gives notifyItemRangeInserted(10, 5). A null or empty data list
            // inserts nothing.
            int lastSize = this.list.size();
            for (int i = 0; data != null && i < data.size(); i++) {
                int itemType = data.get(i).getType();
                CommonListEntity entity = new CommonListEntity();
                entity.setItemType(itemType);
                entity.setListBean(data.get(i));
                this.list.add(entity);
            }
            int nexSize = list.size();
            if (lastSize < nexSize) {
                mAdapter.notifyItemRangeInserted(lastSize, nexSize - lastSize);
            }
            // Checks the whole list, not just this response, so an empty later page keeps the rows
            // already shown.
            if (list.size()==0){
                setEmptyView();
            }else {
                statusLayoutManager.showContent();
            }
            // Stores the server's next page for the next getData, e.g. after page 1 with nextPage
            // 2, load-more sends page=2. A value of 0 switches the footer to no-more-data, and any
            // other value reopens load-more. Without a page object, page keeps the value that was
            // just requested.
            if (bean.getPage() != null) {
                page = bean.getPage().getNextPage();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            //数据异常！显示空内容
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only the first-page state replaces the screen with the empty view; an empty later page
        // leaves the list visible.
        if((page == 0||page == 1)){
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data,"暂无点赞");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // A failure on a later page keeps the loaded rows. On the first page, the error view
        // chosen depends on whether the device is connected at that moment.
        if((page == 0||page == 1)){
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    private void initGlideOptimize() {

    }


}
