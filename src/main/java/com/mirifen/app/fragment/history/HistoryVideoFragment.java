/*
 * Shows the user's paged browsing-history entries, both articles and videos, in a pull-to-refresh
 * list. requestApi, onLazyInitView and the refresh and load-more listeners all call getData, which
 * sends the current page and the fixed type to the presenter. The presenter answers through
 * setSuccessDataView, setEmptyView, showNetWorkFailedStatus or dismissLoading. The page field is
 * the shared state: it holds the page to request next, is reset to 1 for a refresh, and is
 * replaced by the server's next page after each response, where 0 means there are no more pages.
 * list is owned here and shared by reference with the adapter, so it must exist before
 * initRecyclerView runs.
 */
package com.mirifen.app.fragment.history;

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
import com.mirifen.app.bean.common.CommonListEntity;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.bean.history.HistoryContentBean;
import com.mirifen.app.interfaces.contract.HistoryVideoContract;
import com.mirifen.app.interfaces.presenter.HistoryVideoPresenterImpl;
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

public class HistoryVideoFragment extends BaseStateMVPFragment<HistoryVideoContract.IHistoryVideoView, HistoryVideoPresenterImpl>
        implements HistoryVideoContract.IHistoryVideoView<HistoryContentBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CommonListAdapter mAdapter;
    /**
     * Rows shown by mAdapter. The adapter holds this same instance, so it is cleared and appended
     * in place rather than replaced.
     */
    private List<CommonListEntity> list;  //数据集合
    /**
     * Sent unchanged as the "type" query value on every request.
     */
    private final String type = "5";
    /**
     * Page number for the next request. Both 1 and 0 count as a first page in setSuccessDataView,
     * setEmptyView and showNetWorkFailedStatus.
     */
    private int page = 1;


    public static HistoryVideoFragment newInstance() {
        Bundle args = new Bundle();
        HistoryVideoFragment fragment = new HistoryVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    protected HistoryVideoPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view, so it does not keep the fragment
        // reachable.
        return new HistoryVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }


    @Override//Lazy+state
    protected void requestApi() {
        // Full reload path: shows the loading overlay and restarts at page 1, so the response
        // replaces the list.
        statusLayoutManager.showLoading();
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
        initGlideOptimize();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    @Override//Lazy
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Fetches with the current page and leaves the overlay alone. page starts at 1, so the
        // first response is treated as a first page.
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

            // Offline, a refresh only closes the header after 500 ms and leaves page and list
            // unchanged.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();

            } else { //无网络时
                mSwipeRefreshLayout.finishRefresh(500);

            }
        });

        //上拉加载监听
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {

            // page already holds the server's next page from the last response, so no increment is
            // needed before fetching.
            if (NetworkUtils.isConnected()) {
                // The footer stays loading until dismissLoading and the response handler close
                // it when data returns, so no second load-more starts.
                getData();
            } else {
                // Closes the footer after 500 ms and clears the no-more-data flag, so the user can
                // pull up again once online.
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
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        //设置间隔线
        RecycleViewItemLine mDecoration = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(mDecoration);


        //子项点击监听事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Guards against a stale position, for example a click arriving after a refresh has
            // emptied the list.
            if (list.size() > position && position >= 0) {
                CommonListEntity commonListEntity = list.get(position);
                Bundle bundle = new Bundle();
                Map params = new HashMap<>();
                // Item types 0 to 3 open the article screen and type 4 opens the video player; any
                // other type does nothing.
                switch (commonListEntity.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //文章类
                        params = new HashMap<>();
                        // The id goes into the bundled news page URL as "newId" through HtmlUtils,
                        // and is also passed on its own as "id".
                        params.put("newId", "" + commonListEntity.getListBean().getId());

                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", params));
                        bundle.putString("id", "" + commonListEntity.getListBean().getId());
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    case 4:  //视频列表
                        SkipToActivityUitls.skipToVideo("" + commonListEntity.getListBean().getId(), "" + commonListEntity.getListBean().getWifi_rel_video(), "" + commonListEntity.getListBean().getRel_video(), "" + commonListEntity.getListBean().getCover(), "" + commonListEntity.getListBean().getTitle(), "" + commonListEntity.getListBean().getSize_msg());


                        break;

                }


            }


        });


    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks let this run before the views are bound. It closes both the header and
        // the footer, whichever one is open.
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
        // No request is made while the presenter is null.
        if (null != mPresenter) {
            Map map = new HashMap();
            // For example, page 3 sends {"page": "3", "type": "5"}.
            map.put("page", page + "");
            map.put("type", type);
            mPresenter.getGetHistory1(map);
        }
    }

    /**
     * 合并数据
     */
    @Override
    public void setSuccessDataView(HistoryContentBean bean) {
        if (bean != null) {

            List<ListBean> beanList = bean.getList();


            //刷新時清空數據
            if (page == 1 || page == 0) {
                list.clear();
            }


            // Remembers where the new rows start, for the insert notice below.
            int dataPositionStart = list.size();

            //数据
            for (int i = 0; beanList != null && i < beanList.size(); i++) {

                // Each server item is wrapped in a CommonListEntity whose item type is the
                // server's type. That type later drives the click switch.
                int itemType = beanList.get(i).getType();
                CommonListEntity entity = new CommonListEntity();
                entity.setItemType(itemType);
                entity.setListBean(beanList.get(i));
                list.add(entity);
            }

            int dataPositionAfterCount = list.size();


            // Example: on page 2, with 20 rows shown and 10 received, start is 20 and end is 30,
            // giving notifyItemRangeInserted(20, 10). A first page instead removes any header and
            // redraws the whole list.
            if (page == 1 || page == 0) {
                if (list.size() > 0) {
                    statusLayoutManager.showContent();

                    mAdapter.removeAllHeaderView();
                    mAdapter.notifyDataSetChanged();
                } else {
                    // page still holds the requested number here, so setEmptyView sees a first
                    // page and shows the empty state.
                    setEmptyView();
                }

            } else {
                mAdapter.notifyItemRangeInserted(dataPositionStart, dataPositionAfterCount - dataPositionStart);
            }

            // Updated only after the status checks above, which depend on the page that was
            // requested. A next page of 0 closes the footer with no-more-data, so further pull-ups
            // stop.
            page = bean.getNextPage();
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }


        } else {
            setEmptyView();
        }
    }


    @Override
    public void setEmptyView() {
        // The empty state is shown only for a first page; an empty later page keeps the rows
        // already shown.
        if ((page == 1 || page == 0) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无浏览记录");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // A failure on a later page leaves the list as it is. On a first page, the overlay tells a
        // server error apart from having no connection.
        if ((page == 1 || page == 0) && statusLayoutManager != null) {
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
