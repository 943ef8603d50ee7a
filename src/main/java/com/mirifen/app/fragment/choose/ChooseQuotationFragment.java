/*
 * Shows a paged list of price quotations for one psid, with three dropdown filters above it for
 * car model, sort order and color. getData builds the request from psid, page, order, color, mid
 * and type and hands it to the presenter. The presenter answers through setSuccessDataView: on the
 * first page it refreshes the filter lists and header and replaces the rows, on later pages it
 * appends them, and each time it stores the server's next page number in page. Picking a filter in
 * a popup updates the matching field and calls scrollToTop(false), which resets page to 1 and
 * fetches again. The host must be a ChooseResultPsActivity, whose expanded area is collapsed
 * before a popup opens.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.choose.ChooseResultPsActivity;
import com.mirifen.app.adapter.choose.ChooseQuotationAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.choose.AllCarTypeBean;
import com.mirifen.app.bean.choose.AllCarTypeEntity;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.interfaces.contract.ChooseQuotationContract;
import com.mirifen.app.interfaces.presenter.ChooseQuotationPresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.choose.QuotationAllCarTypePopup;
import com.mirifen.app.view.popup.choose.QuotationCapacityColorPopup;
import com.mirifen.app.view.popup.choose.QuotationCapacitySortPopup;
import com.mirifen.app.view.textview.QuotationDropdownButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * choose quotation tab fragment
 */
