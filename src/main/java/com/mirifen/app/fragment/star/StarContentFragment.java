/*
 * Shows a single-column list of mixed items loaded through the presenter's getStarMyContentList2
 * request, with pull-to-refresh and load-more. getData sends the page cursor and a fixed type of
 * 2. setSuccessDataView wraps each returned ListBean in a CommonListEntity tagged with its server
 * type, and the click handler branches on that tag. The page field links request and response: it
 * starts at 1, each response replaces it with the server's next page, and a value of 1 or 0 means
 * a response replaces the list and a failure may take over the whole screen.
 */
package com.mirifen.app.fragment.star;

import android.os.Bundle;
import android.view.View;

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

public class StarContentFragment extends BaseStateMVPFragment<CollectContentContract.ICollectContentView, CollectContentPresenterImpl> implements CollectContentContract.ICollectContentView<CollectContentBean> {
    /**
     * Created in initData and given to the adapter in initRecyclerView, so initData must run
     * first.
     */
    private List<CommonListEntity> list;
    //刷新加载
    private SmartRefreshLayout mSwipeRefreshLayout;
    //内容
    private RecyclerView mRecyclerView;
    //适配器
    private CommonListAdapter mAdapter;
    //分页
    private int page = 1;


    public static StarContentFragment newInstance() {
        Bundle args = new Bundle();
        StarContentFragment fragment = new StarContentFragment();
        fragment.setArguments(args);
        return fragment;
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
        // Shows the full loading state and restarts from page 1 so the response clears the list;
        // pull-to-refresh resets page without the loading state.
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
        // The first load uses the current page, 1 unless a response already moved it, and shows no
        // loading state.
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
        // Offline, each indicator closes after 500 ms without a request; offline load-more also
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
        // The footer keeps loading until dismissLoading finishes it when the request ends, so no
        // second load-more starts.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more keeps page at the next page stored by the last response.
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        //线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        //绑定适配器
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        //自定义分割线
        RecycleViewItemLine divider = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(divider);
        //点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops taps whose position no longer exists in the list.
            if (list.size() > position && position >= 0) {
                CommonListEntity listEntity = list.get(position);
                int type = listEntity.getItemType();
                // Types 0 to 3 open the article screen and type 4 opens the video player; any
                // other type does nothing.
                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Bundle bundle = new Bundle();
                        Map<String, String> datajJson = new HashMap<>();
                        datajJson.put("newId", listEntity.getListBean().getId() + "");
                        // The article page is a bundled HTML asset whose URL getHtmlUrl builds
                        // from the newId entry; the id also goes into the bundle on its own.
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", datajJson));
                        bundle.putString("id", listEntity.getListBean().getId() + "");
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    case 4:
                        // Each field is turned into a string with + "", so a null field arrives as
                        // the text "null".
                        SkipToActivityUitls.skipToVideo(listEntity.getListBean().getId() + "", listEntity.getListBean().getWifi_rel_video() + "", listEntity.getListBean().getRel_video() + "", listEntity.getListBean().getCover() + "", listEntity.getListBean().getTitle() + "", listEntity.getListBean().getSize_msg() + "");
                        break;
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks let this run before the views exist; both indicators close because
        // either one may have started the request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    //==============================接口请求================================================================================
    private void getData() {
        // Without a presenter no request is sent and nothing closes the indicators.
        if (mPresenter != null) {
            Map<String, String> jsonObject = new HashMap<>();
            jsonObject.put("page", "" + page);
            jsonObject.put("type", "" + 2);
            mPresenter.getStarMyContentList2(jsonObject);
        }
    }

    @Override
    public void setSuccessDataView(CollectContentBean data) {
        if (data != null) {
            List<ListBean> listBeans = data.getList();
            // Page 1 or 0 means this answers a first-page request, so the old entries are dropped
            // before appending.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // A null list from the server counts as no new items.
            int previousSize = list.size();
            for (int i = 0; listBeans != null && i < listBeans.size(); i++) {
                int type = listBeans.get(i).getType();
                CommonListEntity listEntity = new CommonListEntity();
                // The server's type becomes the item type that the click handler switches on.
                listEntity.setItemType(type);
                listEntity.setListBean(listBeans.get(i));
                list.add(listEntity);
            }
            if (previousSize < list.size()) {
                mAdapter.notifyItemRangeInserted(previousSize, list.size() - previousSize);
            }
            // This runs before page is updated below, so setEmptyView tests the page that was
            // requested.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (data.getPage() != null) {
                page = data.getPage().getNextPage();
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
        // Only first-page results may show the empty state, so a later page never blanks the list.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无点赞");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Only first-page failures replace the screen: the generic error view when connected, the
        // network error view when offline.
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


}
