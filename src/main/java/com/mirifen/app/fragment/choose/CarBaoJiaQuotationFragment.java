/*
 * Shows a paginated list of car price quotations inside CarTypeDetailActivity, with dropdown
 * filters for sort order and colour, plus a car-type dropdown that is hidden once data arrives.
 * getData builds the request parameters from the current page and filter fields and hands them to
 * the presenter. The presenter answers through setSuccessDataView, setEmptyView or
 * showNetWorkFailedStatus. The first-page response also supplies the filter options, which are
 * copied once into lists that the lazily built popups keep reading. The page field carries the
 * next page number between responses, and 0 means no further pages.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.choose.CarTypeDetailActivity;
import com.mirifen.app.adapter.choose.ChooseQuotationAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.choose.AllCarTypeEntity;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.interfaces.contract.CarBaoJiaQuotationContract;
import com.mirifen.app.interfaces.presenter.CarBaoJiaQuotationPresenterImpl;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报价
 */
public class CarBaoJiaQuotationFragment extends BaseStateMVPFragment<CarBaoJiaQuotationContract.ICarBaojiaQuotationView, CarBaoJiaQuotationPresenterImpl> implements CarBaoJiaQuotationContract.ICarBaojiaQuotationView<ChooseQuotationBean> {


    /**
     * Page to request next: 1 on a fresh load, then whatever the last response gave as its next
     * value; 0 is treated like 1 in the first-page checks below.
     */
    private int page = 1;
    private QuotationDropdownButton mDdbView1;
    private QuotationDropdownButton mDdbView2;
    private QuotationDropdownButton mDdbView3;
    private RecyclerView mRecyclerView;
    private List<ChooseQuotationBean.ListBean> list;
    private ChooseQuotationAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * type and mid come from the arguments; the car-type popup can replace mid, and type goes into
     * every request unchanged.
     */
    private int type;
    private String mid;
    /**
     * Default sort id sent until the sort popup picks another; color stays null, and so is left
     * out of requests, until a colour is chosen.
     */
    private String order = "0";
    private String color;
    /**
     * Each popup is built on first click and reused, so it keeps its original list object; the
     * option lists are filled in place and never replaced.
     */
    private BasePopupView carPopupView;
    private List<AllCarTypeEntity> listData;
    private List<ChooseQuotationBean.SortBean> sortList;
    private BasePopupView sortPopupView;
    private List<ChooseQuotationBean.ColorsBean> colorList;
    private BasePopupView colorPopupView;
    private LinearLayout ll_title_bar;
    /**
     * Guards initHeaderView so the dropdown visibility is decided from the first response only.
     */
    private boolean isInit = false;
    private CarTypeDetailActivity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CarTypeDetailActivity, or this cast throws; the dropdown handlers use
        // it to collapse its header and to build the popups.
        activity = (CarTypeDetailActivity) context;
    }

    /**
     * Arguments are read back in onCreate, so they survive the fragment being recreated from saved
     * state.
     */
    public static CarBaoJiaQuotationFragment newInstance(int type ,String mid) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putString("mid",mid);
        CarBaoJiaQuotationFragment fragment = new CarBaoJiaQuotationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            mid = arguments.getString("mid");
        }
    }

    @Override
    protected CarBaoJiaQuotationPresenterImpl createPresenter() {
        // The presenter is given a weak reference, so it does not keep a destroyed fragment alive.
        return new CarBaoJiaQuotationPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Used by the retry taps on the empty and error views: restarts from page 1 and shows the
        // full-screen loading state until the response arrives.
        page = 1;
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void initData() {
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

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // First data load; page is still at its initial value of 1 here.
        getData();
    }

    private void initFindViewById(View view) {
        mDdbView1 =  view.findViewById(R.id.ddb_view_1);
        mDdbView2 =  view.findViewById(R.id.ddb_view_2);
        mDdbView3 =  view.findViewById(R.id.ddb_view_3);
        ll_title_bar =  view.findViewById(R.id.ll_title_bar);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // INVISIBLE keeps the bar's layout space; initHeaderView switches each dropdown to VISIBLE
        // or GONE once the options are known.
        mDdbView1.setVisibility(View.INVISIBLE);
        mDdbView2.setVisibility(View.INVISIBLE);
        mDdbView3.setVisibility(View.INVISIBLE);
    }
    private void initHeaderView() {
        if (!isInit){
            isInit = true;
            // The car-type dropdown is always hidden, so its click handler and popup can only run
            // if something makes it visible again.
            mDdbView1.setVisibility(View.GONE);
            // Sort and colour dropdowns appear only when the first response offered options,
            // starting with their default label and the unhighlighted state used for the default
            // choice.
            if (sortList.size() > 0){
                mDdbView2.setVisibility(View.VISIBLE);
                mDdbView2.setText("智能排序");
                mDdbView2.setTextColor(false);
            }else {
                mDdbView2.setVisibility(View.GONE);
            }
            if (colorList.size() > 0){
                mDdbView3.setVisibility(View.VISIBLE);
                mDdbView3.setText("颜色");
                mDdbView3.setTextColor(false);
            }else {
                mDdbView3.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initListener() {
        mDdbView1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // No car-type options yet (before the first response, or the server sent none), so
                // there is nothing to show.
                if (listData == null || listData.size() == 0){
                    return;
                }
                //弹出
                createCarPopupView();

                // The popup is anchored under the title bar; while the activity header is still
                // expanded, it is collapsed first and the popup shown 300 ms later, presumably
                // after the collapse has moved the bar.
                if (!activity.isExpandedStateCollapsed()){
                    activity.setCloseExpanded();
                    mDdbView1.postDelayed(() -> carPopupView.show(),300);
                }else {
                    // With the header already collapsed, a click toggles the popup: open if
                    // hidden, closed if showing.
                    if (!carPopupView.isShow())carPopupView.show();
                    else {
                        carPopupView.dismiss();
                    }
                }
            }
        });
        mDdbView2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same flow as the car-type dropdown, but for the sort options.
                if (sortList == null || sortList.size() == 0){
                    return;
                }
                //弹出
                createSortPopupView();

                if (!activity.isExpandedStateCollapsed()){
                    activity.setCloseExpanded();
                    mDdbView2.postDelayed(() -> sortPopupView.show(),300);
                }else {
                    if (!sortPopupView.isShow())sortPopupView.show();
                    else {
                        sortPopupView.dismiss();
                    }
                }
            }
        });
        mDdbView3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Same flow again for the colour options.
                if (colorList == null || colorList.size() == 0){
                    return;
                }
                //弹出
                createColorPopupView();
                if (!activity.isExpandedStateCollapsed()){
                    activity.setCloseExpanded();
                    mDdbView3.postDelayed(() -> colorPopupView.show(),300);
                }else {
                    if (!colorPopupView.isShow())colorPopupView.show();
                    else {
                        colorPopupView.dismiss();
                    }
                }
            }
        });
    }

    /**颜色*/
    private void createColorPopupView() {
        // Built once; later calls leave the existing popup untouched.
        if (colorPopupView == null){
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
                    }).asCustom(new QuotationCapacityColorPopup(activity, colorList, new QuotationCapacityColorPopup.CapacitySortListener() {
                        @Override
                        public void color(String id, String name) {
                            // Only the "all colours" choice returns the button to its
                            // unhighlighted look; any other choice marks a filter as active.
                            if ("全部颜色".equals(name)){
                                mDdbView3.setTextColor(false);
                            }else {
                                mDdbView3.setTextColor(true);
                            }
                            // The chosen id becomes the colour parameter and the list reloads from
                            // page 1, without scrolling back to the top as the sort choice does.
                            color = id;
                            mDdbView3.setText(name);
                            page = 1;
                            getData();
                        }
                    }));
        }
    }

    /**车型*/
    private void createCarPopupView() {
        // Built once from listData, the flattened year and model list that setAllCarTypeData
        // fills.
        if (carPopupView == null){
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
                    }).asCustom(new QuotationAllCarTypePopup(activity, listData, new QuotationAllCarTypePopup.CarTypeListener() {
                        @Override
                        public void type(String id, String name) {
                            if ("全部车型".equals(name)){
                                mDdbView1.setTextColor(false);
                            }else {
                                mDdbView1.setTextColor(true);
                            }
                            // Picking a car type replaces the mid passed in the arguments, so
                            // later requests, including pull-to-refresh, use the new model.
                            mid = id;
                            mDdbView1.setText(name);
                            page = 1;
                            getData();
                        }
                    }));
        }
    }

    /**排序*/
    private void createSortPopupView() {
        // Built once around sortList, which the first response fills in place.
        if (sortPopupView == null){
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
                    }).asCustom(new QuotationCapacitySortPopup(activity, sortList, new QuotationCapacitySortPopup.CapacitySortListener() {
                        @Override
                        public void sort(String id, String name) {
                            if ("智能排序".equals(name)){
                                mDdbView2.setTextColor(false);
                            }else {
                                mDdbView2.setTextColor(true);
                            }

                            // Stores the sort id, then scrollToTop(false) jumps to the first row
                            // and reloads from page 1, or just reloads if the list is empty.
                            order = id;
                            mDdbView2.setText(name);
                            scrollToTop(false);
                        }
                    }));
        }
    }


    private void initRefreshView() {

        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline refreshes send no request; the spinner is closed after 500 ms so it does not
            // spin forever.
            if (NetworkUtils.isConnected()){
                page = 1;
                getData();
            }else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()){
                // The footer keeps loading until the response, so no second load-more starts. The
                // request uses the current page, which holds the previous response's next value.
                getData();
            }else {
                // Offline load-more ends after 500 ms, and no-more-data is cleared so the footer
                // can be pulled again once the connection returns.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });

    }

    private void initRecyclerView() {
        // The adapter is given the list field itself, so setSuccessDataView edits that list
        // directly and then notifies the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChooseQuotationAdapter(R.layout.item_choose_quotation_view, list,type);
        mRecyclerView.setAdapter(mAdapter);

        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity,  RecyclerView.HORIZONTAL, 1,
                activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);
        mAdapter.setOnItemClickListener((adapter, view, pos) -> {
            // The tap position is checked against the adapter's data size before the list is read,
            // so a stale position after a reload does not throw.
            if (mAdapter.getData().size() > pos && pos >= 0) {
                String id = list.get(pos).getId();
                // Opens the price detail page for the tapped quotation, passing only its id.
                ARouter.getInstance().build("/baojia/carpricedetail").withString("id", id).navigation();
            }
        });

    }

    @Override
    public void dismissLoading() {
        // Ends every kind of loading indicator at once, whether the request came from the first
        // load, a refresh or a load-more.
        super.dismissLoading();

        if(statusLayoutManager != null){
            statusLayoutManager.goneLoading();
        }
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 获取报价数据
     */
    private void getData() {
        // Without a presenter no request is sent, so no callback arrives and any spinner stays up
        // until dismissLoading runs.
        if(mPresenter != null){
            Map<String,String> map = new HashMap<>();
            // Empty filters are left out of the map; for example page 2, default order, no colour,
            // mid "12" and type 1 give page=2, order=0, mid=12, type=1.
            map.put("page",page+"");
            if (order != null && order.length() > 0)
                map.put("order",order);
            if (color != null && color.length() > 0)
                map.put("color",color);
            if (mid != null && mid.length() > 0)
                map.put("mid",mid);
            map.put("type",type+"");
            mPresenter.getGetPrices(map);
        }
    }

    /**
     * 回到顶部
     *
     * @param autoRefresh 是否自动刷新
     */
    public void scrollToTop(boolean autoRefresh) {
        LogUtils.d("回到顶部");
        // With nothing listed there is nothing to scroll, so it simply reloads page 1 and ignores
        // autoRefresh.
        if(mAdapter == null || mAdapter.getData().size() <= 0){
            page = 1;
            getData();
        }else {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if(layoutManager != null && layoutManager instanceof LinearLayoutManager){
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            // Ends any load-more in progress before the new first-page load starts.
            mSwipeRefreshLayout.finishLoadMore();
            // autoRefresh goes through the refresh layout's own listener, which also checks the
            // network; false requests page 1 directly.
            if (autoRefresh) {
                mSwipeRefreshLayout.autoRefresh();//自动刷新
            } else {
                page = 1;
                getData();
            }
        }
    }

    /**
     * 拼接全部车型数据*/
    private void setAllCarTypeData(List<ChooseQuotationBean.CarModelBean.ListBeanX> listBeanX) {
        // Flattens the year groups into one list: a type 1 heading per year, then a type 2 entry
        // per model of that year.
        for (int i = 0; i < listBeanX.size(); i++) {
            String year_name = listBeanX.get(i).getYear();
            // A year with an empty name gets no heading, but its models are still added; for
            // example year "2020" with 3 models adds 4 entries.
            if (year_name != null && year_name.length() > 0)
                listData.add(new AllCarTypeEntity(1,year_name+"款",null));
            List<ChooseQuotationBean.CarModelBean.ListBeanX.ListBean> datalist = listBeanX.get(i).getList();
            for (int j = 0; j < datalist.size(); j++) {
                listData.add(new AllCarTypeEntity(2,year_name+"款",datalist.get(j)));
            }
        }
    }

    /**
     * 设置成功数据
     *
     * @param data 数据
     */
    @Override
    public void setSuccessDataView(ChooseQuotationBean data) {
        // A null response with no body is shown like an empty result.
        if(data != null){
            ChooseQuotationBean.CarModelBean car_model = data.getCarModel();
            List<ChooseQuotationBean.ColorsBean> colors = data.getColors();
            List<ChooseQuotationBean.ListBean> list = data.getList();
            ChooseQuotationBean.PageBean beanPage = data.getPage();
            List<ChooseQuotationBean.SortBean> sort = data.getSort();
            if (page == 0 || page == 1) {
                // Filter options are copied only while their lists are still empty, so later
                // first-page reloads, such as after a filter change, keep the options from the
                // first response.
                if (listData.size() == 0)
                    setAllCarTypeData(car_model.getList());
                if (sortList.size() == 0)
                    sortList.addAll(sort);
                if (colorList.size() == 0)
                    colorList.addAll(colors);
                initHeaderView();
            }
            // A first-page response replaces the list: old rows and adapter headers are removed
            // before the new rows are added.
            if (page == 1 || page == 0) {
                this.list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // Only the newly added range is announced; for example 20 rows plus 10 more gives
            // notifyItemRangeInserted(20, 10).
            int oldSize = this.list.size();
            if (list != null && list.size() > 0) {
                this.list.addAll(list);
            }
            int newSize = this.list.size();
            if (oldSize < newSize) {
                mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
            // An empty result shows the empty view; setEmptyView only does this while page is
            // still 0 or 1.
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (beanPage != null){
                // The response's next page becomes the page field, so the next load-more requests
                // it.
                page = beanPage.getNext();
                // A next value of 0 marks the last page: the footer shows no-more-data and blocks
                // further load-more.
                if (page == 0){
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }

        }else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only on a first-page load; an empty or null later page leaves the rows already shown.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            // Tapping the empty view retries from page 1 through requestApi.
            emptyView.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());

            TextView             tvContent  = emptyView.findViewById(R.id.tv_content);
            tvContent.setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Errors during load-more are not shown here; the existing rows stay.
        if(page == 0 || page == 1){
            //展示空视图
            statusLayoutManager.showContent();
            //网络异常
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener(v -> requestApi());

                TextView             tvContent  = emptyView.findViewById(R.id.tv_content);
                tvContent.setText("暂无数据");

            } else {
                // Offline: the network-error layout is shown, and tapping it retries through
                // requestApi.
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_set_network).setOnClickListener(v -> requestApi());
            }
        }
    }

    private void initGlideOptimize() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_quotation_view;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Registers this fragment for event bus messages, so onMainThreadPsSuccess receives them
        // on the main thread.
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message != null) {
            // Code 2 jumps to the top and reloads page 1; all other codes are ignored.
            switch (message.getCode()){
                case 2:
                    scrollToTop(false);
                    break;
            }
        }
    }
}
