/*
 * Shows a paged list of market quote entries for one model id passed in as "mid", above a
 * horizontal strip of filter tags. Every request goes through getData to the presenter's
 * getSalesStar with mid, page and online, and the answer comes back in setSuccessDataView or the
 * empty and error callbacks. The fields page and online are shared by all triggers.
 * Pull-to-refresh, a tag click, the retry views and an event with code 2 all reset page to 1,
 * while load-more reuses the page number stored from the last response. A nextPage of 0 from the
 * server ends paging.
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
import com.mirifen.app.activity.choose.CarTypeDetailActivity;
import com.mirifen.app.adapter.choose.BaoJiaMarketAdapter;
import com.mirifen.app.adapter.choose.BaoJiaMarketTagAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.choose.CarBaoJiaMarketBean;
import com.mirifen.app.interfaces.contract.CarBaoJiaMarketContract;
import com.mirifen.app.interfaces.presenter.CarBaoJiaMarketPresenterImpl;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarBaoJiaMarketFragment extends BaseStateMVPFragment<CarBaoJiaMarketContract.ICarBaoJiaMarketView, CarBaoJiaMarketPresenterImpl>
        implements CarBaoJiaMarketContract.ICarBaoJiaMarketView<CarBaoJiaMarketBean> {
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaoJiaMarketAdapter mAdapter;
    /**
     * Set in onAttach by casting the host, so hosting this fragment in any other activity throws
     * ClassCastException. It supplies context for layout managers, resources, routing and the
     * loading dialog.
     */
    private CarTypeDetailActivity activity;

    /**
     * Starts at 1, and after each response holds the server's next page number. The first-page
     * checks treat both 0 and 1 as the first page.
     */
    private int page = 1;
    //筛选标记
    private String online = "0";
    private RecyclerView tagRecyclerView;

    /**
     * Filled once, from the first page that carries params, with its first entry selected; the tag
     * adapter reads this same list.
     */
    private List<CarBaoJiaMarketBean.ParamsBean> tagList;
    private BaoJiaMarketTagAdapter tagAdapter;
    private String mid;
    /**
     * The row adapter is built over this very list, so every change here must be followed by a
     * notify call.
     */
    private List<CarBaoJiaMarketBean.ListBeanX.ListBean> list;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (CarTypeDetailActivity) context;


    }


    /**
     * Puts mid in the arguments so it survives fragment recreation; onCreate reads it back.
     */
    public static CarBaoJiaMarketFragment newInstance(String mid) {
        Bundle args = new Bundle();
        args.putString("mid", mid);
        CarBaoJiaMarketFragment fragment = new CarBaoJiaMarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //获取传递的参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mid stays null, and getData then sends a null "mid" value.
            mid = bundle.getString("mid");
        }
    }


    @Override
    protected CarBaoJiaMarketPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep this fragment alive.
        return new CarBaoJiaMarketPresenterImpl(new WeakReference<>(this));
    }


    @Override
    protected void requestApi() {
        // Used by the retry views: shows the loading state and restarts from the first page.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        // Both adapters are created over these exact instances in initView, so they are never
        // replaced, only cleared and refilled.
        list = new ArrayList<>();
        tagList = new ArrayList<>();
    }


    @Override
    public void initListener() {

    }

    private void initGlideOptimize() {
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);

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
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // The first load uses the initial page of 1 and the default filter "0".
        getData();
    }

    private void initFindViewById(View view) {
        tagRecyclerView = view.findViewById(R.id.tag_recycler_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_market_view;
    }

    private void initRefreshView() {
        //设置下拉刷新是否可用，true：可用
        mSwipeRefreshLayout.setEnableRefresh(true);
        // Offline, no request is made and the header simply closes after 500 ms.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        // The footer keeps loading until the response, so no second load-more starts. page is
        // not reset here, so the request uses the next page number stored by the last response.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Offline load-more keeps the footer enabled, so the user can pull again once
                // connected.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });

    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        mAdapter = new BaoJiaMarketAdapter(R.layout.item_choose_market_view, list);

        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL,
                1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);

        // The bounds check skips stale positions; the row is read from list, which backs the
        // adapter. Concatenating with "" turns a null code into the text "null".
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getData().size() > position && position >= 0) {
                String shopCode = list.get(position).getShopCode();
                String sMid = list.get(position).getSmid();

                ARouter.getInstance().build("/baojia/sale").
                        withTransition(R.anim.slide_in_bottom, R.anim.hold)
                        .withString("uid", shopCode + "")
                        .withString("sellerId", sMid + "")
                        .navigation(activity);
            }
        });

    }

    private void initTagRecyclerView() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        tagAdapter = new BaoJiaMarketTagAdapter(R.layout.view_tag_sales_rank, tagList);

        final int rightAndLeft = SizeUtils.dp2px(16);
        final int space = SizeUtils.dp2px(6);
        final int top = SizeUtils.dp2px(12);


        // Gives the first tag 16dp on the left and 6dp on the right, the last tag 6dp and 16dp,
        // and the rest 6dp on each side, so neighbours sit 12dp apart inside 16dp edge margins. A
        // lone tag takes the first branch and gets a 6dp right gap. Every tag gets 12dp above and
        // below.
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    if (position == 0) {

                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else if (tagAdapter.getData().size() > position && position == tagAdapter.getData().size() - 1) {

                        outRect.left = space;
                        outRect.right = rightAndLeft;
                    } else {

                        outRect.left = space;
                        outRect.right = space;
                    }
                    outRect.top = top;
                    outRect.bottom = top;
                }
            }
        });

        tagRecyclerView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagAdapter.getData().size() > position && position >= 0) {
                // Exactly one tag ends up selected, and its value, turned into a string, becomes
                // the online filter for later requests.
                for (int i = 0; i < tagList.size(); i++) {
                    if (i == position) {
                        tagList.get(i).setSelect(true);
                        online = tagList.get(i).getValue() + "";
                    } else {
                        tagList.get(i).setSelect(false);
                    }
                }
                tagAdapter.notifyDataSetChanged();

                // The dialog stays up until dismissLoading; scrollToTop(false) resets page to 1
                // and reloads with the new filter.
                DialogLoading.show(activity);

                scrollToTop(false);


            }
        });

    }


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

        DialogLoading.dismiss(activity);

    }


    private void getData() {
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("mid", mid);
            params.put("page", "" + page);
            // online is left out when null or empty; with the default "0" it is normally sent.
            if (online != null && online.length() > 0) {
                params.put("online", online);
            }


            mPresenter.getSalesStar(params);
        }
    }


    /**
     * With rows present it jumps to the top and closes the footer. Then it either starts
     * autoRefresh, whose listener resets page only when connected, or resets and loads directly.
     * With no rows it just reloads the first page.
     */
    public void scrollToTop(boolean isRefresh) {
        LogUtils.d("回到顶部");
        if (mAdapter != null && mAdapter.getData().size() > 0) {

            RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (isRefresh) {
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
    public void setSuccessDataView(CarBaoJiaMarketBean dataBean) {


        if (dataBean != null) {
            CarBaoJiaMarketBean.ListBeanX listPage = dataBean.getList();
            List<CarBaoJiaMarketBean.ParamsBean> tagParams = dataBean.getParams();

            // Tags are taken only while tagList is empty, so the chosen filter and its highlight
            // survive later first-page reloads. For example, if three tags arrive and the second
            // is chosen, refreshing with that value leaves the strip as it is.
            if (page == 0 || page == 1) {
                //保留筛选
                if (tagList.size() == 0) {
                    if (tagParams != null && tagParams.size() > 0) {
                        tagRecyclerView.setVisibility(View.VISIBLE);
                        tagList.clear();
                        tagList.addAll(tagParams);
                        tagList.get(0).setSelect(true);

                        tagAdapter.notifyDataSetChanged();
                    } else {
                        tagRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            if (page == 1 || page == 0) {
                //清空所有
                list.clear();
                // A first-page response replaces everything, so old rows and headers go before the
                // new page is appended.
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }

            // Only the appended span is announced. With 20 rows shown and 10 arriving, this calls
            // notifyItemRangeInserted(20, 10).
            int positionStart = list.size();
            if (listPage.getList() != null && listPage.getList().size() > 0) {
                list.addAll(listPage.getList());
            }

            int itemCount = list.size();

            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }

            // Checked after merging, so an empty later page does not hide rows that are already
            // shown.
            if (list.size() == 0) {
                setEmptyView();
            }else {
                statusLayoutManager.showContent();
            }


            // The stored value is the page the next load-more requests. When it is 0 the footer
            // switches to its no-more-data state; any other value re-enables it.
            if (listPage.getPage() != null) {
                page = listPage.getPage().getNextPage();

                if (page == 0) {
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
        // The empty view is only set up for the first page, so an empty later page leaves existing
        // rows alone. Tapping it calls requestApi, which restarts at page 1.
        if (page == 0 || page == 1) {


            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            emptyView.findViewById(R.id.rl_no_data).setOnClickListener(view -> requestApi());
            TextView tvContent = emptyView.findViewById(R.id.tv_content);
            tvContent.setText("暂无数据");
        }
    }


    @Override
    public void showNetWorkFailedStatus(String msg) {
        // The layout depends on connectivity at the time of failure: a data-error view when
        // connected, a network view when not. Both retry through requestApi.
        if (page == 0 || page == 1) {


            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {

                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener(view -> {
                    requestApi();

                });
                TextView tvContent = emptyView.findViewById(R.id.tv_content);
                tvContent.setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);

                mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener(view -> requestApi());
            }


        }
    }


    /**
     * Runs on the main thread. Code 2 reloads from the first page with the current filter; other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message != null) {
            if (message.getCode() == 2) {
                scrollToTop(false);
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true lets onMainThreadPsSuccess receive events.
        return true;
    }


}
