/*
 * Shows the user's favorited content as a paged vertical list with dividers. Each request sends
 * the current page and a fixed type of 3 through the presenter. setSuccessDataView wraps every
 * returned item in a CommonListEntity whose item type is the item's own type, replacing the list
 * on the first page and appending otherwise. The server's next page number is kept in page for the
 * following load-more, with 0 meaning no further page, and refresh and requestApi return to page
 * 1. Tapping a row opens an article page for types 0 to 3 or a video player for type 4.
 */
package com.mirifen.app.fragment.collect;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.wellevio.networklib.network.LogUtils;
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

/**
 * 收藏-视频
 */
public class CollectVideoFragment extends BaseStateMVPFragment<CollectContentContract.ICollectContentView, CollectContentPresenterImpl> implements CollectContentContract.ICollectContentView<CollectContentBean> {
    /**
     * Page number sent with the next request. It is 1 after construction, refresh or requestApi,
     * and after each response it holds the server's next page, where 0 means there is no further
     * page.
     */
    private int page;
    /**
     * Wrapped entries backing the adapter. The adapter receives this same list object, so entries
     * are edited in place and then announced to the adapter.
     */
    private List<CommonListEntity> list;
    private RecyclerView mRecyclerView;
    private CommonListAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;



    public static CollectVideoFragment newInstance() {
        Bundle args = new Bundle();
        CollectVideoFragment fragment = new CollectVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CollectVideoFragment() {
        page = 1;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Override
    protected CollectContentPresenterImpl createPresenter() {
        return new CollectContentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        // Shows the full-screen loading state and restarts from the first page, unlike the lazy
        // load, which fetches with the current page value.
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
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
        // Initial fetch, normally with page 1 from the constructor, and without showing the
        // loading view.
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * 刷新、加载
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline: closes the header after a 500 ms delay without sending a request,
                // leaving page unchanged.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays open until the response, and the request uses page as already
                // advanced by the previous response.
                getData();
            } else {
                // Offline: closes the footer after 500 ms and clears any no-more-data state, so
                // loading can be tried again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);

        //分割线
        RecycleViewItemLine itemLine = new RecycleViewItemLine(
                activity, 0, 1,
                activity.getResources().getColor(R.color.base_line_c),
                SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click position outside the current list.
            if (list.size() > position && position >= 0) {
                CommonListEntity mCommonListEntity = list.get(position);
                Bundle bundle = new Bundle();
                Map<String, String> map = new HashMap<>();
                // Branches on the item type that setSuccessDataView copied from the server item.
                // Types other than 0 to 4 do nothing.
                switch (mCommonListEntity.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Types 0 to 3 open the article screen. The item id goes into a newId map,
                        // HtmlUtils.getHtmlUrl combines it with the bundled news page, and the
                        // result is passed under url.
                        map.put("newId", mCommonListEntity.getListBean().getId() + "");
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map));
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    case 4://视频
                        // Type 4 opens the video screen with the item's id, the two video fields,
                        // cover, title and size message. Each value is converted with + "", so a
                        // null field is passed as the text null.
                        SkipToActivityUitls.skipToVideo(mCommonListEntity.getListBean().getId() +"",mCommonListEntity.getListBean().getWifi_rel_video()+"",
                                mCommonListEntity.getListBean().getRel_video()+"",mCommonListEntity.getListBean().getCover()+"",mCommonListEntity.getListBean().getTitle()+"",
                                mCommonListEntity.getListBean().getSize_msg()+"");
                    default:
                        break;
                }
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
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("page", page + "");
            // Fixed request type for this tab. The short-video tab sends 1 instead, and each tab
            // calls a different presenter method.
            stringMap.put("type", "3");
            mPresenter.getAttMyContentList2(stringMap);
        }
    }

    @Override
    public void setSuccessDataView(CollectContentBean collectContentBean) {
        if (collectContentBean != null) {
            List<ListBean> dataList = collectContentBean.getList();
            // A first-page response replaces the list. For example, with page 1 and five returned
            // items, the list is cleared and the five wrapped entries are then reported as
            // inserted at positions 0 to 4.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }

            int oldSize = list.size();
            // Each server item is wrapped in a CommonListEntity, and its type becomes the adapter
            // item type. A body with no list adds nothing.
            for (int i = 0; dataList != null && i < dataList.size(); i++) {
                // The server item's type is used directly as the adapter item type, so it also
                // selects the click branch above.
                int typeTemp = dataList.get(i).getType();
                CommonListEntity mCommonListEntity = new CommonListEntity();
                mCommonListEntity.setItemType(typeTemp);
                mCommonListEntity.setListBean(dataList.get(i));
                list.add(mCommonListEntity);
            }
            int newSize = list.size();
            // Notifies only when something was added, so an empty or missing item list leaves the
            // rows as they are.
            if (oldSize < newSize) {
                mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
            // An empty list shows the empty screen, but setEmptyView acts only in first-page
            // state.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // Example: a response with next page 2 sets page to 2 and reopens the footer, so the
            // next load-more asks for page 2. A next page of 0 ends paging with the no-more-data
            // footer. With no page object, page keeps its value.
            if (collectContentBean.getPage() != null) {
                // 设置页面
                page = collectContentBean.getPage().getNextPage();
                //列表数据
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            setEmptyView();
        }

    }

    @Override
    public void setEmptyView() {
        // Only first-page state shows the empty screen, so an empty later page keeps the rows
        // already loaded.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无收藏");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Errors replace the screen only in first-page state. With connectivity the generic error
        // is shown, and without it the network error.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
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
