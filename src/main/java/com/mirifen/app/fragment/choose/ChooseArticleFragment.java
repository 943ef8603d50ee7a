/*
 * Lists articles for the id passed in as "psid", paged through a presenter in the MVP style, with
 * pull-to-refresh and load-more. getData sends "psid" and page to the presenter. The presenter
 * reports back through the view-contract callbacks setSuccessDataView, setEmptyView and
 * showNetWorkFailedStatus. A first page (page 1, or 0) replaces the list and shows an empty or
 * error view when nothing comes back. Later pages insert only the new range into the adapter.
 * Tapping a row opens one of four routes, chosen by the row's activity flag. The empty and error
 * views retry through requestApi, which restarts from page 1 with the loading state shown.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.choose.ChooseResultPsActivity;
import com.mirifen.app.adapter.choose.ChooseArticleAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.interfaces.contract.ChooseArticleContract;
import com.mirifen.app.interfaces.presenter.ChooseArticlePresenterImpl;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseArticleFragment extends BaseStateMVPFragment<ChooseArticleContract.IChooseArticleView, ChooseArticlePresenterImpl> implements ChooseArticleContract.IChooseArticleView<MarketArticleBean> {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ChooseArticleAdapter mAdapter;
    /**
     * Page sent with the next request. It starts at 1 and is replaced by the server's next page,
     * where 0 means the last page was reached. Callbacks treat 0 or 1 as a first page.
     */
    private int page = 1;
    private List<MarketArticleBean.DataBean> list;
    private String psid;
    private ChooseResultPsActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast to ChooseResultPsActivity and used as the Context for the layout
        // manager and the divider colour.
        activity = (ChooseResultPsActivity) context;
    }

    public static ChooseArticleFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        ChooseArticleFragment fragment = new ChooseArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            psid = args.getString("psid");
        }
    }

    @Override
    protected ChooseArticlePresenterImpl createPresenter() {
        // The presenter gets this view only through a WeakReference, so it does not keep a strong
        // reference to the fragment.
        return new ChooseArticlePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Restarts from the first page and shows the status layout's loading state before
        // fetching. The retry clicks on the empty and error views call this method.
        page = 1;
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    /**
     * SupportFragment对用户不可见
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    /**
     * 懒加载，第一次执行
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // The first fetch happens on lazy init, with page still 1.
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Fetches the page saved by the previous reply. When offline, the footer closes after
            // 500 ms and load-more stays enabled.
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChooseArticleAdapter(R.layout.item_choose_article_view, list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine item = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(item);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position outside the list, for example after a first page has
            // cleared it.
            if (list.size() > position&&position>=0) {
                // Flag 1 opens the activity route with aid and the flag as type. Flag 2 opens the
                // information route and flag 3 the haggle route, both with the haggleorNews asset
                // page. Any other flag opens the hangqing route with the index asset page.
                if (list.get(position).getIs_activity() == 1) {
                    String ID = list.get(position).getAid();
                    String TYPE = list.get(position).getIs_activity()+"";
                    ARouter.getInstance().build("/index/activity_activity")
                            .withString("aid", ID)
                            .withString("type", TYPE)
                            .navigation();
                } else if (list.get(position).getIs_activity() == 2) {//网页的资讯详情
                    // HtmlUtils.getHtmlUrl builds the local asset url from the page path plus aid
                    // and type, and the route reads it from the "url" bundle key.
                    Map<String, String> query = new HashMap<>();
                    query.put("aid", list.get(position).getAid());
                    query.put("type", list.get(position).getIs_activity() + "");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", query));
                    ARouterUtils.navigation("/index/activity_information", bundle2);
                } else if (list.get(position).getIs_activity() == 3) {//极速砍价
                    Map<String, String> query = new HashMap<>();
                    query.put("aid", list.get(position).getAid());
                    query.put("type", list.get(position).getIs_activity() + "");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", query));
                    ARouterUtils.navigation("/index/activity_haggle", bundle2);
                } else {
                    Map<String, String> query = new HashMap<>();
                    query.put("aid", list.get(position).getAid());
                    query.put("type", list.get(position).getIs_activity() + "");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", query));
                    ARouterUtils.navigation("/index/activity_hangqing", bundle2);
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
        // With no presenter, no request is sent and page stays as it is.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("psid", psid);
            map.put("page", page + "");
            LogUtils.d("-----getPserBaseInfo-psid--" + psid);
            mPresenter.getArticleList(map);
        }
    }

    /**
     * 回到顶部
     */
    public void scrollToTop(boolean refresh) {
        LogUtils.d("回到顶部");
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (refresh) {
                mSwipeRefreshLayout.autoRefresh();
            } else {
                page = 1;
                getData();
            }
        } else {
            page = 1;
            getData();
        }
    }

    /**
     * A null result counts as empty. On a first page (0 or 1), the list and any header views are
     * cleared and the adapter is notified before the new rows are added, so old rows and headers
     * do not show twice.
     */
    @Override
    public void setSuccessDataView(MarketArticleBean data) {
        if (data != null) {
            List<MarketArticleBean.DataBean> list1 = data.getData();
            MarketArticleBean.PageBean pageBean = data.getPage();
            //刷新拿到新的数据，应该先移除布局，再添加数据，否则会出现两个handlerview
            if (page == 1|| page == 0) {
                //通知界面有更新
                list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // Only the new rows are announced. For example, with 10 rows shown and 10 more
            // received, positionStart is 10 and itemCount is 20, so 10 rows are inserted at
            // position 10.
            int positionStart = list.size();
            if (list1 != null) {
                list.addAll(list1);
            }
            int itemCount = list.size();
            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }
            // An empty list after the merge shows the empty view; otherwise the status layout
            // switches to the content.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (pageBean != null) {
                // A page of 0 closes the footer with the no-more-data state. Any other value
                // becomes the next page to load, and load-more stays open.
                page = pageBean.getNextPage();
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
        // The empty view is installed only for a first page. An empty later page keeps the rows
        // already shown, and tapping the view retries through requestApi.
        if (page == 0||page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            emptyView.findViewById(R.id.rl_no_data).setOnClickListener(view -> {
                requestApi();
            });
            ((TextView) emptyView.findViewById(R.id.tv_content)).setText("暂无数据");
        }
}

    @Override
    public void showNetWorkFailedStatus(String message) {
        // As with setEmptyView, a failure is shown only for a first page. The message argument is
        // not shown to the user.
        if (page == 0||page == 1) {
            statusLayoutManager.showContent();
            // When connected, the data-error layout retries through rl_error_data. When offline,
            // the network-error layout retries through rl_set_network. Both go through requestApi.
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener(view -> {
                    requestApi();
                });
                ((TextView) emptyView.findViewById(R.id.tv_content)).setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(view -> {
                    requestApi();
                });
            }
        }
        }

    private void initGlideOptimize() {

    }
}
