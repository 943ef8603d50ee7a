/*
 * Shows a paged, pull-to-refresh list of news and video search results for a keyword kept in the
 * fragment's arguments, and opens an article or video screen when a row is tapped. Every request
 * goes through getData, which sends the keyword and page as a map to the presenter; the
 * presenter's callbacks then rebuild or extend the list. Each result bean is wrapped in a
 * CommonListEntity whose item type comes from the bean's type, and the click handler uses that
 * same type to pick its target. A scroll listener pauses image loading while the list moves and
 * resumes it when the list comes to rest.
 */
package com.mirifen.app.fragment.search;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.CommonListAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.choose.ChooseMessageBean;
import com.mirifen.app.bean.common.CommonListEntity;
import com.mirifen.app.interfaces.contract.SearchChooseMessageContract;
import com.mirifen.app.interfaces.presenter.SearchChooseMessagePresenterImpl;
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

public class SearchChooseMessageFragment extends BaseStateMVPFragment<SearchChooseMessageContract.IChooseMessageView, SearchChooseMessagePresenterImpl> implements SearchChooseMessageContract.IChooseMessageView<ChooseMessageBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CommonListAdapter mAdapter;
    /**
     * Page number for the next request. It starts at 1 and is overwritten with the server's next
     * page after every non-null response; 0 means no more pages.
     */
    private int page = 1;
    /**
     * Rows shared with the adapter by reference. They are null until initData runs and must only
     * be changed in place after initRecyclerView.
     */
    private List<CommonListEntity> list;
    private String keyword;

    /**
     * Stores the keyword under "keyword" in the arguments Bundle, where onCreate finds it again
     * after the fragment is created or recreated.
     */
    public static SearchChooseMessageFragment getInstance(String keyword) {
        Bundle mBundle = new Bundle();
        mBundle.putString("keyword", keyword);
        SearchChooseMessageFragment titleInfoExponentFragment = new SearchChooseMessageFragment();
        titleInfoExponentFragment.setArguments(mBundle);
        return titleInfoExponentFragment;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_message_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = arguments.getString("keyword");
        }
    }

    @Override
    protected SearchChooseMessagePresenterImpl createPresenter() {
        return new SearchChooseMessagePresenterImpl(new WeakReference<>(this));
    }


    @Override
    protected void requestApi() {
        page =1;
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initHeaderView();
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    private void initHeaderView() {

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
        // First visible load: reset to page 1 and show the loading state before the request.
        page =1;
        statusLayoutManager.showLoading();
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }



    /**
     *  界面刷新状态的处理
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {// 判断网络状态
                // 下拉刷新代码
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        // Load-more sends the page left by the last response, with no increment here.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {// 判断网络状态
                // 上拉加载更多
                getData();

            } else {
                // Offline: stop the footer after 500 ms and leave the no-more-data flag cleared,
                // so load-more stays available.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                activity);
        //把管理器添加到列表中
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        mAdapter = new CommonListAdapter(list);
        // Adds a divider in color base_line_c between rows, with a 16 dp value converted to
        // pixels.
        RecycleViewItemLine recycleViewLine = new RecycleViewItemLine(activity,
                0, 1, activity.getResources().getColor(R.color.base_line_c),
                SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtils.d("------BaseQuickAdapter----" + position);
            // Ignores taps outside the current list. For example, position 5 is dropped when only
            // 5 rows exist.
            if (list.size() <=position||position<0){
                return;
            }
            CommonListEntity mMultiItemEntity = list.get(position);
                    Bundle mBundle = new Bundle();
                    Map<String, String> mMap = new HashMap<>();
                    // Types 0 to 3 all open the article route with a url built from the bundled
                    // news page plus the item id as newId. Type 4 opens the video player, and any
                    // other type does nothing.
                    switch (mMultiItemEntity.getItemType()){
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            mMap.put("newId",mMultiItemEntity.getListBean().getId()+"");
                            mBundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", mMap));
                            ARouterUtils.navigation("/index/activity_article", mBundle);
                            break;
                        case 4:// 视频
                            // Each value reaches the video screen as a string built by
                            // concatenation, so a null field arrives as the text "null".
                            SkipToActivityUitls.skipToVideo(mMultiItemEntity.getListBean().getId()+"",
                                    "" + mMultiItemEntity.getListBean().getWifi_rel_video(),"" + mMultiItemEntity.getListBean().getRel_video(),"" + mMultiItemEntity.getListBean().getCover(),
                                    "" + mMultiItemEntity.getListBean().getTitle(),"" + mMultiItemEntity.getListBean().getSize_msg());
                            break;
                    }

        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化Glide图片加载框架优化
     *
     */
    private void initGlideOptimize() {
        // 设置滚动监听加载过滤器
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both branches pause Glide requests while the list is moving and resume them once
                // the scroll state is idle, and only while the activity exists and is not
                // finishing. On API 17 and above the fragment must also not be detached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(SearchChooseMessageFragment.this).resumeRequests();
                        } else {
                            Glide.with(SearchChooseMessageFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(SearchChooseMessageFragment.this).resumeRequests();
                        } else {
                            Glide.with(SearchChooseMessageFragment.this).pauseRequests();
                        }
                    }
                }
            }

        });
    }
    // 请求服务端
    private void getData() {
        if (mPresenter != null) {
            // The request map carries the keyword and the page as a string, for example "2" for
            // the second page.
            Map<String, String> mMap = new HashMap<>();
            mMap.put("keyword", keyword);
            mMap.put("page", "" + page);
            mPresenter.getPserNewsList(mMap);
        }
    }

    @Override
    public void setSuccessDataView(ChooseMessageBean chooseMessageBean) {
        if (chooseMessageBean!=null){
            if (chooseMessageBean.getList()!=null){
                // Page 1, or 0, means a fresh result set, so old rows are cleared and the adapter
                // is told everything changed before new rows are added.
                if (page==1||page==0){
                    list.clear();
                    mAdapter.notifyDataSetChanged();

                }
                // Worked example: with 20 rows kept and 10 received, positionStart is 20,
                // itemCount ends at 30, and 10 rows are reported inserted at 20.
                int positionStart = list.size();
                if (chooseMessageBean.getList() != null){
                    // Each bean is wrapped with its own type as the item type, so both the adapter
                    // and the click handler work from getType().
                    for (int i=0;i<chooseMessageBean.getList().size();i++){
                        int itemType = chooseMessageBean.getList().get(i).getType();
                        CommonListEntity mCommonListEntity = new CommonListEntity();
                        mCommonListEntity.setItemType(itemType);
                        mCommonListEntity.setListBean(chooseMessageBean.getList().get(i));
                        list.add(mCommonListEntity);
                    }

                }


                int itemCount = list.size();

                if (positionStart < itemCount) {
                    mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
                }
                if (list.size() == 0) {
                    setEmptyView();
                } else {
                    statusLayoutManager.showContent();
                }
            }
            // Unlike the block above, the page and footer are updated even when the response list
            // is null. A next page of 0 ends paging with the no-more-data footer.
            page = chooseMessageBean.getNextPage();
            if (chooseMessageBean.getNextPage()==0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        }else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager!=null){
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void setErrorView() {
        if (statusLayoutManager!=null){
            statusLayoutManager.showError();
        }
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends both the refresh header and the load-more footer, so one call covers either kind of
        // request.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();

    }

    // 数据改变
    public void setDataChange(String keyword) {
        // The keyword changes only when connected. Offline, the old keyword stays and only the
        // refresh animation is stopped.
        if (NetworkUtils.isConnected()) {// 判断网络状态
            this.keyword = keyword;
            page = 1;
            if (statusLayoutManager!=null){
                statusLayoutManager.showLoading();
            }
            getData();
        } else {
            mSwipeRefreshLayout.finishRefresh(500);
        }
    }
}