public class ChooseQuotationFragment extends BaseStateMVPFragment<ChooseQuotationContract.IChooseQuotationView
        , ChooseQuotationPresenterImpl> implements ChooseQuotationContract.IChooseQuotationView<ChooseQuotationBean> {

    /**
     * Pull-to-refresh and load-more container; both of its listeners end in getData.
     */
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ChooseQuotationAdapter mAdapter;
    /**
     * Next page to request. It is set to 1 for a fresh load and replaced after each response by
     * the server's next value; 0 means there are no further pages, and both 0 and 1 are treated as
     * the first page elsewhere.
     */
    private int page = 1;
    /**
     * Dropdown buttons for car model, sort order and color, in that order; they stay hidden until
     * initHeaderView decides which have data.
     */
    private QuotationDropdownButton mDdbView1, mDdbView2, mDdbView3;
    private LinearLayout ll_title_bar;
    /**
     * The adapter holds this same list object, so rows are changed in place with clear/addAll
     * followed by notify calls, and the field is never reassigned after initData.
     */
    private List<ChooseQuotationBean.ListBean> list;
    /**
     * Flattened car-model rows for the model popup: a year header entry (kind 1) followed by that
     * year's model entries (kind 2).
     */
    private List<AllCarTypeEntity> listData;
    private List<ChooseQuotationBean.SortBean> sortList;
    private List<ChooseQuotationBean.ColorsBean> colorList;
    /**
     * Host activity cast in onAttach; used as the popup context and to check and collapse its
     * expanded state.
     */
    private ChooseResultPsActivity activity;
    /**
     * Each popup is built on first use and then reused, so its callback and anchor are fixed after
     * the first tap.
     */
    private BasePopupView carPopupView, sortPopupView, colorPopupView;

    /**
     * Current filters sent with each request; order starts as "0", while a null or empty color or
     * mid is left out of the request.
     */
    private String psid, order = "0", color, mid;
    private QuotationAllCarTypePopup allCarTypePopup;
    private QuotationCapacityColorPopup capacityColorPopup;
    private int type;

    /**
     * Makes initHeaderView run once per fragment instance, so later first-page responses do not
     * reset button labels or visibility.
     */
    private boolean isInit = false;

    /**
     * Without mid, no model filter is sent until the user picks one from the model popup.
     */
    public static ChooseQuotationFragment newInstance(String psid, int type) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        args.putInt("type", type);
        ChooseQuotationFragment fragment = new ChooseQuotationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory but preselects a model filter, which is sent from the very first
     * request.
     */
    public static ChooseQuotationFragment newInstance(String psid, int type, String mid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        args.putInt("type", type);
        args.putString("mid", mid);
        ChooseQuotationFragment fragment = new ChooseQuotationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other kind of context.
        activity = (ChooseResultPsActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before any request, so getData sees psid, type and mid; missing
        // keys leave psid and mid null and type 0.
        Bundle b = getArguments();
        if (b != null) {
            psid = b.getString("psid");
            type = b.getInt("type");
            mid = b.getString("mid");
        }
    }

    @Override
    protected ChooseQuotationPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep the fragment alive.
        return new ChooseQuotationPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Full reload that shows the loading layout first; it is also the retry action of the
        // empty and error views.
        page = 1;
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void initData() {
        // Fresh empty lists; initRecyclerView hands list to the adapter, so the adapter and this
        // field share it from then on.
        list = new ArrayList<>();
        listData = new ArrayList<>();
        sortList = new ArrayList<>();
        colorList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * First request when the fragment is first shown, using the current page value (1 unless
     * changed).
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();
    }

    /**
     * findViewById
     *
     * @param view
     */
    private void initFindViewById(View view) {
        mDdbView1 = view.findViewById(R.id.ddb_view_1);
        mDdbView2 = view.findViewById(R.id.ddb_view_2);
        mDdbView3 = view.findViewById(R.id.ddb_view_3);
        ll_title_bar = view.findViewById(R.id.ll_title_bar);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // INVISIBLE rather than GONE keeps the header's layout space until filter data arrives.
        mDdbView1.setVisibility(View.INVISIBLE);
        mDdbView2.setVisibility(View.INVISIBLE);
        mDdbView3.setVisibility(View.INVISIBLE);
    }

    /**
     * header init
     */
    private void initHeaderView() {
        // Each button becomes visible with its default label only if its option list is non-empty,
        // otherwise GONE; setTextColor(false) is the same call the popups make when the "all"
        // option is chosen.
        if (!isInit) {
            isInit = true;
            if (listData.size() > 0) {
                mDdbView1.setVisibility(View.VISIBLE);
                mDdbView1.setText("全部车型");
                mDdbView1.setTextColor(false);
            } else {
                mDdbView1.setVisibility(View.GONE);
            }
            if (sortList.size() > 0) {
                mDdbView2.setVisibility(View.VISIBLE);
                mDdbView2.setText("智能排序");
                mDdbView2.setTextColor(false);
            } else {
                mDdbView2.setVisibility(View.GONE);
            }
            if (colorList.size() > 0) {
                mDdbView3.setVisibility(View.VISIBLE);
                mDdbView3.setText("颜色");
                mDdbView3.setTextColor(false);
            } else {
                mDdbView3.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initListener() {
        mDdbView1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without model data this asks the presenter for the model list instead of opening
                // the popup; the answer only fills listData, so a second tap is needed to open it.
                if (listData == null || listData.size() == 0) {
                    mPresenter.getcarModelList(psid);
                } else {
                    createCarPopupView();

                    // If the activity's expanded area is open, it is collapsed and the popup is
                    // shown 300 ms later without a toggle check; when already collapsed, the tap
                    // toggles the popup.
                    if (!activity.isExpandedStateCollapsed()) {
                        activity.setCloseExpanded();
                        //等待折叠完成后再展开弹窗
                        mDdbView1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                carPopupView.show();
                                // The current listData is pushed after showing, so the popup
                                // reflects any refill since it was built.
                                allCarTypePopup.setDataNotify(listData);

                            }
                        }, 300);
                    } else {
                        if (!carPopupView.isShow()) {
                            carPopupView.show();
                            allCarTypePopup.setDataNotify(listData);
                        } else {
                            carPopupView.dismiss();
                        }
                    }

                }
            }
        });

        mDdbView2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Unlike the model button, an empty sort list makes the tap do nothing; no data is
                // fetched.
                if (sortList != null && sortList.size() != 0) {
                    createSortPopupView();

                    if (!activity.isExpandedStateCollapsed()) {
                        activity.setCloseExpanded();
                        //等待折叠完成后再展开弹窗
                        mDdbView2.postDelayed(() -> sortPopupView.show(), 300);
                    } else {
                        if (!sortPopupView.isShow()) {
                            sortPopupView.show();
                        } else {
                            sortPopupView.dismiss();
                        }
                    }
                }

            }
        });

        mDdbView3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (colorList != null && colorList.size() != 0) {
                    createColorPopupView();

                    if (!activity.isExpandedStateCollapsed()) {
                        activity.setCloseExpanded();
                        //等待折叠完成后再展开弹窗
                        mDdbView3.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                colorPopupView.show();
                                capacityColorPopup.setDataNotify(colorList);

                            }
                        }, 300);
                    } else {
                        if (!colorPopupView.isShow()) {
                            colorPopupView.show();
                            capacityColorPopup.setDataNotify(colorList);
                        } else {
                            colorPopupView.dismiss();
                        }
                    }

                }
            }
        });
    }

    /**
     * The selection callback clears color when the "全部颜色" option is picked, so getData omits it,
     * and otherwise stores the chosen code; either way the list reloads from page 1.
     */
    private void createColorPopupView() {
        if (colorPopupView == null) {
            capacityColorPopup = new QuotationCapacityColorPopup(activity, colorList, (color, text) -> {
                if ("全部颜色".equals(text)) {
                    mDdbView3.setTextColor(false);
                    this.color = "";
                } else {
                    mDdbView3.setTextColor(true);
                    this.color = color;
                }
                mDdbView3.setText(text);

                scrollToTop(false);
            });
            // Anchored below the title bar; onShow and onDismiss switch the button's icon state,
            // and onBackPressed returns false.
            colorPopupView = new XPopup.Builder(activity)
                    .atView(ll_title_bar)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            mDdbView3.setTextIcon(true);
                        }

                        @Override
                        public void onDismiss() {
                            mDdbView3.setTextIcon(false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {

                        }
                    })
                    .asCustom(capacityColorPopup);
        }
    }

    /**
     * The lambda parameter mid hides the field, hence this.mid; picking "全部车型" clears the field so
     * getData leaves it out.
     */
    private void createCarPopupView() {
        if (carPopupView == null) {
            allCarTypePopup = new QuotationAllCarTypePopup(activity, listData, (mid, text) -> {
                if ("全部车型".equals(text)) {
                    mDdbView1.setTextColor(false);
                    this.mid = "";
                } else {
                    mDdbView1.setTextColor(true);
                    this.mid = mid;
                }
                mDdbView1.setText(text);

                scrollToTop(false);
            });
            carPopupView = new XPopup.Builder(activity)
                    .atView(ll_title_bar)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            mDdbView1.setTextIcon(true);
                        }

                        @Override
                        public void onDismiss() {
                            mDdbView1.setTextIcon(false);

                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {

                        }
                    })
                    .asCustom(allCarTypePopup);
        }
    }

    /**
     * The sort popup object is not kept in a field, and order is always set to the chosen value,
     * even for the default "智能排序" label, which only changes the button style.
     */
    private void createSortPopupView() {
        if (sortPopupView == null) {
            sortPopupView = new XPopup.Builder(activity)
                    .atView(ll_title_bar)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            mDdbView2.setTextIcon(true);
                        }

                        @Override
                        public void onDismiss() {
                            mDdbView2.setTextIcon(false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {

                        }
                    })
                    .asCustom(new QuotationCapacitySortPopup(activity, sortList, (sort, text) -> {
                        if ("智能排序".equals(text)) {
                            mDdbView2.setTextColor(false);
                        } else {
                            mDdbView2.setTextColor(true);
                        }
                        this.order = sort;
                        mDdbView2.setText(text);

                        scrollToTop(false);
                    }));

        }
    }

    private void initRefreshView() {
        //pull refresh
        mSwipeRefreshLayout.setEnableRefresh(true);
        // Pull-to-refresh restarts from page 1; offline, the indicator is closed after 500 ms
        // without a request.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                //page reset 1
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more indicator stays active while the request is out, so no second
                // load-more starts; dismissLoading and setSuccessDataView stop it when the response
                // arrives.
                getData();
            } else {
                // Offline, load-more closes and setNoMoreData(false) keeps it able to trigger
                // again once connected.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        // 线性布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // type is passed to the adapter along with the shared list.
        mAdapter = new ChooseQuotationAdapter(R.layout.item_choose_quotation_view, list, type);
        mRecyclerView.setAdapter(mAdapter);
        /** 添加分隔线  */
        RecycleViewItemLine itemLine = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL,
                1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16f));
        mRecyclerView.addItemDecoration(itemLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds are checked against the adapter data, but the id is read from list, which is
            // the same backing list.
            if (mAdapter.getData().size() > position && position >= 0) {
                String id = list.get(position).getId();
                // Opens the price detail route with the tapped row's id.
                ARouter.getInstance().build("/baojia/carpricedetail")
                        .withString("id", id)
                        .navigation();
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Null checks let this run even when the status layout or refresh view has not been bound.
        if (statusLayoutManager != null)
            statusLayoutManager.goneLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }


    /**
     * get data
     */
    private void getData() {
        // With no presenter, no request is made and no indicator is stopped here.
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("psid", psid);
            // Example: page 2, order "0", color "", mid null, type 1 gives {psid, page "2", order
            // "0", type "1"}.
            params.put("page", page + "");

            if (this.order != null && this.order.length() > 0)
                params.put("order", this.order);
            if (this.color != null && this.color.length() > 0)
                params.put("color", this.color);
            if (this.mid != null && this.mid.length() > 0)
                params.put("mid", this.mid);

            params.put("type", type + "");
            mPresenter.getGetPrices(params);
        }
    }

    @Override
    public void setAllCarTypeSuccessDataView(AllCarTypeBean data) {
        // A null response is ignored, leaving listData unchanged.
        if (data != null) {
            listData.clear();
            setAllCarTypeData(data.getList());
        }
    }


    /**
     * Example: [{year "2020", list [A, B]}, {year "", list [C]}] becomes [header "2020", A "2020",
     * B "2020", C ""]; an empty year adds no header, and a null year is turned into the text
     * "null" by the string concatenation.
     */
    private void setAllCarTypeData(List<ChooseQuotationBean.CarModelBean.ListBeanX> list) {

        listData.clear();

        // 按年份分组
        for (int j = 0; j < list.size(); j++) {
            String year = list.get(j).getYear();

            // 添加分组标题
            if (year != null && year.length() > 0) {
                // 添加 一级目录
                AllCarTypeEntity allCarTypeEntity = new AllCarTypeEntity(1, "" + year, null);
                listData.add(allCarTypeEntity);
            }

            // 添加子目录
            List<ChooseQuotationBean.CarModelBean.ListBeanX.ListBean> listBeans = list.get(j).getList();

            for (int i = 0; i < listBeans.size(); i++) {
                // 添加二级目录
                AllCarTypeEntity allCarTypeEntity = new AllCarTypeEntity(2, "" + year, listBeans.get(i));
                listData.add(allCarTypeEntity);
            }
        }
    }


    @Override
    public void setSuccessDataView(ChooseQuotationBean data) {
        if (data != null) {
            ChooseQuotationBean.CarModelBean carModelBean = data.getCarModel();  // car model
            List<ChooseQuotationBean.ColorsBean> colorsBeans = data.getColors();  // color
            List<ChooseQuotationBean.ListBean> listBeans = data.getList();  // price
            ChooseQuotationBean.PageBean pageBean = data.getPage();
            List<ChooseQuotationBean.SortBean> sortBeans = data.getSort();

            // On the first page each filter list is replaced only when the response has entries;
            // an empty or missing list keeps the previous options.
            if (page == 0 || page == 1) {

                if (carModelBean != null && carModelBean.getList() != null && carModelBean.getList().size() > 0)
                    setAllCarTypeData(carModelBean.getList());

                if (sortBeans != null && sortBeans.size() > 0) {
                    sortList.clear();
                    sortList.addAll(sortBeans);
                }

                if (colorsBeans != null && colorsBeans.size() > 0) {
                    colorList.clear();
                    colorList.addAll(colorsBeans);
                }

                initHeaderView();
            }


            // Clearing and fully notifying first makes the following range insert start at
            // position 0.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }

            // Example: 20 rows shown and 20 arrive gives notifyItemRangeInserted(20, 20); an empty
            // page inserts nothing.
            int lastSize = list.size();
            if (listBeans != null && listBeans.size() > 0) {
                list.addAll(listBeans);
            }
            int sizeAll = list.size();

            if (lastSize < sizeAll)
                mAdapter.notifyItemRangeInserted(lastSize, sizeAll - lastSize);  //动画添加

            // The empty view is chosen after merging, so an empty later page with rows already
            // loaded still shows content.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }


            // The server's next page drives pagination: 0 stops load-more for good, any other
            // value re-enables it.
            if (pageBean != null) {
                page = pageBean.getNext();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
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
        // Only on the first page; on later pages the rows already loaded stay visible.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            View rl_no_data = emptyView.findViewById(R.id.rl_no_data);
            rl_no_data.setOnClickListener(v -> requestApi());
            TextView tv_content = emptyView.findViewById(R.id.tv_content);
            tv_content.setText("暂无数据");
        }
    }


    @Override
    public void showNetWorkFailedStatus(String tips) {
        // Connected, the failure shows the data-error layout and offline the network-error layout;
        // both retry through requestApi, and later-page failures change nothing here.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                View rl_error_data = emptyView.findViewById(R.id.rl_error_data);
                rl_error_data.setOnClickListener(v -> requestApi());
                TextView tv_content = emptyView.findViewById(R.id.tv_content);
                tv_content.setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_set_network).setOnClickListener(v -> {
                    requestApi();
                });
            }
        }
    }

    /**
     * scroll to top
     */
    public void scrollToTop(boolean isAuto) {
        // With rows present, the list jumps to position 0 and load-more is closed; isAuto true
        // starts the refresh animation, which reaches the refresh listener, while false fetches
        // page 1 directly; an empty list always fetches directly.
        LogUtils.d("回到顶部");
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
                }
            }

            mSwipeRefreshLayout.finishLoadMore();
            if (isAuto)
                mSwipeRefreshLayout.autoRefresh();
            else {
                page = 1;
                getData();
            }

        } else {
            page = 1;
            getData();
        }
    }

    /**
     * Empty hook called from initView.
     */
    private void initGlideOptimize() {
    }


    @Override
    public int getLayoutId() {
        // This layout must contain every view id looked up in initFindViewById.
        return R.layout.fragment_choose_quotation_view;
    }
}
