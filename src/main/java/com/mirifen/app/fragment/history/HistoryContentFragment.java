/*
 * Shows a paged history list whose rows are articles or local videos, and each kind opens a
 * different screen when clicked. getData sends the page counter and the fixed type "2" to the
 * presenter. setSuccessDataView wraps every returned ListBean in a CommonListEntity that carries
 * the bean's type as its item type, and the click handler switches on that value. The page field
 * is shared with the refresh listeners: refresh and requestApi reset it to 1, each success
 * replaces it with the server's next page, and 0 ends load-more. Empty and error screens are shown
 * only for first-page requests.
 */
package com.mirifen.app.fragment.history;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.mirifen.app.interfaces.contract.HistoryContentContract;
import com.mirifen.app.interfaces.presenter.HistoryContentPresenterImpl;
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

public class HistoryContentFragment extends BaseStateMVPFragment<HistoryContentContract.IHistoryContentView, HistoryContentPresenterImpl> implements HistoryContentContract.IHistoryContentView<HistoryContentBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<CommonListEntity> list;
    private CommonListAdapter mAdapter;
    /**
     * Sent unchanged as the type parameter of every request from this list.
     */
    private final String type = "2";
    /**
     * The page the next request asks for. Refresh paths set it to 1, and each successful response
     * sets it to the server's next page, with 0 marking the end.
     */
    private int page = 1;


    public static HistoryContentFragment newInstance() {
        Bundle args = new Bundle();
        HistoryContentFragment fragment = new HistoryContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }


    @Override
    protected HistoryContentPresenterImpl createPresenter() {
        return new HistoryContentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Resetting page to 1 makes the following success replace the list instead of appending to
        // it.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initListener() {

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
    public void onSupportInvisible() {

        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Loads the page currently held in page, which is 1 on a first visit.
        getData();
    }

    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, only the refresh indicator is closed after 500 ms, and no request is
            // sent.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more indicator stays until the response, which also updates the
                // no-more-data state.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Clearing the no-more-data state allows another pull-up attempt later.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same list object that setSuccessDataView fills, so the notify
        // calls made after each change keep the rows in step with it.
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);

        RecycleViewItemLine line = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions outside the current list are ignored, so a stale click cannot index past
            // the end.
            if (list.size() > position && position >= 0) {

                CommonListEntity itemData = list.get(position);
                Bundle bundle = new Bundle();
                HashMap<String, Object> map = new HashMap<>();
                // The item type is the server's type value copied in setSuccessDataView. A value
                // outside 0 to 4 matches no case, and the click then does nothing.
                int itemType = itemData.getItemType();

                // 0-3：文章，4：视频（本地视频）
                switch (itemType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // The article screen is reached through the router. It receives a URL that
                        // HtmlUtils builds from a local asset page plus a newId value, and the
                        // same id is passed again under the key id.
                        Map<String, String> flutterMap = new HashMap<>();
                        flutterMap.put("newId", itemData.getListBean().getId() + "");
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", flutterMap));
                        bundle.putString("id", itemData.getListBean().getId() + "");
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    // Each video field is converted with + "", so a null field reaches skipToVideo
                    // as the text "null" instead of as null.
                    case 4:
                        //本地视频
                        SkipToActivityUitls.skipToVideo(
                                itemData.getListBean().getId() + "",
                                itemData.getListBean().getWifi_rel_video() + "",
                                itemData.getListBean().getRel_video() + "",
                                itemData.getListBean().getCover() + "",
                                itemData.getListBean().getTitle() + "",
                                itemData.getListBean().getSize_msg() + ""
                        );
                        break;
                }
            }
        });

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both indicators are closed because getData serves refresh and load-more alike. The null
        // checks let this run before the views exist.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 请求网络
     */
    private void getData() {
        // Without a presenter, nothing is requested and the screen stays as it is.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("type", type);
            mPresenter.getGetHistory1(map);
        }
    }

    @Override
    public void setSuccessDataView(HistoryContentBean dataBean) {
        if (dataBean != null) {

            List<ListBean> newList = dataBean.getList();

            // Page 0 or 1 marks a first-page answer, so the old rows are dropped and the adapter
            // is told before any new rows are added.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // For example, 20 rows shown plus a response of 5 gives first 20 and last 25, so 5
            // rows are announced as inserted starting at position 20.
            int first = list.size();
            // A success whose list is null adds no rows, as in the other history lists.
            for (int i = 0; newList != null && i < newList.size(); i++) {

                // This local type hides the type field, so inside the loop it is the row's item
                // type and not the request's "2".
                int type = newList.get(i).getType();

                CommonListEntity entity = new CommonListEntity();
                entity.setItemType(type);
                entity.setListBean(newList.get(i));
                list.add(entity);
            }
            int last = list.size();

            if (first < last) {
                mAdapter.notifyItemRangeInserted(first, last - first);
            }

            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // The next pull-up sends this value. For example, nextPage 2 makes the following
            // request carry page=2.
            page = dataBean.getNextPage();

            // A next page of 0 marks the last page and shows the no-more-data state; any other
            // value finishes this load and keeps paging open.
            if (page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        } else {
            // A null body shows the empty screen only for a first-page request.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无浏览记录");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Only a first-page failure replaces the content with an error screen, and the current
        // connection picks which one. Later-page failures leave the loaded rows in place.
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


    private void initGlideOptimize() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
