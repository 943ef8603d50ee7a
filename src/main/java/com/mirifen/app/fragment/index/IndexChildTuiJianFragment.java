/*
 * Shows the recommended home feed as a paged RecyclerView with pull-to-refresh and load-more.
 * getData asks the presenter for the current page. The presenter's callbacks (setSuccessDataView,
 * setEmptyView, showNetWorkFailedStatus) then rebuild or extend listData, the list the adapter
 * shares, and store the response's next page for the following request, where 0 ends paging. Taps
 * are routed by item type to article, video, ad or car-filter screens. Scrolling pauses image
 * loading and tells a SendListener whether the list is past one screen height. Refresh,
 * scrollToTop and an EventBus message with code 2 also reload page 1.
 */
package com.mirifen.app.fragment.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.adapter.index.IndexChildNetAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.index.IndexChildBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.interfaces.contract.IndexChildTuiJianContract;
import com.mirifen.app.interfaces.presenter.IndexChildTuiJianPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.YiLuYcRedPointUtil;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Feed fragment that acts as both the MVP view for IndexIndexBean responses and the owner of the
 * adapter and its click routing.
 */
@Deprecated
public class IndexChildTuiJianFragment extends BaseStateMVPFragment<IndexChildTuiJianContract.IIndexChildTuiJianView, IndexChildTuiJianPresenterImpl> implements IndexChildTuiJianContract.IIndexChildTuiJianView<IndexIndexBean> {


    private SmartRefreshLayout mSwipeRefreshLayout;

    private RecyclerView mRecyclerView;

    /**
     * Page number sent on the next request: 1 means the first page, so headers are rebuilt. After
     * each response it holds the server's next page, and 0 means no more pages remain.
     */
    private int page = 1;

    /**
     * Created in initRecyclerView, so it stays null until the view exists; the lifecycle callbacks
     * check for that.
     */
    private IndexChildNetAdapter adapter;



    private String type;

    /**
     * The same instance is handed to the adapter, so rows appear only after this list is changed
     * and the adapter is notified.
     */
    private ArrayList<IndexChildBean> listData;

    /**
     * Gets notified of the scroll position on every scroll event; nothing is sent while it is
     * null.
     */
    SendListener listener;


