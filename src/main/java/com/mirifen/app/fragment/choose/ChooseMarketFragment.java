/*
 * Shows a paged list of market entries for one psid, above a horizontal strip of filter tags whose
 * selected value is sent as "online". Every load goes through getData, which builds the request
 * map from psid, page and online and calls the presenter's getSalesStar. That call is triggered by
 * lazy init, requestApi, pull-to-refresh, load-more and tag clicks. Responses come back through
 * setSuccessDataView, setEmptyView or showNetWorkFailedStatus, and dismissLoading ends every
 * indicator. The shared page field drives both paging and the first-page checks, and onAttach
 * requires the host to be a ChooseResultPsActivity.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.choose.ChooseResultPsActivity;
import com.mirifen.app.adapter.choose.ChooseMarketAdapter;
import com.mirifen.app.adapter.choose.ChooseMarketTagAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.choose.ChooseMarketBean;
import com.mirifen.app.interfaces.contract.ChooseMarketContract;
import com.mirifen.app.interfaces.presenter.ChooseMarketPresenterImpl;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.CenterLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseMarketFragment extends BaseStateMVPFragment<ChooseMarketContract.IChooseMarketView, ChooseMarketPresenterImpl> implements ChooseMarketContract.IChooseMarketView<ChooseMarketBean> {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private ChooseMarketAdapter mAdapter;
    /**
     * Rows given to mAdapter; setSuccessDataView mutates this list and then notifies the adapter,
     * and item clicks read from it by position.
     */
    private List<ChooseMarketBean.ListBeanX.ListBean> list;
    private ChooseMarketTagAdapter tagAdapter;
    /**
     * Filled only from the first-page response's params; each entry carries its own selected flag.
     */
    private List<ChooseMarketBean.ParamsBean> tagList;
    private RecyclerView tagRecyclerView;
    /**
     * Next page to request: a fresh load resets it to 1, each response replaces it with the
     * server's next page, and 0 marks the end of data but also passes the first-page checks.
     */
    private int page = 1;
    /**
     * Filter value sent with each request when non-empty; it starts as "0" and is replaced by the
     * value of the tapped tag.
     */
    private String online = "0";
    private String psid;
    private ChooseResultPsActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must be a ChooseResultPsActivity, or this cast throws
        // ClassCastException; activity is later used for layout managers, dialogs and navigation.
        activity = (ChooseResultPsActivity) context;
    }

    /**
     * Putting psid in the arguments bundle lets it be read back in onCreate, including after the
     * fragment is recreated.
     */
    public static ChooseMarketFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        ChooseMarketFragment fragment = new ChooseMarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments psid stays null, and getData then puts a null "psid" into the
            // request map.
            psid = arguments.getString("psid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_market_view;
    }


    @Override
    protected ChooseMarketPresenterImpl createPresenter() {
        return new ChooseMarketPresenterImpl(new WeakReference<ChooseMarketContract.IChooseMarketView>(this));
    }

    @Override
    protected void requestApi() {
        // Used for the first load and as the retry action of the empty and error views, so it
        // restarts from page 1 behind the full-screen loading state.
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
    public void initView(View rootView) {
        initFindViewById(rootView);
        initRefreshView();
        initRecyclerView();
        initTagRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Starts the first request once the fragment is lazily initialised.
        getData();
    }

    private void initFindViewById(View rootView) {
        tagRecyclerView = rootView.findViewById(R.id.tag_recycler_view);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline refresh sends nothing and only closes the refresh header after 500 ms, so
            // page keeps its old value.
            if (NetworkUtils.isConnected()) {
                this.page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Re-enables load-more after an offline attempt so the user can try again.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChooseMarketAdapter(R.layout.item_choose_market_view, list);
        mRecyclerView.setAdapter(mAdapter);
        //分割线
        RecycleViewItemLine itemLine = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);
        //列表点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check uses the adapter's data, while the row itself is read from list at
            // the same index.
            if (mAdapter.getData().size() > position && position >= 0) {
                ChooseMarketBean.ListBeanX.ListBean bean = list.get(position);
                //跳转报价页面
                if (bean != null) {
                    ARouter.getInstance()
                            .build("/baojia/sale")
                            .withString("uid", bean.getShopCode() + "")
                            .withString("sellerId", bean.getSmid() + "")
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(activity);
                }
            }
        });
    }

    private void initTagRecyclerView() {
        CenterLayoutManager layoutManager = new CenterLayoutManager(activity,
                RecyclerView.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagAdapter = new ChooseMarketTagAdapter(R.layout.view_tag_sales_rank, tagList);
        // Pixel sizes used by the decoration: 16 dp at the strip's outer edges, 6 dp between tags
        // and 12 dp above and below.
        int rightAndLeft = SizeUtils.dp2px(16);
        int space = SizeUtils.dp2px(6);
        int top = SizeUtils.dp2px(12);
        //分割线
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                if (adapter != null && manager != null) {
                    // With three tags, positions 0, 1 and 2 get left/right offsets of (16, 6), (6,
                    // 6) and (6, 16) dp. With a single tag, position 0 wins, so its right offset
                    // is 6 dp. A position of -1, returned for a view being removed, falls to the
                    // last branch.
                    if (position == 0) {
                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else if (tagAdapter.getData().size() > position) {
                        if (position == tagAdapter.getData().size() - 1) {
                            outRect.left = space;
                            outRect.right = rightAndLeft;
                        } else {
                            outRect.left = space;
                            outRect.right = space;
                        }
                    } else {
                        outRect.left = space;
                        outRect.right = space;
                    }
                    // Every tag gets the same vertical offset, whichever horizontal branch ran.
                    outRect.top = top;
                    outRect.bottom = top;
                }
            }
        });
        tagRecyclerView.setAdapter(tagAdapter);
        //列表点击
        tagAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (tagAdapter.getData().size() > position && position >= 0) {
                // Single selection: only the clicked tag is marked and its value becomes the new
                // online filter.
                for (int i = 0; i < tagList.size(); i++) {
                    if (i == position) {
                        tagList.get(i).setSelect(true);
                        online = tagList.get(i).getValue() + "";
                    } else {
                        tagList.get(i).setSelect(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();
                // Brings the clicked tag into view within the horizontal strip.
                layoutManager.smoothScrollToPosition(tagRecyclerView,
                        new RecyclerView.State(), position);
                // The dialog opened here is closed by dismissLoading once the reload finishes.
                // scrollToTop(false) resets page to 1 and requests again with the new filter.
                DialogLoading.show(activity);
                scrollToTop(false);
            }
        });
    }

    /**
     * 加载完成
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // statusLayoutManager and mSwipeRefreshLayout may not be assigned yet, so each is checked
        // before use.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        // Closes any dialog opened by a tag click; calling it after a refresh or load-more covers
        // every load path.
        DialogLoading.dismiss(activity);
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("psid", psid);
            map.put("page", this.page + "");
            // The online key is left out of the map when the value is empty.
            if (online != null && online.length() > 0) {
                map.put("online", online);
            }
            mPresenter.getSalesStar(map);
        }
    }

    /**
     * 回到顶部
     */
    public void scrollToTop(boolean needAction) {
        LogUtils.d("回到顶部");
        // With rows shown, it jumps to the first row and ends any load-more. It then reloads
        // either through autoRefresh, which runs the refresh listener and its network check, or
        // directly from page 1. With no rows it always requests page 1 directly.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (manager != null && manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (needAction) {
                mSwipeRefreshLayout.autoRefresh();
            } else {
                this.page = 1;
                getData();
            }
        } else {
            this.page = 1;
            getData();
        }
    }

    /**
     * 数据请求成功
     */
    @Override
    public void setSuccessDataView(ChooseMarketBean bean) {
        if (bean != null) {
            ChooseMarketBean.ListBeanX listBeanX = bean.getList();
            List<ChooseMarketBean.ParamsBean> params = bean.getParams();
            //标签回显
            if (this.page == 0 || this.page == 1) {
                if (tagList.size() == 0) {
                    if (params != null && params.size() > 0) {
                        tagRecyclerView.setVisibility(View.VISIBLE);
                        tagList.clear();
                        tagList.addAll(params);
                        tagList.get(0).setSelect(true);
                        tagAdapter.notifyDataSetChanged();
                    } else {
                        tagRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
            // A first-page response replaces everything: old rows and headers are dropped and the
            // adapter is told before the new rows are appended.
            if (this.page == 1 || this.page == 0) {
                list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // For example, with 20 rows and 10 arriving, oldSize is 20 and newSize is 30, so
            // notifyItemRangeInserted(20, 10) animates only the new rows.
            int oldSize = list.size();
            // Only the inner list is null-checked; a null bean.getList() would throw here.
            if (listBeanX.getList() != null) {
                list.addAll(listBeanX.getList());
            }
            int newSize = list.size();
            if (oldSize < newSize) {
                mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // After each response page holds the server's next page. A value of 0 switches the
            // footer to "no more data", and any other value keeps load-more available.
            if (listBeanX.getPage() != null) {
                this.page = listBeanX.getPage().getNextPage();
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
        // The empty view is only installed while page is 0 or 1, so rows already shown from
        // earlier pages stay visible.
        if (this.page == 0 || this.page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View view = mAdapter.getEmptyView();
            // Tapping the empty view retries through requestApi, which resets to page 1.
            view.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
            ((TextView) view.findViewById(R.id.tv_content)).setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Errors only replace the list on a first-page load. When still connected the data-error
        // layout is shown; otherwise the network-error layout is shown. Both retry through
        // requestApi.
        if (this.page == 0 || this.page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View view = mAdapter.getEmptyView();
                view.findViewById(R.id.rl_error_data).setOnClickListener(v -> requestApi());
                ((TextView) view.findViewById(R.id.tv_content)).setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(v -> requestApi());
            }
        }
    }

    private void initGlideOptimize() {
    }
}
