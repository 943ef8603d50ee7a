/*
 * Shows one author's works as a paged list. newInstance stores id and works_type as arguments,
 * onCreate reads them back, and getData sends them with page to the presenter's getWorksList;
 * results come back through setSuccessDataView, setEmptyView or showNetWorkFailedStatus, and
 * dismissLoading stops the spinners. page is the shared cursor: requestApi, pull-to-refresh and
 * scrollToTop reset it to 1, each success replaces it with the server's next page, and the empty
 * and error views take over the screen only while it is 0 or 1.
 */
package com.mirifen.app.fragment.author;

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
import com.mirifen.app.bean.author.AuthorListBean;
import com.mirifen.app.bean.common.CommonListEntity;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.interfaces.contract.AuthorContentContract;
import com.mirifen.app.interfaces.presenter.AuthorContentPresenterImpl;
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
 * @Description: 作者主页-文章/视频 (works_type 1 articles, 2 videos), paged through getWorksList;
 * each item's type picks the row layout and the screen opened on tap.
 */
public class AuthorContentFragment extends BaseStateMVPFragment<AuthorContentContract.IAuthorContentView, AuthorContentPresenterImpl>
        implements AuthorContentContract.IAuthorContentView<AuthorListBean> {

    /**
     * Next page to request; after each success it takes the server's next page, and 0 means the
     * end.
     */
    private int page = 1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CommonListAdapter mAdapter;
    /**
     * Rows are edited in this list and then reported to mAdapter with notify calls; the click
     * handler reads it by position.
     */
    private List<CommonListEntity> list;
    private String id;
    private String works_type;

    /**
     * Arguments in a Bundle survive the fragment being recreated by the system, unlike constructor
     * fields.
     */
    public static AuthorContentFragment newInstance(String id, String works_type) {
        Bundle args = new Bundle();
        AuthorContentFragment fragment = new AuthorContentFragment();
        args.putString("id", id);
        args.putString("works_type", works_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, id and works_type stay null and go into the request map as null.
        if (args != null) {
            id = args.getString("id");
            works_type = args.getString("works_type");
        }
    }

    @Override
    protected AuthorContentPresenterImpl createPresenter() {
        // A weak reference lets the presenter hold the view without keeping the fragment alive.
        return new AuthorContentPresenterImpl(new WeakReference<AuthorContentContract.IAuthorContentView>(this));
    }

    @Override
    protected void requestApi() {
        statusLayoutManager.showLoading();
        // Page 1 makes setSuccessDataView replace the old rows instead of appending to them.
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
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        initRefreshView();
        initRecyclerView();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load once the fragment is shown; page is not reset here, so it asks for whatever
        // page holds, 1 on a new fragment.
        getData();
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline, the spinner just stops after 500 ms and page keeps its value.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Keeps load-more enabled so the user can pull again once back online.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine line = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside list, such as one from a tap just after a refresh emptied
            // it.
            if (list.size() > position && position >= 0) {
                CommonListEntity item = list.get(position);
                // Types 0 to 3 open the article page, type 4 plays the video; other types do
                // nothing.
                switch (item.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Map<String, String> params = new HashMap<>();
                        // Adding "" turns the id into text whatever its type; a null becomes
                        // "null".
                        params.put("newId", item.getListBean().getId() + "");
                        Bundle b = new Bundle();
                        b.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", params));
                        b.putString("id", item.getListBean().getId() + "");
                        ARouterUtils.navigation("/index/activity_article", b);
                        break;
                    case 4:
                        // All six values become text the same way, so a missing one reaches
                        // skipToVideo as "null".
                        SkipToActivityUitls.skipToVideo(item.getListBean().getId() + "", item.getListBean().getWifi_rel_video() + "", item.getListBean().getRel_video() + "",
                                item.getListBean().getCover() + "", item.getListBean().getTitle() + "", item.getListBean().getSize_msg() + "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("works_type", works_type);
            map.put("id", id);
            mPresenter.getWorksList(map);
        }
    }

    /**
     * 滚动到顶部
     *
     * @param manualLoad 为 true 时自动触发下拉刷新，否则直接重新加载第一页
     */
    public void scrollToTop(boolean manualLoad) {
        // With rows shown, it scrolls up and stops any load-more, and manualLoad hands over to
        // autoRefresh, whose refresh listener resets page and loads. With no rows, or with
        // manualLoad false, it reloads page 1 directly, so on an empty list manualLoad changes
        // nothing.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            mSwipeRefreshLayout.finishLoadMore();
            if (manualLoad) {
                mSwipeRefreshLayout.autoRefresh();
                return;
            }
        }
        page = 1;
        getData();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks let it run even when the status layout or the refresh view was never set
        // up.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setSuccessDataView(AuthorListBean data) {
        // A null result shows the empty state only on a first page, and page is not advanced.
        if (data == null) {
            setEmptyView();
            return;
        }
        // page still holds the value sent with this request, so 1 means a first page whose rows
        // replace the old ones; 0 is treated the same way.
        if (page == 1 || page == 0) {
            list.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Example: 20 rows shown and 10 arrive, so positions 20 to 29 are reported as inserted.
        int beforeSize = list.size();
        List<ListBean> dataList = data.getList();
        if (dataList != null) {
            for (ListBean bean : dataList) {
                CommonListEntity entity = new CommonListEntity();
                entity.setItemType(bean.getType());
                entity.setListBean(bean);
                list.add(entity);
            }
        }
        int afterSize = list.size();
        if (beforeSize < afterSize) {
            mAdapter.notifyItemRangeInserted(beforeSize, afterSize - beforeSize);
        }
        // Checks the whole list, not this response, so a later page with no items still shows
        // content.
        if (list.size() == 0) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // Without a page object, page keeps the value just sent, so the next load-more asks for
        // the same page again.
        if (data.getPage() != null) {
            page = data.getPage().getNextPage();
            // nextPage 0 marks the end and shows no-more-data; any other value re-enables
            // load-more.
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    public void setEmptyView() {
        // A later page with nothing new keeps the rows already shown.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            // On a first page, connectivity checked now picks the offline state or the generic
            // error; later pages keep their rows.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }
}