    /**
     * Puts the type under the "type" argument key, which onCreate reads back; any other way of
     * creating the fragment leaves type null.
     */
    public static IndexChildTuiJianFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        IndexChildTuiJianFragment indexTuiJianFragment = new IndexChildTuiJianFragment();
        indexTuiJianFragment.setArguments(bundle);
        return indexTuiJianFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The adapter receives pause, resume and destroy in step with the fragment, but only after
        // initRecyclerView has created it.
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestory();
        }
    }


    @Override
    protected IndexChildTuiJianPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep this fragment alive after
        // it is destroyed.
        return new IndexChildTuiJianPresenterImpl(new WeakReference<>(this));
    }


    @Override
    protected void requestApi() {
        // Shows the full-screen loading state and restarts from page 1, so setSuccessDataView
        // clears and rebuilds the list.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        // initRecyclerView passes this list to the adapter, so it must exist before initView runs.
        listData = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // Both views must be found before the init methods below, because each of them
        // dereferences one of these fields.
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
        initScrollView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_child_view;
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexTuijianFragment");
        // The first lazy load starts at page 1, so the headers and the first news page are built
        // together.
        page = 1;
        getData();
    }

    @Override
    public void initListener() {

    }

    /**
     * 刷新加载更多
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1 only when online; offline, the header closes after 500
            // ms and the current list stays.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer keeps loading until the response, so no second load-more starts.
                // The list is then extended in setSuccessDataView.
                getData();
            } else {
                // Offline, the footer closes after 500 ms and the no-more-data flag is cleared, so
                // the user can pull to load more again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void getData() {
        // With no presenter, nothing is requested and the refresh or loading indicators stay until
        // something else dismisses them.
        if (mPresenter != null) {
            LogUtils.d("加载数据" + page);
            // The current page value decides whether the response replaces the list (1) or is
            // appended to it (>1).
            mPresenter.getIndexChildTuiJianData(page);
        }
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new IndexChildNetAdapter(listData);
        mRecyclerView.setAdapter(adapter);
        // Keeps the list from taking touch focus, then asks for plain focus.
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Ignores positions outside listData, e.g. a tap delivered while the list is being
            // cleared for a refresh.
            if (listData.size() > position && position >= 0) {
                IndexChildBean bean = listData.get(position);
                switch (bean.getItemType()) {
                    // Item types 0 to 3 are the non-ad news types that setNewsList copies straight
                    // from the server's type field. All of them open the article screen.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        Bundle bundle = new Bundle();
                        Map<String, String> map = new HashMap<>();
                        map.put("newId", bean.getListBean().getId());
                        // Builds the article page URL from the bundled asset page, adding the item
                        // id as the newId parameter.
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map));
                        bundle.putString("id", "" + bean.getListBean().getId());
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    case 4://视频
                        // Each field is joined to "" so that null values reach the video screen as
                        // the text "null" instead of null.
                        SkipToActivityUitls.skipToVideo("" + bean.getListBean().getId(),
                                "" + bean.getListBean().getWifi_rel_video(), "" + bean.getListBean().getRel_video(), ""
                                        + bean.getListBean().getCover(),
                                "" + bean.getListBean().getTitle(), "" + bean.getListBean().getSize_msg());
                        break;
                    // Types 25 to 29 are the ad types that setNewsList assigns. The click uses
                    // only out_type: 1 opens the in-app webview with the ad title, 2 hands the URL
                    // to the system, and any other value does nothing.
                    case 25://广告
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                        String out_url = bean.getListBean().getOut_url();
                        int out_type = bean.getListBean().getOut_type();
                        if (out_type == 1) {
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", out_url)
                                    .withString("title",bean.getListBean().getTitle()+"")
                                    .navigation();
                        } else if (out_type == 2) {
                            // If no app can handle the URL or it cannot be parsed, startActivity
                            // throws. The exception is caught here so the tap does nothing instead
                            // of crashing.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(out_url));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                }
            }

        });

        // Handles taps inside the recommendation header rows. The map's "type" key picks the
        // filter to build, and a missing type is ignored.
        adapter.setmOnTuiJianItemOnClickListener(map -> {

            String clickType = map.get("type");
            if (clickType == null) {
                return;
            }
            switch (clickType) {
                case "price":
                    // The key joins min and max with an underscore. For example, min 10 and max 20
                    // give "10_20". "0_0" adds no price filter, so the result screen opens with an
                    // empty filter list.
                    String key = map.get("min") + "_" + map.get("max");
                    List<LBean> lbs = new ArrayList<>();
                    LBean lb = new LBean();
                    lb.setT("price");
                    lb.setV(key);
                    lb.setN(map.get("text"));
                    if (!key.equals("0_0")) {
                        lbs.add(lb);
                    }
                    // All filter taps pass 333 as the last argument; only "more" passes 222.
                    SkipToActivityUitls.skipToSelectCarResult((Serializable) lbs, new ArrayList(), 0, 333);
                    break;
                case "level":
                    String[] value = map.get("value").split("\\|");
                    List<LBean> lbs1 = new ArrayList<>();
                    // A single level value becomes one filter labelled by "text". Several values
                    // are paired with the labels in "value2" by index.
                    if (value.length == 1) {
                        LBean lb1 = new LBean();
                        lb1.setT("level");
                        lb1.setV(value[0]);
                        lb1.setN(map.get("text"));
                        lbs1.add(lb1);
                    } else {
                        String[] text = map.get("value2").split("\\|");
                        // If the value and label counts differ, no level filter is added. Labels
                        // equal to "不限" are skipped. For example, value "1|2" with value2 "不限|SUV"
                        // yields only the filter for 2.
                        if (text.length == value.length) {
                            for (int i = 0; i < value.length; i++) {
                                LBean lb12 = new LBean();
                                lb12.setT("level");
                                lb12.setV(value[i]);
                                lb12.setN(text[i]);
                                if (!text[i].equals("不限")) {
                                    lbs1.add(lb12);
                                }
                            }
                        }
                    }

                    SkipToActivityUitls.skipToSelectCarResult((Serializable) lbs1, new ArrayList(), 0, 333);
                    break;
                case "pbid":
                    List<LBean> lbs2 = new ArrayList<>();
                    List<LBean> brands = new ArrayList<>();
                    // The same brand LBean is passed as both the filter list and the brand list.
                    LBean lb2 = new LBean();
                    lb2.setT("pbid");
                    lb2.setV(map.get("pbid"));
                    lb2.setN(map.get("name"));
                    lb2.setPbid(map.get("pbid"));
                    lbs2.add(lb2);
                    brands.add(lb2);
                    SkipToActivityUitls.skipToSelectCarResult((Serializable) lbs2, (Serializable) brands, 0, 333);
                    break;
                case "more":
                    // "more" opens the result screen with no filters at all.
                    SkipToActivityUitls.skipToSelectCarResult(new ArrayList(), new ArrayList(), 0, 222);
                    break;
                default:
                    break;
            }


        });
    }

    private void initGlideOptimize() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On API 17 and above, the fragment's detached state is also checked. Below that,
                // only the activity state is checked before Glide.with is called.
                if (Build.VERSION.SDK_INT >= 17) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        // Image loads stay paused for the whole of a drag or fling and resume only
                        // when scrolling stops.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //停止滑动
                            Glide.with(IndexChildTuiJianFragment.this).resumeRequests();
                        } else {
                            Glide.with(IndexChildTuiJianFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //停止滑动
                            Glide.with(IndexChildTuiJianFragment.this).resumeRequests();
                        } else {
                            Glide.with(IndexChildTuiJianFragment.this).pauseRequests();
                        }
                    }
                }
            }
        });
    }


    // 按滑动距离是否超过一屏通知切换首页/置顶状态
    private void initScrollView() {
        // The screen height is read once at setup and used as the one-screen threshold for every
        // later scroll event.
        int total = SysUtils.getScreenHeight(activity);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listener != null) {
                    int d = getScrollDistance();
                    LogUtils.d("initScrollListener", "滑动-----" + d);
                    // At or within one screen height the listener is told to show the home state;
                    // beyond it, the top state. Both calls repeat on every scroll event.
                    if (d <= total) {
                        listener.changeToIndex();
                    } else {
                        listener.changeToTop();
                    }
                }
            }
        });
    }

    /**
     * Estimates how far the list has scrolled by treating every row above as having the height of
     * the current top row. For example, if position 3 is at the top with height 400 and top -100,
     * the result is 3*400 + 100 = 1300. It returns 0 for other layout managers or when the top
     * view is not laid out.
     */
    public int getScrollDistance() {
        if (mRecyclerView.getLayoutManager() != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int currentTopPosition = layoutManager.findFirstVisibleItemPosition();
            View top = layoutManager.findViewByPosition(currentTopPosition);
            int topHeight = 0;
            if (top != null) {
                topHeight = top.getHeight();
            }
            if (top != null) {
                return currentTopPosition * topHeight - top.getTop();
            }
        }
        return 0;
    }


    /**
     * If the list has rows, it jumps to row 0 and starts an automatic refresh, which runs the
     * refresh listener's page-1 reload. If the list is empty, it requests page 1 directly.
     */
    public void scrollToTop() {
        if (adapter != null && adapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            // Any load-more in progress is ended first, so the footer is not left spinning while
            // the refresh starts.
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.autoRefresh();
        } else {
            page = 1;
            getData();
        }
    }


    public void setListener(SendListener listener) {
        this.listener = listener;
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Ends every kind of progress at once: the base loading, the status layout's loading view, and
     * both the refresh header and the load-more footer.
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


    @Override
    public void setSuccessDataView(IndexIndexBean bean) {
        // A null response goes to setEmptyView, which shows the empty state only while page is 0
        // or 1.
        if (bean != null) {

            // The newest-time value is passed on for every non-null response, whatever the page.
            YiLuYcRedPointUtil.updateServiceDataChangeTime(bean.getOwnNewestTime());

                // On page 1 the list is cleared and rebuilt in a fixed order: top menu (type 11),
                // hot brands and searches (12), banners (14), hot news, live recommendations (5),
                // hot videos (13), then the news list. Each header section is added only when it
                // is non-empty.
                if (page == 1) {
                    listData.clear();

                    if (!TextUtils.isEmpty(bean.getAdSearchText())) {
                        // The search hint lives in the host activity's layout, not in this
                        // fragment's view, so it is looked up through the activity.
                        TextView tv_search = activity.findViewById(R.id.tv_search);
                        tv_search.setText(bean.getAdSearchText());
                    }

                    List<IndexIndexBean.TopmenuBean> topmenu = bean.getTopmenu();
                    if (topmenu != null && topmenu.size() > 0) {
                        IndexChildBean indexChildBean = new IndexChildBean();
                        indexChildBean.setItemType(11);
                        indexChildBean.setTopmenu(topmenu);
                        listData.add(indexChildBean);
                    }

                    List<IndexIndexBean.HotPbrandBean> hotPbrand = bean.getHotPbrand();
                    List<List<IndexIndexBean.HotSearchBean>> hotSearch = bean.getHotSearch();
                    // One row covers both hot brands and hot searches and is added if either one
                    // has items.
                    if (hotPbrand != null && hotPbrand.size() > 0 || hotSearch != null && hotSearch.size() > 0) {
                        IndexChildBean indexChildBean = new IndexChildBean();
                        indexChildBean.setHotPbrand(hotPbrand);
                        indexChildBean.setHotSearch(hotSearch);
                        indexChildBean.setItemType(12);
                        listData.add(indexChildBean);
                    }

                    List<IndexIndexBean.BannersBean> banners = bean.getBanners();
                    if (banners != null && banners.size() > 0) {
                        IndexChildBean indexChildBean = new IndexChildBean();
                        indexChildBean.setBanners(banners);
                        indexChildBean.setItemType(14);
                        listData.add(indexChildBean);
                    }


                    List<IndexIndexBean.ListBean> hotNews = bean.getHotNews();
                    if (hotNews != null && hotNews.size() > 0) {
                        setNewsList(hotNews);
                    }
                    LiveingBean liveRecommend = bean.getLiveRecommend();
                    if (liveRecommend != null && liveRecommend.getData() != null &&
                            liveRecommend.getData().size() > 0) {
                        IndexChildBean indexChildBean = new IndexChildBean();
                        indexChildBean.setItemType(5);
                        indexChildBean.setLiveRecommend(liveRecommend);
                        listData.add(indexChildBean);
                    }


                    List<ShortVideoDetailBean.ListBean> hotVideos = bean.getHotVideos();
                    if (hotVideos != null && hotVideos.size() > 0) {
                        IndexChildBean indexChildBean = new IndexChildBean();
                        indexChildBean.setItemType(13);
                        indexChildBean.setHotVideosBean(hotVideos);
                        listData.add(indexChildBean);
                    }
                    List<IndexIndexBean.ListBean> list = bean.getList();

                    if (list != null && list.size() > 0) {
                        setNewsList(list);
                    }

                    // The empty check runs before page is overwritten below, so page is still 1
                    // and setEmptyView does show the empty state.
                    if (listData.size() == 0) {
                        setEmptyView();
                    } else {
                        adapter.notifyDataSetChanged();
                        statusLayoutManager.showContent();
                    }
                } else if (page > 1) {
                    // Later pages append only the news list. The size before and after gives the
                    // inserted range; for example, going from 20 to 30 rows notifies 10 insertions
                    // starting at 20.
                    int lastSize = listData.size();
                    List<IndexIndexBean.ListBean> list = bean.getList();

                    if (list != null && list.size() > 0) {
                        setNewsList(list);
                    }
                    int currtentSize = listData.size();
                    if (listData.size() > 0 && currtentSize > lastSize) {
                        LogUtils.d("上拉加载数据插入数据" + lastSize + "-----" + currtentSize);
                        adapter.notifyItemRangeInserted(lastSize, currtentSize - lastSize);
                    }
                }
                // The server's next page replaces the counter. 0 marks the end and disables
                // load-more; any other value re-enables the footer.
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

    /**
     * Turns each news entry into an adapter row. Non-ads use their server type directly as the
     * item type. For ads, type 0 becomes 28 and type 1 becomes 29; otherwise adType 2, 1 and 0
     * become 25, 27 and 26.
     */
    private void setNewsList(List<IndexIndexBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            boolean isAd = "1".equals(list.get(i).getIsAd());
            int type = list.get(i).getType();
            int adType = list.get(i).getAdType();
            if (isAd) {
                IndexChildBean indexChildBean;
                switch (type) {
                    case 0:
                        indexChildBean = new IndexChildBean();
                        indexChildBean.setItemType(28);
                        indexChildBean.setListBean(list.get(i));
                        listData.add(indexChildBean);
                        break;
                    case 1:
                        indexChildBean = new IndexChildBean();
                        indexChildBean.setItemType(29);
                        indexChildBean.setListBean(list.get(i));
                        listData.add(indexChildBean);
                        break;
                    default:
                        switch (adType) {
                            case 2:
                                indexChildBean = new IndexChildBean();
                                indexChildBean.setItemType(25);
                                indexChildBean.setListBean(list.get(i));
                                listData.add(indexChildBean);
                                break;
                            case 1:
                                indexChildBean = new IndexChildBean();
                                indexChildBean.setItemType(27);
                                indexChildBean.setListBean(list.get(i));
                                listData.add(indexChildBean);
                                break;
                            case 0:
                                indexChildBean = new IndexChildBean();
                                indexChildBean.setItemType(26);
                                indexChildBean.setListBean(list.get(i));
                                listData.add(indexChildBean);
                                break;
                            // An ad whose type is neither 0 nor 1 and whose adType is outside 0 to
                            // 2 is dropped and gets no row.
                            default:
                                break;
                        }
                        break;
                }
            } else {
                IndexChildBean bean = new IndexChildBean();
                bean.setItemType(type);
                bean.setListBean(list.get(i));
                listData.add(bean);
            }
        }
    }


    @Override
    public void setEmptyView() {
        // The empty state replaces the content only for a first-page load. A failed later page
        // leaves the list already shown.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        // Network failure replaces the content only on the first page. A connected device gets the
        // generic error view, and a disconnected one gets the network error view.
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

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        // Only messages with code 2 matter here; they restart the feed from page 1 without showing
        // the loading state.
        if (message != null && message.getCode() == 2) {
            page = 1;
            getData();
        }
    }
}
