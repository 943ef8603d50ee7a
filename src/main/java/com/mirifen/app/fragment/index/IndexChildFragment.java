/*
 * Shows one category of the index feed as a paged list of news, video and ad rows, with an
 * optional horizontal row of sub-category tags. Each load goes through the presenter with the
 * current cateCode and page. The presenter answers through setSuccessDataView, setEmptyView or
 * showNetWorkFailedStatus, which rebuild listData and switch between the list and the no-data,
 * error and network panels. page and cateCode are shared state: refresh, retry, the lazy first
 * load and a code-2 event reset page to 1, load-more increments it, and tag taps change cateCode.
 * Scroll listeners pause image loading while the list moves and tell a SendListener whether the
 * list is past one screen height.
 */
package com.mirifen.app.fragment.index;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.adapter.index.IndexChildNetAdapter;
import com.mirifen.app.adapter.index.IndexChildTagAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexChildBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.interfaces.contract.IndexChildContract;
import com.mirifen.app.interfaces.presenter.IndexChildPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.recyclerview.CenterLayoutManager;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IndexIndexBean is the only success type handled here; the two other setSuccessDataView
 * overloads, delFinish and focusFinish have empty bodies.
 */
@Deprecated
public class IndexChildFragment extends BaseStateMVPFragment<IndexChildContract.IIndexChildView,
        IndexChildPresenterImpl> implements IndexChildContract.IIndexChildView<IndexIndexBean> {

    private RecyclerView mRecyclerView;
    private RecyclerView mTagRecyclerView;
    private IndexChildNetAdapter adapter;
    private IndexChildTagAdapter tagAdapter;
    /**
     * Flattened rows backing adapter. They are cleared only when a page-1 response arrives, so the
     * old rows stay on screen while a refresh is in flight.
     */
    private ArrayList<IndexChildBean> listData;
    /**
     * Sub-category tags backing tagAdapter. They are filled from the first page-1 response that
     * has tags and are never cleared, and a tag tap leaves at most one entry selected.
     */
    private ArrayList<IndexIndexBean.ChildCateBean> tagData;

    /**
     * Page number sent with each request. The value 1 means a fresh load that replaces listData,
     * and any higher value appends. setEmptyView and showNetWorkFailedStatus only change the
     * panels when it is 0 or 1.
     */
    private int page = 1;
    /**
     * Category code sent with each request. It starts as the type argument and switches to a tag's
     * code while that tag is selected.
     */
    private String cateCode = "";
    /**
     * When true, the tag row is never filled, so requests only use the base category unless
     * cateCode is changed elsewhere.
     */
    private boolean hideTagRv = false;

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout rlNoData;
    private RelativeLayout rlErrorData;
    private RelativeLayout rlSetNetwork;
    /**
     * Base category code from the arguments; cateCode falls back to it when the selected tag is
     * tapped again.
     */
    private String type;

    /**
     * Shortcut that keeps the tag row enabled.
     */
    public static IndexChildFragment newInstance(String type) {
        return newInstance(false, type);
    }

    /**
     * Values travel in the arguments Bundle, which Android restores when it recreates the
     * fragment; onCreate reads them back.
     */
    public static IndexChildFragment newInstance(boolean hideTagRv, String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putBoolean("hideTagRv", hideTagRv);

        IndexChildFragment fragment = new IndexChildFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null and cateCode keeps its initial value.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            hideTagRv = getArguments().getBoolean("hideTagRv", false);
            // Before any tag is chosen, requests use the base category.
            cateCode = type;
        }
    }

    @Override
    protected IndexChildPresenterImpl createPresenter() {
        // The presenter receives this fragment as its view and reports results through the view
        // callbacks further down.
        return new IndexChildPresenterImpl(this);
    }

    @Override
    protected void requestApi() {
        // Retry entry point for the three status panels. It shows the full-screen loading state,
        // then restarts from page 1 with the current cateCode.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        // The adapters are built around these same list instances, and every later update mutates
        // them in place and then notifies. Replacing either list would disconnect it from its
        // adapter.
        listData = new ArrayList<>();
        tagData = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // Views are looked up first because every following step configures them.
        initFindViewById(view);
        initRefreshView();    //下拉刷新
        initRecyclerView();
        initTagRecyclerView();
        // The feed list gets two separate scroll listeners: one for image loading and one for the
        // scroll-distance callback.
        initGlideOptimize();
        initScrollView();
    }

    /**
     * 初始化控件
     *
     * @param view rootView
     */
    private void initFindViewById(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTagRecyclerView = view.findViewById(R.id.tag_recycler_view);

        rlNoData = view.findViewById(R.id.rl_no_data);
        rlErrorData = view.findViewById(R.id.rl_error_data);
        rlSetNetwork = view.findViewById(R.id.rl_set_network);
    }

    @Override
    public void initListener() {
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // All three panels share this listener, so a tap on any of them retries through
                // requestApi.
                requestApi();
            }
        };

        rlNoData.setOnClickListener(listener);
        rlSetNetwork.setOnClickListener(listener);
        rlErrorData.setOnClickListener(listener);

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load when the fragment is lazily initialised; unlike requestApi, it does not show
        // the full-screen loading state.
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        page = 1;
        getData();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads page 1 of the current cateCode. Offline, it only closes the
            // header after 500 ms and leaves the rows unchanged.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                //设置数据刷新完毕
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                //设置数据加载完毕
                mSwipeRefreshLayout.finishLoadMore();
                // Before paging, cateCode is re-read from the selected tag so the next page comes
                // from the same category as the rows on screen. With no selected tag, the previous
                // cateCode is kept.
                if (tagData != null && tagData.size() > 0) {
                    for (int j = 0; j < tagData.size(); j++) {
                        if (tagData.get(j).isSelect()) {
                            cateCode = tagData.get(j).getCode();
                            break;
                        }
                    }
                }
                // Example: after page 1 of a tag has loaded, this requests page 2 with that tag's
                // code, and setSuccessDataView appends its rows.
                page++;
                getData();
            } else {
                //设置数据加载完毕
                mSwipeRefreshLayout.finishLoadMore(500);
                //数据加载完毕,并且有更多数据的状态
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The row adapter shares listData, so rows added by setNewsList appear after
        // notifyDataSetChanged.
        adapter = new IndexChildNetAdapter(listData);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The bounds check stops a stale position from reading outside listData, for example
            // after a refresh has cleared it.
            if (listData.size() > position && position >= 0) {
                IndexChildBean bean = listData.get(position);
                Bundle bundle = new Bundle();
                Map<String, String> map = new HashMap<>();
                // The item types are those set by setNewsList. Types 0 to 3 open the article page,
                // 4 opens the video screen, and 25 to 29 are ad rows; any other type does nothing.
                switch (bean.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        map.put("newId", bean.getListBean().getId());
                        // The article page is a local HTML asset whose URL HtmlUtils builds from
                        // the asset path and the newId entry in the map. The id is also passed on
                        // its own.
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map));
                        bundle.putString("id", bean.getListBean().getId() + "");
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    case 4:
                        // Each value is concatenated onto an empty string, so a null field arrives
                        // as the text "null" rather than as a null argument.
                        SkipToActivityUitls.skipToVideo("" + bean.getListBean().getId(),
                                "" + bean.getListBean().getWifi_rel_video(),
                                "" + bean.getListBean().getRel_video(),
                                "" + bean.getListBean().getCover(),
                                "" + bean.getListBean().getTitle(),
                                "" + bean.getListBean().getSize_msg());
                        break;
                    case 25://一级广告
                    case 26://轮播广告
                    case 27://小尺寸广告
                    case 28://图片广告
                    case 29://视频广告
                        String out_url = bean.getListBean().getOut_url();
                        int out_type = bean.getListBean().getOut_type();
                        // out_type 1 opens the link in the in-app web view titled with the row
                        // title. out_type 2 hands it to an external app through a VIEW intent, and
                        // any other value does nothing.
                        if (out_type == 1) {
                            ARouter.getInstance()
                                    .build("/base/webview")
                                    .withString("url", out_url)
                                    .withString("title", bean.getListBean().getTitle() + "")
                                    .navigation();
                        } else if (out_type == 2) {//跳转到外部浏览器
                            // startActivity throws when no app can handle the URI, for example a
                            // malformed link. Catching the exception turns such a click into a
                            // no-op.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_uri_browsers = Uri.parse(out_url);
                                intent.setData(content_uri_browsers);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        });
    }

    private void initTagRecyclerView() {
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        // The tag click handler calls smoothScrollToPosition on this manager directly, so it is
        // kept in a local variable the lambda captures.
        mTagRecyclerView.setLayoutManager(linearLayoutManager);

        tagAdapter = new IndexChildTagAdapter(R.layout.view_index_tag, tagData);
        mTagRecyclerView.setAdapter(tagAdapter);

        // Sizes are converted from dp to pixels once here and captured by the decoration below.
        int rightAndLeft = SizeUtils.dp2px(16);
        int space = SizeUtils.dp2px(6);
        int topAndBottom = SizeUtils.dp2px(12);

        //设置间距
        mTagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {//通过outRect，来规定一个itemView所占的矩形范围
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager manager = parent.getLayoutManager();

                if (adapter != null && manager != null) {
                    // The first tag gets 16 dp on its left and the last gets 16 dp on its right.
                    // Every other side gets 6 dp, so neighbouring tags are 12 dp apart, and every
                    // tag has 12 dp above and below.
                    if (position == 0) {
                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else {
                        // The size check keeps a position beyond the data from counting as the
                        // last tag. A lone tag takes only the position 0 branch, giving 16 dp left
                        // and 6 dp right.
                        if (tagAdapter.getData().size() > position
                                && position == tagAdapter.getData().size() - 1) {//最后一个
                            outRect.left = space;
                            outRect.right = rightAndLeft;
                        } else {
                            outRect.left = space;
                            outRect.right = space;
                        }
                    }
                    outRect.top = topAndBottom;
                    outRect.bottom = topAndBottom;
                }
            }
        });

        tagAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (tagAdapter.getData().size() > position
                    && position >= 0) {
                // Tapping a tag toggles it and deselects all others. Selecting sets cateCode to
                // the tag's code. Tapping the selected tag again deselects it and restores the
                // base type, so the list returns to the whole category.
                IndexIndexBean.ChildCateBean bean = tagData.get(position);
                boolean isClick;
                for (int j = 0; j < tagData.size(); j++) {

                    if (j == position) {
                        isClick = bean.isSelect();
                        bean.setSelect(!isClick);
                        if (isClick) {
                            cateCode = type;
                        } else {
                            cateCode = bean.getCode();
                        }
                    } else {
                        tagData.get(j).setSelect(false);
                    }
                }
                //刷新数据
                tagAdapter.notifyDataSetChanged();
                RecyclerView.State state = new RecyclerView.State();
                // The tapped tag is smooth-scrolled into view in the tag row.
                linearLayoutManager.smoothScrollToPosition(mTagRecyclerView, state, position);

                // The list is then reloaded for the new cateCode, either through the auto-refresh
                // header or a direct page-1 request.
                scrollToTop();
            }
        });
    }

    /**
     * Glide加载在RecyclerView滚动监听中的优化
     */
    private void initGlideOptimize() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both branches pause image requests while the list moves and resume them when it
                // stops. Only the API 17+ branch also returns early when the fragment is detached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    boolean isDestroy = isDetached() || activity == null || activity.isFinishing();
                    if (isDestroy) {
                        return;
                    }
                    // RecyclerView.SCROLL_STATE_IDLE and AbsListView's SCROLL_STATE_IDLE are both
                    // 0, so this comparison matches the list's idle state.
                    if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        Glide.with(IndexChildFragment.this).resumeRequests();
                    } else {
                        Glide.with(IndexChildFragment.this).pauseRequests();
                    }
                } else {
                    boolean isDestroy = activity == null || activity.isFinishing();
                    if (isDestroy) {
                        return;
                    }
                    if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        Glide.with(IndexChildFragment.this).resumeRequests();
                    } else {
                        Glide.with(IndexChildFragment.this).pauseRequests();
                    }
                }
            }
        });
    }


    /**
     * Receiver of the scroll state, set by the host through setListener. While it is null, no
     * scroll distance is computed.
     */
    SendListener listener;

    /**
     * 初始化上下滚动监听 --- 滚动距离超过一屏时通知监听者切换状态
     */
    private void initScrollView() {
        // Screen height in pixels, read once. It is the threshold between the two listener states.
        int total = SysUtils.getScreenHeight(activity);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listener != null) {
                    int y = getScrollDistance();
                    LogUtils.d("initScrollListener", "滑动-----" + y);
                    // This runs on every scroll event, so the listener gets repeated calls, not
                    // only state changes. Example: with a 2000 px screen, a distance of 1800 calls
                    // changeToIndex and 2100 calls changeToTop.
                    if (y <= total) {
                        listener.changeToIndex();
                    } else {
                        listener.changeToTop();
                    }
                }
            }
        });
    }

    /**
     * 获取RecyclerView 滚动的y轴距离
     *
     * @return 滚动距离
     */
    public int getScrollDistance() {
        if (mRecyclerView.getLayoutManager() != null
                && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();// 第一个可见位置
            View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            int itemHeight = 0;
            if (firstVisibleView != null) {
                itemHeight = firstVisibleView.getHeight();
                // Estimates the distance by assuming every row above has the height of the first
                // visible one. Example: position 5, height 300 px and top -120 give 5 * 300 -
                // (-120) = 1620.
                return firstVisibleItemPosition * itemHeight - firstVisibleView.getTop();
            }
            // Returns 0 when the first visible row has no view, for example before any rows are
            // laid out.
            return 0;
        } else {
            return 0;
        }
    }


    /**
     * 回到顶部
     */
    public void scrollToTop() {
        LogUtils.d("回到顶部");
        //判断是否已经加载过数据
        if (adapter != null && adapter.getData().size() > 0) {//直接设置到顶部
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }

            //结束上拉加载
            mSwipeRefreshLayout.finishLoadMore();
            //顶部刷新状态
            mSwipeRefreshLayout.autoRefresh();
        } else {
            page = 1;
            getData();
        }

    }


    /**
     * 网络请求
     */
    private void getData() {
        // The request is skipped while the presenter does not exist. Results come back through the
        // view callbacks below.
        if (mPresenter != null) {
            mPresenter.getIndexChildData(cateCode, page);
        }
    }

    public void setListener(SendListener listener) {
        // The host registers here to follow the scroll state computed in initScrollView.
        this.listener = listener;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();

        // Ends every loading indicator together: the status layout's loading view, the load-more
        // footer and the refresh header. The null checks allow a call before the views are set up.
        if (statusLayoutManager != null)
            statusLayoutManager.goneLoading();

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            //结束下拉刷新
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setSuccessDataView(IndexBigVBean bean) {

    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean bean) {

    }

    /**
     * The first page replaces the rows, and fills the tags once unless they are hidden; a later
     * page appends its rows.
     */
    @Override
    public void setSuccessDataView(IndexIndexBean bean) {
        // Clearing before adding keeps a refresh from mixing old and new rows. Tags are only added
        // while tagData is empty, so later refreshes keep the first tag list and the user's
        // selection.
        if (page == 1) {
            listData.clear();
            if (!hideTagRv && tagData.isEmpty() && bean.getChildCate() != null) {
                tagData.addAll(bean.getChildCate());
                tagAdapter.notifyDataSetChanged();
            }
        }
        if (bean.getList() != null) {
            setNewsList(bean.getList());
        }
        // Emptiness is judged on the whole list, not on this response, so a later page with no
        // rows keeps the existing rows shown.
        if (listData.isEmpty()) {
            setEmptyView();
        } else {
            showContentView();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 转换实体
     */
    private void setNewsList(List<IndexIndexBean.ListBean> list) {
        // Rows are appended in server order. Non-ad rows keep their server type. Ads with type 0
        // become 28 and type 1 become 29; other ads map adType 0, 1 and 2 to 26, 27 and 25. An ad
        // with any other adType is dropped.
        for (int i = 0; i < list.size(); i++) {
            // The flag is compared as text, so only the exact string "1" marks an ad; null or any
            // other value counts as an ordinary row.
            boolean isAd = "1".equals(list.get(i).getIsAd());
            int type = list.get(i).getType();
            int adType = list.get(i).getAdType();
            if (isAd) {//广告
                if (type == 0) {//图片广告
                    IndexChildBean indexNewsBean = new IndexChildBean();
                    indexNewsBean.setItemType(28);
                    indexNewsBean.setListBean(list.get(i));
                    listData.add(indexNewsBean);
                } else if (type == 1) {//视频广告
                    IndexChildBean indexNewsBean = new IndexChildBean();
                    indexNewsBean.setItemType(29);
                    indexNewsBean.setListBean(list.get(i));
                    listData.add(indexNewsBean);
                } else {
                    switch (adType) {
                        case 0://轮播广告
                            IndexChildBean indexNewsBean = new IndexChildBean();
                            indexNewsBean.setItemType(26);
                            indexNewsBean.setListBean(list.get(i));
                            listData.add(indexNewsBean);
                            break;
                        case 1://小尺寸广告
                            IndexChildBean indexAd1 = new IndexChildBean();
                            indexAd1.setItemType(27);
                            indexAd1.setListBean(list.get(i));
                            listData.add(indexAd1);
                            break;
                        case 2://一级广告
                            IndexChildBean indexAd2 = new IndexChildBean();
                            indexAd2.setItemType(25);
                            indexAd2.setListBean(list.get(i));
                            listData.add(indexAd2);
                            break;
                    }
                }
            } else {//非广告
                IndexChildBean indexNewsBean = new IndexChildBean();
                indexNewsBean.setItemType(type);
                indexNewsBean.setListBean(list.get(i));
                listData.add(indexNewsBean);
            }
        }
    }

    private void showContentView() {
        // Shows the list and hides all three panels; setSuccessDataView calls it whenever listData
        // has rows.
        statusLayoutManager.showContent();
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        rlErrorData.setVisibility(View.GONE);
        rlSetNetwork.setVisibility(View.GONE);
    }

    @Override
    public void setEmptyView() {
        // Only a first-page load shows the no-data panel; on later pages the rows already on
        // screen stay.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mRecyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
            rlErrorData.setVisibility(View.GONE);
            rlSetNetwork.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mRecyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.GONE);
            // Online failures show the error panel and offline ones the network panel; both retry
            // through requestApi.
            if (NetworkUtils.isConnected()) {
                rlErrorData.setVisibility(View.VISIBLE);
                rlSetNetwork.setVisibility(View.GONE);
            } else {
                rlErrorData.setVisibility(View.GONE);
                rlSetNetwork.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        if (eventMessage != null) {
            switch (eventMessage.getCode()) {
                case 2:
                    page = 1;
                    getData();
                    break;
            }
        }
    }

    @Override
    public void delFinish() {

    }

    @Override
    public void focusFinish(FocusBean bean) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_child_view;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts in to event bus registration, which onMainThreadPsSuccess needs in order to receive
        // events.
        return true;
    }

}
