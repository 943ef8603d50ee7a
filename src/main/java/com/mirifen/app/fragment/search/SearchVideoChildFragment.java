/*
 * Shows videos for a keyword as a two-column grid with pull-to-refresh and load-more. The keyword
 * arrives through getInstance's argument bundle or later through setDataChange. Requests go to a
 * presenter that holds the view weakly, and results come back in indexRecommendSuccessfully. The
 * page field is shared by requests and responses: requestApi and setDataChange set it to 1, each
 * response replaces it with the server's next page, and a value of 1 or 0 makes the next response
 * replace the list instead of appending to it.
 */
package com.mirifen.app.fragment.search;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.VideoPubuAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.interfaces.contract.SearchVideoChildFragmentContainer;
import com.mirifen.app.interfaces.presenter.SearchVideoChldFragmentPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchVideoChildFragment
        extends BaseStateMVPFragment<SearchVideoChildFragmentContainer.IVideoChildFragmentView, SearchVideoChldFragmentPresenterImpl>
        implements SearchVideoChildFragmentContainer.IVideoChildFragmentView<ShortVideoDetailBean> {

    private BoCaiRecyclerView videos_recycler_view;

    public static final int PAGE_SIZE = 10;

    /**
     * Page cursor: 1 before the first response, afterwards the server's next page, where 0 means
     * there are no more pages.
     */
    private int page = 1;

    private VideoPubuAdapter videoPubuAdapter;

    /**
     * Backing list shared with videoPubuAdapter; it is changed in place and the adapter is
     * notified, so it must not be swapped for another list instance.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> listBeans = new ArrayList<>();

    /**
     * Search keyword, returned by getCateCode; set from the arguments bundle or by setDataChange.
     */
    private String keyword;

    public static SearchVideoChildFragment getInstance(String keyword) {
        SearchVideoChildFragment sf = new SearchVideoChildFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        sf.setArguments(args);
        return sf;
    }

    /**
     * Reads the keyword as soon as the bundle is set, so it is filled before any view or request
     * exists; a null bundle leaves it unchanged.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            keyword = bundle.getString("keyword");
        }
    }

    @Override
    protected SearchVideoChldFragmentPresenterImpl createPresenter() {
        // The weak reference keeps the presenter from holding the fragment alive.
        return new SearchVideoChldFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load goes through requestApi, which resets page to 1 so the response fills an
        // empty list.
        requestApi();
    }

    @Override
    public void indexRecommendSuccessfully(ShortVideoDetailBean bean) {
        if (bean != null) {
            if (bean.getList() != null) {
                if (page == 1 || page == 0) {
                    listBeans.clear();
                    videoPubuAdapter.notifyDataSetChanged();
                }
                int previousSize = listBeans.size();
                if (bean.getList() != null) {
                    listBeans.addAll(bean.getList());
                }
                if (previousSize < listBeans.size()) {
                    videoPubuAdapter.notifyItemRangeInserted(previousSize, listBeans.size() - previousSize);
                }
                if (listBeans.size() == 0) {
                    setEmptyView();
                } else {
                    statusLayoutManager.showContent();
                }
            }
            // A next page of 0 marks the last page, and the footer switches to no-more-data; any
            // other value enables load-more again.
            if (bean.getPage() != null) {
                page = bean.getPage().getNextPage();
                if (bean.getPage().getNextPage() == 0) {
                    videos_recycler_view.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    videos_recycler_view.getmBaseRefreshLayout().setNoMoreData(false);
                }
            }
        }
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void setErrorView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public String getCateCode() {
        return keyword;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both indicators are closed because this runs after either a refresh or a load-more
        // request, and the code does not record which one started it.
        videos_recycler_view.getmBaseRefreshLayout().finishRefresh();
        videos_recycler_view.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    protected void requestApi() {
        // Resetting to 1 makes the response clear the list; used for the first load and for
        // pull-to-refresh.
        page = 1;
        mPresenter.handleIndexRecommend();
    }

    @Override
    public void initView(View view) {
        videos_recycler_view = view.findViewById(R.id.videos_recycler_view);
        videos_recycler_view.getmBaseRefreshLayout().setBackgroundColor(getResources().getColor(R.color.transparent));
        videos_recycler_view.addItemDecoration(new SpaceViewItemLine(SysUtils.Dp2Px(activity, 0), SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1), true));
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        videos_recycler_view.getRecyclerView().setLayoutManager(layoutManager);
        // The adapter is attached only after videos_recycler_view is found, because initAdapter
        // writes into it.
        initAdapter();
    }

    @Override
    public void initData() {

    }


    private void initAdapter() {
        videoPubuAdapter = new VideoPubuAdapter(R.layout.video_pubu_recycler_item, listBeans);
        videoPubuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the end of the list, such as a tap that arrives after the
                // list was cleared.
                if (position < listBeans.size()) {
                    // Passes the detail screen the whole loaded list, the tapped index and the
                    // current page cursor, together with a source tag and a request path.
                    SkipToActivityUitls.skipToVideoDetail(listBeans.get(position).getId(), "search_page", keyword, listBeans, position, page, "search/yiluVideo");
                }
            }
        });
        videos_recycler_view.setAdapter(videoPubuAdapter);
    }


    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void initListener() {
        videos_recycler_view.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestApi();
            }
        });
        videos_recycler_view.getmBaseRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page alone, so the request continues from the next page stored
                // by the last response.
                mPresenter.handleIndexRecommend();
            }
        });

        videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener (){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pause image loading while scrolling, resume when idle
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Returns early when the fragment is detached or its activity is finishing, so
                    // Glide is not used for a screen that is going away; below API 17 only the
                    // activity is checked.
                    if (isDetached() || activity == null || activity.isFinishing()) {
                        return;
                    }
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE: image requests resume when
                    // scrolling stops and pause while dragging or settling.
                    if (newState == 0) {
                        Glide.with(SearchVideoChildFragment.this).resumeRequests();
                    } else {
                        Glide.with(SearchVideoChildFragment.this).pauseRequests();
                    }
                } else {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (newState == 0) {
                        Glide.with(SearchVideoChildFragment.this).resumeRequests();
                    } else {
                        Glide.with(SearchVideoChildFragment.this).pauseRequests();
                    }
                }
            }
        });
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    /**
     * Starts a new query on the existing view. Offline, nothing changes, not even the stored
     * keyword. Otherwise page goes back to 1 so the response replaces the old results. The null
     * checks let it run before the status layout or presenter exist.
     */
    public void setDataChange(String keyword) {
        if (NetworkUtils.isConnected()) {
            this.keyword = keyword;
            page = 1;
            if (statusLayoutManager != null) {
                statusLayoutManager.showLoading();
            }
            if (mPresenter != null) {
                mPresenter.handleIndexRecommend();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_child_layout;
    }
}
