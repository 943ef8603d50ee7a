/*
 * Shows one list of news, video and ad items for a given psid, with a row of category tags above
 * it that filters the list by type. Each request goes through getData, which sends psid, page and
 * the selected tag value to the presenter's getPserNewsList; the view callbacks below take the
 * outcome. The field page holds the page to request next: 1 on a fresh load, then the server's
 * nextPage, where 0 means nothing more. Pull-to-refresh, tag clicks, scrollToTop and the retry
 * views all reset page to 1 before fetching, while load-more keeps it.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.activity.choose.ChooseResultPsActivity;
import com.mirifen.app.adapter.choose.ChooseMessageTagAdapter;
import com.mirifen.app.adapter.common.CommonListAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.choose.ChooseMessageBean;
import com.mirifen.app.bean.common.CommonListEntity;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.interfaces.contract.ChooseMessageContract;
import com.mirifen.app.interfaces.presenter.ChooseMessagePresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.CenterLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host must be a ChooseResultPsActivity, because onAttach casts the context to it. The page
 * field is shared by every fetch path, and setSuccessDataView, setEmptyView and
 * showNetWorkFailedStatus read it. They treat both 0 and 1 as a first-page load.
 */
public class ChooseMessageFragment extends BaseStateMVPFragment<ChooseMessageContract.IChooseMessageView, ChooseMessagePresenterImpl> implements ChooseMessageContract.IChooseMessageView<ChooseMessageBean> {
    private RecyclerView mTagRecyclerView;
    private ChooseMessageTagAdapter tagAdapter;
    private List<ChooseMessageBean.CategoryListBean> tagList;
    private RecyclerView mRecyclerView;
    private CommonListAdapter mAdapter;
    private List<CommonListEntity> list;
    private int page = 1;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the arguments in onCreate. It is sent with every request, and is null if the
     * fragment was built without newInstance.
     */
    private String psid;
    /**
     * Set only when a tag is tapped. While it is null or empty, getData sends no type filter.
     */
    private String type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A ClassCastException is thrown here if the fragment is attached to any other activity.
        activity = (ChooseResultPsActivity) context;
    }

    public static ChooseMessageFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        ChooseMessageFragment fragment = new ChooseMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            psid = bundle.getString("psid");
        }
    }

    @Override
    protected ChooseMessagePresenterImpl createPresenter() {
        return new ChooseMessagePresenterImpl(new WeakReference<>(this));
    }

    /**
     * Used as the retry action of the empty and error views. It restarts from page 1 and shows the
     * full-screen loading state, which dismissLoading later hides.
     */
    @Override
    protected void requestApi() {
        page = 1;
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        tagList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initHeaderView();
        //SmartRefreshLayout
        initRefreshView();
        //mRecyclerView
        initRecyclerView();
        //mTagRecyclerView
        initTagRecyclerView();
        //优化图片加载
        initGlideOptimize();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    /**
     * Runs the first fetch when the fragment is first lazily initialised, using the default page
     * of 1 and no type filter.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();
    }

    @Override
    public void initListener() {

    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mTagRecyclerView = view.findViewById(R.id.tag_recycler_view);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        // A refresh restarts from page 1, so setSuccessDataView clears the list and may rebuild
        // the tags. Without a connection it only closes the refresh header after 500 ms.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more stays open until the response; the page number already held, set
                // from the last response's next page, is what gets requested.
                getData();
            } else {
                // Offline, the footer is closed after 500 ms and the no-more-data flag is cleared
                // so that a later load-more can still fire.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });


    }

    private void initHeaderView() {

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CommonListAdapter(list);
        // Draws a divider line in base_line_c, using the 16 dp value as the inset.
        RecycleViewItemLine lineItem = new RecycleViewItemLine(
                activity,
                0,
                1,
                activity.getResources().getColor(R.color.base_line_c),
                SizeUtils.dp2px(16));

        mRecyclerView.addItemDecoration(lineItem);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LogUtils.d("------BaseQuickAdapter----" + position);
            // Guards against a stale position when the list has been cleared between layout and
            // click.
            if (list.size() > position && position >= 0) {
                CommonListEntity commonListEntity = list.get(position);
                Bundle bundle = new Bundle();
                Map<String, String> maps = new HashMap<>();
                // These cases match the item types assigned in setSuccessDataView. Types 0 to 3
                // open an article, 4 opens a video, and 5 and 25 to 29 are ad links. Any other
                // type does nothing on click.
                switch (commonListEntity.getItemType()) {
                    //文章
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        maps.clear();
                        maps.put("newId", "" + commonListEntity.getListBean().getId());
                        // The article page is a bundled asset HTML file, which receives the item
                        // id as the newId query parameter built by HtmlUtils. The id is also
                        // passed separately.
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", maps));
                        bundle.putString("id", "" + commonListEntity.getListBean().getId());
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    case 4:
                        SkipToActivityUitls.skipToVideo(
                                "" + commonListEntity.getListBean().getId(),
                                "" + commonListEntity.getListBean().getWifi_rel_video(),
                                "" + commonListEntity.getListBean().getRel_video(),
                                "" + commonListEntity.getListBean().getCover(),
                                "" + commonListEntity.getListBean().getTitle(),
                                "" + commonListEntity.getListBean().getSize_msg()
                        );
                        break;
                    //广告
                    case 5:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                        String out_url = commonListEntity.getListBean().getOut_url();
                        int out_type = commonListEntity.getListBean().getOut_type();
                        //1应用内跳转 2应用外跳转
                        if (out_type == 1) {
                            ARouter.getInstance().build("/base/webview")
                                    .withString("url", out_url)
                                    .withString("title", "" + commonListEntity.getListBean().getTitle())
                                    .navigation();

                        } else if (out_type == 2) {
                            // startActivity throws if no installed app can handle the URI, so the
                            // exception is caught and only logged.
                            try {
                                Intent action = new Intent();
                                action.setAction(Intent.ACTION_VIEW);
                                action.setData(Uri.parse(out_url));
                                startActivity(action);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTagRecyclerView() {
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        mTagRecyclerView.setLayoutManager(centerLayoutManager);
        tagAdapter = new ChooseMessageTagAdapter(R.layout.view_index_tag, tagList);
        mTagRecyclerView.setAdapter(tagAdapter);
        // Tags get 16 dp at the outer edges of the row, 6 dp between neighbours, and 12 dp above
        // and below.
        int rightAndLeft = SizeUtils.dp2px(16);
        int space = SizeUtils.dp2px(6);
        int topAndDown = SizeUtils.dp2px(12);
        mTagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childLayoutPosition = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                //仅仅对横向有效
                if (adapter != null && layoutManager != null) {
                    // For example, with three tags the first gets left 16 and right 6, the middle
                    // gets 6 and 6, and the last gets 6 and 16. A lone tag takes the first branch,
                    // so its right gap is 6 dp.
                    if (childLayoutPosition == 0) {
                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else if (tagAdapter.getData().size() > childLayoutPosition && childLayoutPosition == tagAdapter.getData().size() - 1) {
                        outRect.left = space;
                        outRect.right = rightAndLeft;
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }

                    outRect.top = topAndDown;
                    outRect.bottom = topAndDown;
                }
            }
        });
        tagAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (tagAdapter.getData().size() > position && position >= 0) {
                // The tapped tag's value becomes the type filter for every later request,
                // including load-more pages, until another tag is tapped.
                type = tagAdapter.getData().get(position).getValue();
                // Exactly one tag ends up selected. This keeps the highlight in line with the
                // filter in use.
                for (int j = 0; j < tagList.size(); j++) {
                    if (j == position) {
                        tagList.get(j).setSelect(true);
                    } else {
                        tagList.get(j).setSelect(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();
                centerLayoutManager.smoothScrollToPosition(mTagRecyclerView, new RecyclerView.State(), position);
                // The blocking dialog stays up until dismissLoading runs. scrollToTop(false) then
                // fetches page 1 directly instead of going through the refresh header.
                DialogLoading.show(activity);
                scrollToTop(false);

            }
        });
    }

    private void initGlideOptimize() {
        // Pauses Glide image loading while the list scrolls or flings, and resumes it once
        // scrolling goes idle. On API 17 and above, it also returns early if the fragment has been
        // detached.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(ChooseMessageFragment.this).resumeRequests();
                    } else {
                        Glide.with(ChooseMessageFragment.this).pauseRequests();
                    }
                } else {
                    if (isDetached())
                        return;
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(ChooseMessageFragment.this).resumeRequests();
                    } else {
                        Glide.with(ChooseMessageFragment.this).pauseRequests();

                    }
                }

            }
        });
    }

    /**
     * Does nothing until the presenter exists. The page is sent as a decimal string, for example
     * "2" after a response whose nextPage was 2.
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("psid", psid);
            map.put("page", page + "");
            if (type != null && type.length() > 0) {
                map.put("type", type);
            }
            LogUtils.d("-----getData-psid--" + psid);
            mPresenter.getPserNewsList(map);
        }
    }

    /**
     * 关闭加载状态
     */
    @Override
    public void dismissLoading() {
        // Closes every kind of progress indicator that a fetch can have opened: the status layout,
        // the refresh header, the load-more footer and the tag-click dialog.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        DialogLoading.dismiss(activity);
    }

    /**
     * 滑动到顶部刷新数据
     */
    public void scrollToTop(boolean autoRefresh) {
        LogUtils.d("回到顶部");
        // With items shown, it jumps to the top and closes any open footer. autoRefresh then
        // starts the refresh animation, whose listener resets page and fetches. The false path
        // fetches page 1 at once. With no items, it always fetches page 1 directly.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager linea = mRecyclerView.getLayoutManager();
            if (linea != null && linea instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (autoRefresh) {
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

    @Override
    public void setSuccessDataView(ChooseMessageBean data) {
        if (data != null) {
            // This local page shadows the field, which is why the field is written as this.page
            // throughout this method.
            ChooseMessageBean.PageBean page = data.getPage();
            List<ChooseMessageBean.CategoryListBean> categoryList = data.getCategoryList();
            List<ListBean> newsList = data.getList();

            if (this.page == 1 || this.page == 0) {
                // By Java precedence this reads as type == null || (type is empty and there are no
                // tags). So the tag row is rebuilt on every first-page load made before any tag
                // has been tapped, and the first tag is marked selected again.
                if (type == null || type.length() == 0 && tagList.size() == 0) {
                    if (categoryList != null && categoryList.size() > 0) {
                        mTagRecyclerView.setVisibility(View.VISIBLE);
                        tagList.clear();
                        tagList.addAll(categoryList);
                        tagList.get(0).setSelect(true);
                        tagAdapter.notifyDataSetChanged();
                    } else {
                        mTagRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
            // A first-page load replaces the whole list and drops any header views. Later pages
            // append.
            if (this.page == 1 || this.page == 0) {
                list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }

            int oldStartIndex = list.size();
            for (int i = 0; i < newsList.size(); i++) {
                CommonListEntity commonListEntity = new CommonListEntity();
                // Ad rows are mapped to ad item types. A type of 0 gives 28, 1 gives 29, and
                // otherwise adType 0, 1 and 2 give 26, 27 and 25. Any other adType leaves the
                // entity's item type unset. Non-ad rows keep the server type as the item type.
                boolean isAD = 1 == newsList.get(i).getIsAd();
                // This local int type shadows the String filter field of the same name.
                int type = newsList.get(i).getType();
                int adType = newsList.get(i).getAdType();
                if (isAD) {
                    if (type == 0) {
                        commonListEntity.setItemType(28);
                    } else if (type == 1) {
                        commonListEntity.setItemType(29);
                    } else {
                        switch (adType) {
                            case 0:
                                commonListEntity.setItemType(26);
                                break;
                            case 1:
                                commonListEntity.setItemType(27);
                                break;
                            case 2:
                                commonListEntity.setItemType(25);
                                break;
                        }
                    }
                } else {
                    commonListEntity.setItemType(newsList.get(i).getType());
                }
                commonListEntity.setListBean(newsList.get(i));
                list.add(commonListEntity);
            }

            // On later pages only the new range is announced. For example, with 20 rows already
            // shown and 15 arriving, notifyItemRangeInserted(20, 15) is called.
            int newStartIndex = list.size();
            if (this.page == 0 || this.page == 1) {
                if (list.size() > 0) {
                    statusLayoutManager.showContent();
                    mAdapter.notifyDataSetChanged();
                } else {
                    setEmptyView();
                }
            } else {
                mAdapter.notifyItemRangeInserted(oldStartIndex, newStartIndex - oldStartIndex);
            }
            if (page != null) {
                // nextPage becomes the page to request next. A value of 0 closes the footer with
                // no more data, which stops load-more. Any other value reopens it for the next
                // page.
                this.page = page.getNextPage();
                if (this.page == 0) {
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
        // The empty view is only shown on first-page loads. On later pages the loaded rows stay
        // and nothing changes here.
        if (this.page == 0 || this.page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            emptyView.findViewById(R.id.rl_no_data).setOnClickListener(view -> requestApi());
            TextView empty = emptyView.findViewById(R.id.tv_content);
            empty.setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (this.page == 0 || this.page == 1) {
            statusLayoutManager.showContent();
            // When the device is online the failure is shown as a data error. When it is offline,
            // the network view is shown instead. Tapping either view retries through requestApi
            // from page 1.
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener(view -> requestApi());
                TextView empty = emptyView.findViewById(R.id.tv_content);
                empty.setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_set_network).setOnClickListener(view -> requestApi());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_message_view;
    }


}
