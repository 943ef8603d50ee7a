/*
 * Shows a shop's content items in a two-column staggered grid, loaded page by page through the
 * presenter for the shop code passed in the fragment arguments. The first request runs on lazy
 * init through requestApi, pull-to-refresh goes back to page 1, and load-more moves to the next
 * page reported by the last response. getShopDynamicListSuc merges each response into mData and
 * allList and uses mPage and mNextPage to decide whether to clear, scroll to the top and close the
 * load-more footer. Tapping an item opens the video route for type "6001" and the photo activity
 * for every other type, passing the shop code, the item and allList.
 */
package com.mirifen.app.onlineStore.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.onlineStore.adapter.DynamicAdapter;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;
import com.mirifen.app.onlineStore.mvp.DynamicContract;
import com.mirifen.app.onlineStore.mvp.DynamicPresenterImpl;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicFragment extends BaseStateMVPFragment<DynamicContract.IShopDynamicView, DynamicPresenterImpl> implements DynamicContract.IShopDynamicView<DynamicBeanResult> {
    private SmartRefreshLayout mSwipeRefreshLayout;
    //当前页
    private int mPage = 1;
    //下一页,0表示没有更多
    private int mNextPage = 0;
    /**
     * Gap in pixels between grid items, set in initFindViewById to 8dp converted for the current
     * screen.
     */
    private int divider;
    private RecyclerView mRecyclerView;
    /**
     * Items shown by the adapter; the click handler looks them up by adapter position, so it must
     * hold the same items in the same order.
     */
    private List<DynamicBeanResult.ListBean> mData = new ArrayList<>();
    /**
     * Collects the response's alllist across pages and is passed whole to the detail screens.
     */
    private ArrayList<DynamicBeanResult.ListBean> allList = new ArrayList<>();
    private String shopCode;//Shop详情的区分不同店的关键param

    private DynamicAdapter mAdapter;

    /**
     * Stores shopCode under the "shopCode" key, which the setArguments override and onCreate both
     * read back.
     */
    public static DynamicFragment getInstance(String shopCode) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", shopCode);
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopCode = bundle.getString("shopCode");
        }

        YiLuEvent.onEvent("YILU_APP_C_HAIBAO_P");
    }

    /**
     * 设置fragment的参数,同时读取shopCode
     */
    @Override
    public void setArguments(Bundle arguments) {
        // Reading the code here means shopCode is set as soon as getInstance returns, before
        // onCreate runs.
        super.setArguments(arguments);
        if (arguments != null) {
            shopCode = arguments.getString("shopCode");
        }
    }


    @Override
    protected DynamicPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new DynamicPresenterImpl(new WeakReference<DynamicContract.IShopDynamicView>(this));
    }

    @Override
    protected void requestApi() {
//        初始化请求页
        if (!TextUtils.isEmpty(shopCode)){
            // Resetting to page 1 makes the response replace the old data. When shopCode is empty,
            // nothing is requested and no loading state is shown.
            mPage = 1;
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
            getData();
        }

    }


    private void getData() {
        if (mPresenter != null && !TextUtils.isEmpty(shopCode) ) {
            mPresenter.getShopDynamicList(mPage,shopCode);

        }
    }


    @Override
    public void initView(View mRoot) {
        initFindViewById(mRoot);
        initRefreshView();
    }

    private void initFindViewById(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Two vertical columns; each item's span index decides its margins below.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        divider = QMUIDisplayHelper.dp2px(getActivity(), 8);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Span index 0 is the left column. With a divider of 24px, a left item gets 24 on
                // the outer edge and 12 on the inner edge, and a right item gets 12 inner and 24
                // outer, so the gap between columns is 24, matching the outer edges.
                int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                outRect.top = divider;
                if (position == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new DynamicAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Wraps allList in a map so the video route can take it as one serializable extra.
                Map<String, Object> map = new HashMap<>();
                map.put("listBean", allList);
                //"6001"为视频类型
                if (mData.get(position).getContentSourceType().equals("6001")) {
                    ARouter.getInstance().build("/online/video")
                            .withString("url", mData.get(position).getVideoUrl())
                            .withString("id", mData.get(position).getId())
                            .withString("buid", shopCode)
                            .withSerializable("quoteBean", mData.get(position))
                            .withSerializable("imgMap", (Serializable) map)
                            .navigation();
                } else {
                    // Photo items go to CarPhotoActivity, which gets allList directly as an extra.
                    Intent intent = new Intent(getActivity(), CarPhotoActivity.class);
                    intent.putExtra("buid", shopCode);
                    intent.putExtra("cover", mData.get(position).getCover());
                    intent.putExtra("id", mData.get(position).getId());
                    intent.putExtra("quoteBean", mData.get(position));
                    intent.putExtra("listBean", allList);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, refresh makes no request and only closes the header after 500 ms.
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays loading while the request is in flight and is finished when
                // the response or failure arrives, so the same page is not asked for twice.
                // mNextPage is 0 when the server reports no further page; in that case the
                // load-more gesture does nothing beyond finishing the footer.
                if (mNextPage != 0) {
                    mPage = mNextPage;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                // Offline load-more closes the footer after 500 ms and clears the no-more-data
                // flag, so a later attempt can still load.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request is put off until the fragment is first shown.
        requestApi();
    }

    @Override
    public void getShopDynamicListSuc(DynamicBeanResult result) {
        if (result != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            if (result.getPage() != null) {
                DynamicBeanResult.PageBean pageBean = result.getPage();
                // The server's page numbers replace the local ones; a nextPage of 0 marks the last
                // page.
                mPage = pageBean.getCurrent();
                mNextPage = pageBean.getNextPage();
            }
            // Page 1 replaces the lists and later pages append. For example, page 1 brings 10
            // items with nextPage 2, and load-more then asks for page 2. Those items are appended,
            // and if that response reports nextPage 0, the footer switches to no-more-data.
            if (mPage == 1) {
                mData.clear();
                allList.clear();
            }
            if (result.getList() != null && result.getList().size() > 0) {
                mData.addAll(result.getList());
            }
            if (result.getAlllist() != null && result.getAlllist().size() > 0) {
                allList.addAll(result.getAlllist());
            }
            // An empty first page shows the empty state instead of refreshing the adapter.
            if (mData.size()==0){
                setEmptyView();
            }else{
                showContentView();
                mAdapter.notifyDataSetChanged();
            }
            if (mPage == 1) {
                // Only a fresh first page scrolls back to the top; appended pages keep the scroll
                // position.
                mRecyclerView.smoothScrollToPosition(0);
            }
            if (mNextPage == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            // A null response is treated like an empty result.
            setEmptyView();
        }
    }

    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void dismissLoading() {
        // Closes both the header and the footer, whichever gesture started the request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void setEmptyView() {
        // Only page 0 or 1 switches to the empty state, so a later page that comes back empty
        // leaves the items already shown in place.
        if ((mPage == 0 || mPage == 1) && statusLayoutManager != null){
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
        }

    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if ((mPage == 0 || mPage == 1) && statusLayoutManager != null){
            // Tells an error with a live connection apart from having no connection. Both views
            // use the same layout (see getErrorView and getNetWorkErrorView).
            if (NetworkUtils.isConnected()){
                statusLayoutManager.showError();
            }else{
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    protected int getEmptyDataView() {
        // Layout used by showEmptyData for the empty state.
        return R.layout.view_custom_empty_data_center; //暂无数据
    }


    //网络请求失败
    @Override
    protected int getErrorView() {
        return  R.layout.view_custom_loading_failure_new;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_dynamic_layout;
    }
    //网络请求不通
    @Override
    protected int getNetWorkErrorView() {
        return  R.layout.view_custom_loading_failure_new;
    }
}
