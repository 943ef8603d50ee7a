/*
 * Shows a paged list of price quotes for one car series, whose id comes from the fragment
 * arguments, inside ChooseResultPsActivity, with pull-to-refresh, load-more, and two dropdown
 * filters for sort order and car model. getData sends psid, page, sort and mid, and handles the
 * response on the main thread; a sequence counter drops responses from requests that a newer one
 * has replaced. The first page response fills the filter option lists once and builds both popups
 * through initMenu. Choosing a filter, refreshing or scrolling to top resets page to 1 and fetches
 * again. Row taps open a web view or a detail route, and row buttons start an inquiry or a phone
 * call.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.activity.choose.ChooseResultPsActivity;
import com.mirifen.app.adapter.choose.ChooseQuoteAdapter;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseQuoteBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.choose.ChooseQuoteFilterCarPopup;
import com.mirifen.app.view.popup.choose.ChooseQuoteFilterSortPopup;
import com.mirifen.app.view.textview.QuotationDropdownButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseQuoteFragment extends BaseFragment {

    private RecyclerView recycler_view;  //列表
    private SmartRefreshLayout swipeRefreshLayout;  //下拉刷新
    /**
     * Page number sent by the next getData; 1 makes onSuccess clear the list first, and after each
     * response it becomes the server's next value, where 0 means no more pages.
     */
    private int page = 1;
    /**
     * Shared with the adapter, which is built on this same list instance, so additions and clears
     * show after notifyDataSetChanged; it must be created in initData before initRecyclerView
     * runs.
     */
    private List<ChooseQuoteBean.QuoteBean> list;
    private String psid;  //车系id
    private ChooseQuoteAdapter adapter;
    private LinearLayout llFilterRoot;//弹窗根布局——置为筛选条件的位置

    private QuotationDropdownButton filterSort;//排序
    private QuotationDropdownButton filterCar;//车款筛选
    private ChooseResultPsActivity activity;

    private ChooseQuoteFilterSortPopup filterSortPopup;//排序弹窗
    /**
     * Filled once from the first page response; the sort popup holds this same list and the sort
     * callback indexes into it.
     */
    private List<ChooseQuoteBean.SortDTO> sortList = new ArrayList<>();

    private ChooseQuoteFilterCarPopup filterCarPopup;//车型筛选弹窗
    /**
     * Filled once from the first page response and handed to the car model popup.
     */
    private List<ChooseQuoteBean.CarModelDTO.ListModelBean> carModelList = new ArrayList<>();
    /**
     * Stays empty until a sort option is picked, so the first requests send an empty sort value.
     */
    private String sort = "";//排序接口用
    private String mid = "";//车型筛选接口用
    /**
     * Set after initMenu runs so that later first-page responses never add duplicate options or
     * build new popups.
     */
    private boolean isInitMenu;
    /**
     * Incremented by every getData; each response compares its captured value with this to tell
     * whether it is still the newest request.
     */
    private int requestSeq;//最近一次列表请求的序号

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity type.
        activity = (ChooseResultPsActivity) context;
    }

    public static ChooseQuoteFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        ChooseQuoteFragment fragment = new ChooseQuoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments psid stays null and is put into the request map as null.
            psid = arguments.getString("psid");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_quote;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // Views must be found first because the refresh and recycler setup below use them.
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void initListener() {

    }

    /**
     * 初始化筛选条件弹窗
     */
    private void initMenu() {
        filterCar.setText("全部车型");
        filterCar.setTextColor(false);
        filterSort.setTextColor(false);
        filterCarPopup = new ChooseQuoteFilterCarPopup(getActivity(), "", carModelList, new ChooseQuoteFilterCarPopup.QuoteFilterTypeLinstener() {
            @Override
            public void goType(int position, String name, String id) {
                filterCar.setText(name);
                // The chosen model id becomes the mid filter, and page 1 makes the success handler
                // replace the current rows.
                mid = id;
                page = 1;
                getData();
            }
        });
        filterSortPopup = new ChooseQuoteFilterSortPopup(getActivity(), sortList, new ChooseQuoteFilterSortPopup.QuoteFilterTypeLinstener() {
            @Override
            public void goType(int position) {
                // Example: picking position 0 sends the first option's value as sort and shows its
                // text on the button.
                sort = sortList.get(position).getValue();
                filterSort.setText(sortList.get(position).getText());
                page = 1;
                getData();
            }
        });
        filterCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the popup is already open, so no second instance is shown.
                if (filterCarPopup.isShow())
                    return;
                YiLuEvent.onEvent("YILU_APP_CXZS_CXBJ_CXSX_C");
                filterCar.setTextColor(true);
                ((ChooseResultPsActivity) getActivity()).setExpanded(false);
                XPopup.Builder popup = new XPopup.Builder(getActivity());
                // The button is highlighted while the popup is open; onDismiss removes the
                // highlight however the popup closes.
                popup.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        filterCar.setTextColor(false);
                    }
                })
                        .atView(llFilterRoot)
                        .asCustom(filterCarPopup)
                        .show();
            }
        });
        filterSort.setOnClickListener(new View.OnClickListener() { //排序
            @Override
            public void onClick(View v) {
                if (filterSortPopup.isShow())
                    return;
                YiLuEvent.onEvent("YILU_APP_CXZS_CXBJ_PX_C");
                ((ChooseResultPsActivity) getActivity()).setExpanded(false);
                filterSort.setTextColor(true);
                XPopup.Builder popup = new XPopup.Builder(getActivity());
                popup.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        filterSort.setTextColor(false);
                    }
                })
                        .atView(llFilterRoot)
                        .asCustom(filterSortPopup)
                        .show();
            }
        });
    }

    /** 当这个Fragment对用户不可见时回调
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // The first data load happens here on lazy init, not in initView, so nothing is requested
        // until this callback runs.
        getData();
    }

    /**
     * 初始化View
     */
    private void initFindViewById(View view) {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        filterSort = (QuotationDropdownButton) view.findViewById(R.id.filterSort);
        filterCar = (QuotationDropdownButton) view.findViewById(R.id.filterCar);
        llFilterRoot = (LinearLayout) view.findViewById(R.id.llFilterRoot);
    }

    /**
     * 刷新
     */
    private void initRefreshView() {
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline, no request is made and the refresh indicator is closed after 500 ms.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                swipeRefreshLayout.finishRefresh(500);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Load-more ends the indicator at once and requests the page stored from the last
                // response's next value; page is not reset.
                swipeRefreshLayout.finishLoadMore();

                getData();
            } else {
                swipeRefreshLayout.finishLoadMore(500);
                // Offline, the no-more-data flag is cleared so the user can try loading more
                // again.
                swipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler_view.setLayoutManager(layoutManager); // 使用线性布局管理器
        adapter = new ChooseQuoteAdapter(list); // 提供数据和布局文件
        recycler_view.setAdapter(adapter);
        RecycleViewItemLine recycleViewItemLine1 = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        recycler_view.addItemDecoration(recycleViewItemLine1);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            YiLuEvent.onEvent("YILU_APP_CXZS_CXBJ_C");
            // View type 1 is the placeholder row added when the first page is empty, so it takes
            // no click.
            if(list.get(position).getView_type()==1){
                return;
            }
            // Jump type 1 with jump params opens the given URL in the web view; every other row
            // opens the price detail by quote id.
            if (list.get(position).getJump_type() == 1 && list.get(position).getJump_params() != null) {
                ARouter.getInstance()
                        .build("/base/dbwebview")
                        .withString("url", list.get(position).getJump_params().getJump_url())
                        .withString("title", list.get(position).getShow_quote_car_name()+"")
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/baojia/carpricedetail")
                        .withString("id", list.get(position).getId())
                        .navigation();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.tvXdj) {
                    YiLuEvent.onEvent("YILU_APP_CXZS_CXBJ_XDJ_C");
                    // Lead type 1 opens the quote dialog route and 2 opens the ask-price page;
                    // other values do nothing beyond the tracking event.
                    if (list.get(i).getLead_type() == 1) {
                        ARouter.getInstance()
                                .build("/dialog/short_video_bao_jia_mesift")
                                .withSerializable("quoteId", list.get(i).getId())
                                .withSerializable("psid", psid)
                                .withSerializable("buid", list.get(i).getBuid())
                                .withString("refer", "pseries_broker_quote")
                                .navigation();
                    } else if (list.get(i).getLead_type() == 2) {
                        AskPriceActivityActionStartUtils.fromChooseQuotePage(list.get(i).getId());
                    }

                } else if (view.getId() == R.id.tv_call_phone) {
                    YiLuEvent.onEvent("YILU_APP_CXZS_CXBJ_DHZX_C");
                    // Builds the call request from the row's call parameters, turning type into a
                    // string, and passes it to PhoneUtils with the host activity.
                    Map map = new HashMap<>();
                    map.put("psid", list.get(i).getCall_phone_params().getPsid());
                    map.put("mid", list.get(i).getCall_phone_params().getMid());
                    map.put("buid", list.get(i).getCall_phone_params().getBuid());
                    map.put("shop_code", list.get(i).getCall_phone_params().getShop_code());
                    map.put("type", "" + list.get(i).getCall_phone_params().getType());
                    PhoneUtils.getPhoneYinsi(getActivity(), map);
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Guarded because this can be called before initFindViewById has set the refresh layout.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.finishLoadMore();
            swipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The sequence number is captured per call so the callback below can compare it against
        // the latest one.
        final int seq = ++requestSeq;
        map.put("psid", psid);
        map.put("page", "" + page);
        map.put("sort", "" + sort);
        map.put("mid", "" + mid);
        NetWorkUtils.getInstance().requestApi().GetPseriesPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<ChooseQuoteBean>>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse<ChooseQuoteBean> response) {
                        // Example: a refresh sends seq 1, then a sort pick sends seq 2; if
                        // response 1 arrives last it is dropped and cannot overwrite the sorted
                        // rows.
                        if (seq != requestSeq) {
                            return;
                        }
                        swipeRefreshLayout.finishRefresh();
                        if (response.getData() != null) {
                            // The list is cleared only after a first-page response succeeds, so
                            // old rows stay visible while the request runs.
                            if (page == 1) {
                                filterCar.setVisibility(View.VISIBLE);
                                filterSort.setVisibility(View.VISIBLE);
                                //初始化筛选条件列表
                                if (response.getData().getSort() != null&&response.getData().getCarModel().getList() != null&&!isInitMenu) {
                                    sortList.addAll(response.getData().getSort());
                                    carModelList.addAll(response.getData().getCarModel().getList());
                                    if(sortList.size()>0){
                                        filterSort.setText(sortList.get(0).getText());
                                    }
                                    initMenu();
                                    isInitMenu=true;
                                }
                                list.clear();
                            }
                            if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                list.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                if (page == 1) {
                                    // An empty first page gets one placeholder row built with type
                                    // 1 instead of an empty list; later empty pages add nothing.
                                    list.add(new ChooseQuoteBean.QuoteBean(1));//空页面
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (response.getData().getPage() != null) {
                                // Example: next 3 makes the next load-more request page 3; next 0
                                // marks the list as complete and disables further load-more.
                                page = response.getData().getPage().getNext();
                                if (page == 0) {
                                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    swipeRefreshLayout.finishLoadMore();
                                    swipeRefreshLayout.setNoMoreData(false);
                                }
                            }

                        }
                    }

                    @Override
                    protected void dismissLoading() {
                    }
                });
    }

    private void initGlideOptimize() {

    }

    //回到顶部
    public void scrollToTop(boolean isRefresh) {
        LogUtils.d("回到顶部");
        if (adapter == null || adapter.getData().size() <= 0) {
            page = 1;
            getData();
            return;
        }
        RecyclerView.LayoutManager manager = recycler_view.getLayoutManager();
        if (manager != null && manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recycler_view.getLayoutManager()).scrollToPosition(0);
        }
        swipeRefreshLayout.finishLoadMore();
        if (isRefresh) {
            swipeRefreshLayout.autoRefresh();
        } else {
            page = 1;
            getData();
        }

    }

}
