/*
 * Shows videos loaded through the presenter's getStarMyContentList1 request in a two-column grid,
 * with pull-to-refresh and load-more. getData sends the page cursor and a fixed type of 1.
 * setSuccessDataView appends the returned video items to the list the adapter shows. The page
 * field links request and response: it starts at 1, each response replaces it with the server's
 * next page, and a value of 1 or 0 means a response replaces the list and a failure may take over
 * the whole screen. Tapping a tile opens the video detail screen with the whole loaded list.
 */
package com.mirifen.app.fragment.star;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonVideoAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.history.HistoryVideoBean;
import com.mirifen.app.interfaces.contract.CollectVideoContract;
import com.mirifen.app.interfaces.presenter.CollectVideoPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StarSmallVideoFragment extends BaseStateMVPFragment<CollectVideoContract.ICollectVideoView, CollectVideoPresenterImpl> implements CollectVideoContract.ICollectVideoView<ShortVideoDetailBean> {
    private final String type = "1";
    /**
     * Created in initData and given to the adapter in initRecyclerView, so initData must come
     * first; the same list is passed to the detail screen on click.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list;
    //刷新加载
    private SmartRefreshLayout mSwipeRefreshLayout;
    //内容
    private RecyclerView mRecyclerView;
    //适配器
    private CommonVideoAdapter mAdapter;
    //分页
    private int page = 1;


    public static StarSmallVideoFragment newInstance() {
        Bundle args = new Bundle();
        StarSmallVideoFragment fragment = new StarSmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected CollectVideoPresenterImpl createPresenter() {
        return new CollectVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the loading overlay and resets to page 1 so the response replaces the list;
        // pull-to-refresh resets page without the overlay.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        //初始化控件
        initFindViewById(view);
        //初始化数据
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
        // The first load runs with the current page and no loading overlay.
        getData();
    }

    @Override
    public void initListener() {

    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        // Offline, each indicator closes after 500 ms with no request; offline load-more also
        // clears the no-more-data flag so the footer can be pulled again.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //判断是否有网络     true有网络   false没网络
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        // The footer keeps loading until dismissLoading and setSuccessDataView finish it after
        // the response, so no second load-more starts.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        //分割线
        SpaceViewItemLine itemDecoration = new SpaceViewItemLine(SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1), true);
        mRecyclerView.addItemDecoration(itemDecoration);
        //表格布局
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        //绑定适配器
        mAdapter = new CommonVideoAdapter(R.layout.video_pubu_recycler_item, list);
        mRecyclerView.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops taps whose position is outside the current list.
            if (list.size() > position && position >= 0) {
                // Passes the tapped id, the whole list, its index and the current page cursor,
                // together with a source tag, a fixed "1" argument and a request path.
                SkipToActivityUitls.skipToVideoDetail(list.get(position).getId() +"" , "my_likes", "1", list, position, page, "attention/AttMyLikeList");
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Null-checked so it can run before the views exist; both indicators close because either
        // one may have started the request.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    //==============================接口请求================================================================================
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> jsonObject = new HashMap<>();
            jsonObject.put("page", "" + page);
            // Type is fixed at 1 for this list; page is the cursor left by the last response.
            jsonObject.put("type", "" + 1);
            mPresenter.getStarMyContentList1(jsonObject);
        }
    }

    @Override
    public void setSuccessDataView(ShortVideoDetailBean data) {
        if (data != null) {
            ArrayList<ShortVideoDetailBean.ListBean> listBeans = data.getList();
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int previousSize = list.size();
            if (listBeans != null) {
                list.addAll(listBeans);
            }
            if (previousSize < list.size()) {
                mAdapter.notifyItemRangeInserted(previousSize, list.size() - previousSize);
            }
            // This runs before page is updated, so setEmptyView tests the page that was requested.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (data.getPage() != null) {
                page = data.getPage().getNextPage();
                // A next page of 0 ends load-more with the no-more-data footer.
                if (data.getPage().getNextPage() == 0) {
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
        // Only first-page results may show the empty state; a null response for a later page keeps
        // the tiles.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无点赞");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Only first-page failures replace the screen, choosing the error view or the network
        // error view by the current connection.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }


    //==============================内部调用================================================================================
    private void initGlideOptimize() {
    }


    @Override
    public void setHistorySuccessDataView(HistoryVideoBean data) {

    }

}
