/*
 * Shows one category's short videos as a paged, two-column staggered grid loaded through a
 * presenter. requestApi resets page to 1 and calls the presenter, and indexRecommendSuccessfully
 * receives the result. On the first page it clears the list, then appends and stores the server's
 * next page number, which the next load-more request uses. dismissLoading ends whichever refresh
 * or load-more animation is running. Item clicks open either an ad target or the detail route with
 * the serialized list. EventBus messages patch attention and comment fields in place, and scroll
 * listeners pause Glide and report scroll depth to an optional SendListener.
 */
package com.mirifen.app.fragment.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.common.VideoPubuAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.interfaces.contract.VideoChildFragmentContainer;
import com.mirifen.app.interfaces.presenter.VideoChldFragmentPresenterImpl;
import com.mirifen.app.utils.YiLuYcRedPointUtil;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoChildFragment
        extends BaseStateMVPFragment<VideoChildFragmentContainer.IVideoChildFragmentView, VideoChldFragmentPresenterImpl>
        implements VideoChildFragmentContainer.IVideoChildFragmentView<ShortVideoDetailBean> {

    /**
     * Returned by getPageSize; the list code here never uses it to decide paging, which follows
     * the server's next page value instead.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * The same list object is passed to VideoPubuAdapter and indexed by position in the click
     * handler, so every change here is followed by an adapter notify call.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> listBeans = new ArrayList<>();
    private BoCaiRecyclerView videos_recycler_view;
    private VideoPubuAdapter videoPubuAdapter;
    /**
     * 1 or 0 both count as the first page; after each response this holds the server's next page,
     * where 0 means there are no more pages.
     */
    private int page = 1;
    /**
     * Defaults to 0; it is sent to the presenter and the detail screen, and the value 1 also makes
     * first-page loads record the category's last refresh time.
     */
    private int type = 0;
    private String cateCode;

    public static VideoChildFragment getInstance(String cateCode) {
        // The one-argument form always uses type 0.
        return getInstance(0, cateCode);
    }

    public static VideoChildFragment getInstance(int type, String cateCode) {
        VideoChildFragment fragment = new VideoChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateCode", cateCode);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(Bundle bundle) {
        // The fields are read as soon as arguments are set, so cateCode and type are ready before
        // any view callback; a null bundle leaves the defaults.
        super.setArguments(bundle);
        if (bundle != null) {
            cateCode = bundle.getString("cateCode");
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected VideoChldFragmentPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new VideoChldFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load waits until the fragment's lazy init rather than running at creation.
        requestApi();
    }

    @Override
    public void indexRecommendSuccessfully(ShortVideoDetailBean bean) {
        if (bean != null) {
            if (bean.getList() != null) {
                // A fresh load replaces the list. For example, a pull-to-refresh sets page to 1,
                // so old items are dropped before the new ones are added.
                if (page == 1 || page == 0) {
                    // 更新该分类的最后刷新时间并清除之前的数据
                    if (this.type == 1) {
                        YiLuYcRedPointUtil.updateLocalRefreshTime(cateCode, bean.getLastVisitTime());
                    }
                    listBeans.clear(); //先清除所有数据
                    // The clear is announced before the range insert below, so the adapter never
                    // holds positions for removed items.
                    videoPubuAdapter.notifyDataSetChanged();
                }

                int oldDataSize = listBeans.size();
                if (bean.getList() != null) {
                    listBeans.addAll(bean.getList());
                }
                int newDataSize = listBeans.size();
                // Only the appended span is announced. For example, with 10 items held and 10
                // received, notifyItemRangeInserted(10, 10) is called; an empty response skips it.
                if (oldDataSize < newDataSize) {
                    videoPubuAdapter.notifyItemRangeInserted(oldDataSize, newDataSize - oldDataSize);
                }

                // An empty result shows the empty view, and any items show the content.
                if (listBeans.size() == 0){
                    statusLayoutManager.showEmptyData();
                }else {
                    statusLayoutManager.showContent();
                }
            }

            // Paging info is applied even when the list is null. A next page of 0 closes
            // load-more, and any other value re-enables it after an earlier no-more-data state.
            if (bean.getPage() != null) {
                this.page = bean.getPage().getNextPage();
                // 是否有下一页,如果是0那么就是最后一页
                if (bean.getPage().getNextPage() == 0) {
                    videos_recycler_view.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    videos_recycler_view.getmBaseRefreshLayout().setNoMoreData(false);
                }
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // A failure on the first page swaps in an error view, choosing the network error view when
        // offline. A failure on a later page keeps the shown items and only toasts the message.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        } else {
            BaseToast.showRoundRectToast(errorMsg);
        }
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getCateCode() {
        return this.cateCode;
    }

    @Override
    public void dismissLoading() {
        // Both the refresh and the load-more are finished, since the caller may have come from
        // either gesture.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        videos_recycler_view.getmBaseRefreshLayout().finishRefresh();
        videos_recycler_view.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    protected void requestApi() {
        // The page is reset before the request so that the response is handled as a first page and
        // replaces the list.
        page = 1;
        mPresenter.handleIndexRecommend(type);
    }

    @Override
    public void initView(View view) {
        videos_recycler_view = view.findViewById(R.id.videos_recycler_view);

        videos_recycler_view.getmBaseRefreshLayout().setBackgroundColor(getResources().getColor(R.color.transparent));
        // Adds the spacing between grid cells.
        videos_recycler_view.addItemDecoration(new SpaceViewItemLine(0,
                SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1.0f), true));

        // A two-column vertical grid; getScrollDistance divides positions by 2 because of this
        // span count.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        videos_recycler_view.getRecyclerView().setLayoutManager(staggeredGridLayoutManager);

        initAdapter();
        initScrollView();
    }

    private void initAdapter() {
        videoPubuAdapter = new VideoPubuAdapter(R.layout.video_pubu_recycler_item, listBeans, 1);
        videoPubuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes listBeans directly, the list the adapter displays.
                ShortVideoDetailBean.ListBean bean = listBeans.get(position);
                if (bean == null) {
                    return;
                }

                // 广告跳转处理
                if (bean.getIsAd() == 1 && bean.getAdDic() != null && bean.getAdDic().getAdType() == 0) {
                    String url = bean.getAdDic().getUrl();
                    int out_type = bean.getAdDic().getOut_type();
                    String title = bean.getAdDic().getTitle();
                    if (!TextUtils.isEmpty(url)) {
                        if (out_type == 1) {
                            // out_type 1 opens the in-app web view route with the ad title.
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", url)
                                    .withString("title", title)
                                    .navigation(activity);
                        } else if (out_type == 2) {
                            // out_type 2 hands the url to an external app via ACTION_VIEW; a
                            // failure such as no app handling it is only logged.
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent .setData(Uri.parse(url));
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }

                // The detail route receives the whole loaded list as JSON, together with the
                // clicked index, the stored next page and the fragment type.
                ARouter.getInstance().build("/video/short_video_detail").withString("id", bean.getId())
                        .withString("content_card", "index_video")
                        .withString("category_id", cateCode)
                        .withString("list", new Gson().toJson(listBeans))
                        .withInt("currentIndex", position)
                        .withInt("currentPage", page)
                        .withInt("fromType", type)
                        .withString("path", "video/index")
                        .navigation();
            }
        });
        videos_recycler_view.setAdapter(videoPubuAdapter);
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
                // Unlike refresh, this does not reset page, so the request uses the next page
                // stored from the last response.
                mPresenter.handleIndexRecommend(type);
            }
        });

        videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 停止滚动时恢复图片加载，滚动中暂停；4.2及以上额外检查是否已分离
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(VideoChildFragment.this).resumeRequests();
                        } else {
                            Glide.with(VideoChildFragment.this).pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(VideoChildFragment.this).resumeRequests();
                        } else {
                            Glide.with(VideoChildFragment.this).pauseRequests();
                        }
                    }
                }
            }

        });
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Turns on EventBus registration for this fragment, so onMainThreadPsSuccess receives
        // posted messages.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //此注解用于表明这个方法是用于在主线程中消费生产的事件
    public void onMainThreadPsSuccess(EventMessage event) {
        //主线程处理消息
        if (event == null) {
            return;
        }
        // Only "mes_success" messages are handled. Code 22 carries a follow-state change, code 24
        // a comment count, and other codes are ignored.
        if (TextUtils.equals("mes_success", event.getFlag())) {
            int code = event.getCode();
            switch (code) {
                case 22:
                    if (event.getEvent() instanceof AttentionAttSellerBean) {
                        AttentionAttSellerBean attbean = (AttentionAttSellerBean) event.getEvent();
                        // Every loaded video by the same author is updated, since one author can
                        // appear several times; there is no break.
                        for (ShortVideoDetailBean.ListBean bean : listBeans) {
                            if (TextUtils.equals(attbean.getAuthor_id(), bean.getAuthor_id())) {
                                bean.setIs_attention(attbean.getIs_att());
                            }
                        }
                    }
                    break;
                case 24: //视频评论消息
                    if (event.getEvent() instanceof ShortVideoDetailBean.ListBean) {
                        ShortVideoDetailBean.ListBean videoBean = (ShortVideoDetailBean.ListBean) event.getEvent();
                        for (ShortVideoDetailBean.ListBean bean : listBeans) {
                            // This loop stops at the first matching id, so only one item is
                            // updated.
                            if (TextUtils.equals(videoBean.getId(), bean.getId())) {
                                bean.setComments(videoBean.getComments());
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * An optional receiver for scroll-depth changes, set through setListener; while it is null the
     * scroll callback does nothing.
     */
    SendListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_child_layout;
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {

    }

    private void initScrollView() {
        // The screen height is read once at setup and used as the threshold for the whole session.
        int height = SysUtils.getScreenHeight(activity);

        videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (listener != null) {
                    int scrollDistance = getScrollDistance();
                    LogUtils.d("initScrollListener", "滑动-----" + scrollDistance);
                    // Within one screen height of the top, changeToIndex is called; beyond it,
                    // changeToTop is called. Either call repeats on every scroll event.
                    if (scrollDistance <= height) {
                        listener.changeToIndex();
                    } else {
                        listener.changeToTop();
                    }
                }
            }

        });
    }

    /**
     * Estimates the vertical scroll offset from the first visible item in span 0. Rows above equal
     * position / 2, and each row is assumed to share that item's height; subtracting its top adds
     * the part already scrolled off. For example, position 6, height 300 and top -120 give 3 * 300
     * + 120 = 1020. It returns 0 with no layout manager or no view for that position.
     */
    public int getScrollDistance() {
        if (videos_recycler_view.getLayoutManager() == null) {
            return 0;
        }

        int scrollYDistance = 0;
        if (videos_recycler_view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) videos_recycler_view.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPositions(null)[0];
            View firstVisiableChildView = layoutManager.findViewByPosition(position);
            int itemHeight = 0;
            if (firstVisiableChildView != null) {
                itemHeight = firstVisiableChildView.getHeight();
                scrollYDistance = (position / 2) * itemHeight - firstVisiableChildView.getTop();
            }
        }
        return scrollYDistance;
    }

    // 回到顶部
    public void scrollToTop() {
        LogUtils.d("回到顶部");

        // With nothing loaded there is nothing to scroll, so this only reloads from the first
        // page.
        if (videoPubuAdapter == null || videoPubuAdapter.getData().size() <= 0) {
            page = 1;
            requestApi();
            return;
        }

        RecyclerView.LayoutManager layoutManager = videos_recycler_view.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager mlayoutManager = (StaggeredGridLayoutManager) videos_recycler_view.getLayoutManager();
                // Jumps to position 0 without animation.
                mlayoutManager.scrollToPosition(0);
            }
        }
        // Ends any pending load-more before autoRefresh starts the layout's refresh, which runs
        // the onRefresh listener and so calls requestApi.
        videos_recycler_view.getmBaseRefreshLayout().finishLoadMore();
        videos_recycler_view.getmBaseRefreshLayout().autoRefresh();
    }

}
