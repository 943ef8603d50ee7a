/*
 * Shows a vertical, paged list of content entries fetched through the presenter with type "2",
 * wrapping each returned bean in an entity tagged with the bean's own type. onLazyInitView sends
 * the first request, pull-to-refresh and requestApi reset page to 1, and load-more continues from
 * the next page saved from the last success. Tapping a row opens an article page for types 0 to 3
 * or a video screen for type 4. Empty and failed first pages are shown through
 * statusLayoutManager, and the adapter shares the list object that setSuccessDataView changes in
 * place.
 */
package com.mirifen.app.fragment.collect;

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

public class CollectContentFragment extends BaseStateMVPFragment<CollectContentContract.ICollectContentView, CollectContentPresenterImpl> implements CollectContentContract.ICollectContentView<CollectContentBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CommonListAdapter mAdapter;
    /**
     * Holds the wrapped entities; initRecyclerView gives this same object to the adapter, so every
     * change here is followed by a notify call.
     */
    private List<CommonListEntity> list;

    /**
     * Next page to request: reset to 1, then set from the server's next page, where 0 means no
     * more; 0 and 1 both mean the first page is showing.
     */
    private int page = 1;

    public CollectContentFragment() {
    }

    /**
     * Sets an empty arguments Bundle, because this list takes no id.
     */
    public static CollectContentFragment newInstance() {
        Bundle args = new Bundle();
        CollectContentFragment fragment = new CollectContentFragment();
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
        return new CollectContentPresenterImpl(new WeakReference<CollectContentContract.ICollectContentView>(this));
    }

    /**
     * Reload of page 1 behind the loading overlay.
     */
    @Override
    protected void requestApi() {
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
        initFindViewById(view);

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

    /**
     * First load, sent with page at its initial 1.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();
    }


    /**
     * 绑定view
     */
    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    /**
     * 初始化下拉刷新的view
     */
    private void initRefreshView() {
        // When offline, the refresh indicator just closes after 500 ms and nothing is requested.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //有网时调网络请求
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                //模拟刷新
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载更多
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more indicator stays until the response, and the request appends using
                // the next page number kept from the last success.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Clears the no-more flag so load-more can be tried again once the network is
                // back.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Single-column vertical list with a divider between rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);//布局排版
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);

        //recyclerView分割线
        RecycleViewItemLine line = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position outside the current list.
            if (list.size() > position && position >= 0) {
                CommonListEntity item = list.get(position);

                Bundle b = new Bundle();
                Map<String, String> params = new HashMap<>();
                // The switch uses the type copied from the bean; types 0 to 3 open the article
                // page with the id, 4 opens the video screen, and any other type does nothing.
                switch (item.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        params.put("newId", item.getListBean().getId() + "");
                        // The url is a bundled asset page with the params map added, so it carries
                        // newId alongside the separate "id" extra.
                        b.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", params));
                        b.putString("id", item.getListBean().getId() + "");
                        ARouterUtils.navigation("/index/activity_article", b);
                        break;
                   case 4:
                        // Each field is joined with "", so a null field reaches the video screen
                        // as the text "null".
                        SkipToActivityUitls.skipToVideo(item.getListBean().getId() + "", item.getListBean().getWifi_rel_video() + "", item.getListBean().getRel_video() + "",
                                 item.getListBean().getCover() + "", item.getListBean().getTitle() + "",  item.getListBean().getSize_msg() + "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initGlideOptimize() {
    }


    /**
     * The null checks let this run before the views and the status manager exist.
     */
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


    /**
     * The server is asked for this page with type fixed to "2"; nothing is sent while the
     * presenter is null.
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("page", page + "");
            params.put("type","2");
            mPresenter.getAttMyContentList2(params);
        }

    }

    @Override
    public void setSuccessDataView(CollectContentBean data) {
        if (data != null) {
            List<ListBean> dataList = data.getList();
            // A first-page answer empties the list before the new rows are added.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int beforeSize = list.size();

            // As in the video list, a body with no list adds nothing.
            for (int i = 0; dataList != null && i < dataList.size(); i++) {
                // The bean's own type becomes the entity's item type, and the click handler
                // switches on that value.
                int itemType = dataList.get(i).getType();

                CommonListEntity commonListEntity = new CommonListEntity();
                commonListEntity.setItemType(itemType);
                commonListEntity.setListBean(dataList.get(i));
                list.add(commonListEntity);
            }

            // Only the appended range is announced; for example 15 rows plus 10 new ones gives
            // notifyItemRangeInserted(15, 10).
            int afterSize = list.size();
            if (beforeSize < afterSize) {
                mAdapter.notifyItemRangeInserted(beforeSize, afterSize - beforeSize);
            }
            // Here page still holds the page that was requested, so setEmptyView only shows its
            // state for the first page.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // Without page info, page stays at the value that was just requested; a next page of 0
            // switches the footer to no more data.
            if (data.getPage() != null) {
                page = data.getPage().getNextPage();
                        if (page == 0) {
                            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSwipeRefreshLayout.finishLoadMore();
                            mSwipeRefreshLayout.setNoMoreData(false);
                        }
                    }
        } else {
            // A null body is treated as an empty first page.
            setEmptyView();
        }
    }

        /**
         * On the first page, switches the status layout to its empty state with an icon and a
         * message.
         */
        @Override
        public void setEmptyView () {
            if (page == 0 || page == 1) {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无收藏");
                }
            }
        }

        /**
         * Acts only on a first-page failure: a general error state when online, the network error
         * state when offline, and later pages keep their rows.
         */
        @Override
        public void showNetWorkFailedStatus (String message){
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


    }
