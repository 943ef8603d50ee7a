/*
 * Shows a paged list of car-model quotes for the model id passed in as "mid", with pull-to-refresh
 * and load-more from a SmartRefreshLayout. Each fetch goes through getData, which sends "mid" and
 * the current page to GetModelPrice on an io thread and handles the reply on the main thread. The
 * list field is the adapter's data, so onSuccess edits it in place and then notifies the adapter.
 * A request sequence counter lets only the newest reply change the list or the paging. Taps on a
 * quote row, its "tvXdj" button and its call button open routes or helpers built from that row's
 * fields.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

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
import com.mirifen.app.activity.choose.CarTypeDetailActivity;
import com.mirifen.app.adapter.choose.CarTypeQuoteAdapter;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.CarTypeQuoteBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarTypeQuoteFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CarTypeQuoteAdapter mAdapter;
    /**
     * Page number sent with the next request. Refresh and scrollToTop set it to 1, and each
     * accepted reply with a page block replaces it with the server's "next" value, where 0 means
     * there are no more pages.
     */
    private int page = 1;
    /**
     * Raised once per getData call. For example, a refresh sends request 3 and a load-more then
     * sends request 4; when reply 3 arrives, 3 differs from 4, so it is dropped.
     */
    private int requestSeq;//最近一次列表请求的序号
    /**
     * The adapter is built on this list, so clear and addAll in onSuccess change what the adapter
     * shows and what scrollToTop sees through mAdapter.getData().
     */
    private List<CarTypeQuoteBean.ListDTO> list;
    private String mid;
    private CarTypeDetailActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast to CarTypeDetailActivity and then used as the Context for the layout
        // manager, the divider and the divider colour.
        activity = (CarTypeDetailActivity) context;
    }

    /**
     * Stores the id under "mid", the key onCreate reads back.
     */
    public static CarTypeQuoteFragment newInstance(String mid) {
        Bundle args = new Bundle();
        args.putString("mid", mid);
        CarTypeQuoteFragment fragment = new CarTypeQuoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartype_quote;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, mid stays null and is sent as a null "mid" value.
            mid = args.getString("mid");
        }
    }


    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initListener() {

    }

    /**
     * SupportFragment对用户不可见
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
    }

    /**
     * 懒加载，第一次执行
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // The first fetch runs here with page still at its initial 1, so the list fills the first
        // time the fragment loads lazily.
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        //加载
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer is closed at once and the page stored by the previous reply is
                // fetched. When offline, the footer closes after 500 ms and setNoMoreData(false)
                // keeps load-more available.
                mSwipeRefreshLayout.finishLoadMore();
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CarTypeQuoteAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine item = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(item);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only rows whose item type is 2 react to a tap; other types fall through the switch
            // and do nothing.
            switch (list.get(position).getItemType()) {
                case 2:
                    YiLuEvent.onEvent("YILU_APP_CXLB_CXBJ_C");
                    // A jump type of 1 with jump parameters opens the web view route with the
                    // given url and the row's car name as title. Any other row opens the price
                    // detail route with its id as a string.
                    if (list.get(position).getJump_type() == 1 && list.get(position).getJump_params() != null) {
                        ARouter.getInstance().build("/base/dbwebview")
                                .withString("url",list.get(position).getJump_params().getJump_url())
                                .withString("title",""+ list.get(position).getShow_quote_car_name()).navigation();
                    }else {
                        ARouter.getInstance().build("/baojia/carpricedetail")
                                .withString("id",  "" + list.get(position).getId())
                                .navigation();
                    }
                    break;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvXdj) {
                    YiLuEvent.onEvent("YILU_APP_CXLB_CXBJ_XDJ_C");
                    //车型报价-CONVERSATION_AJKI_CXBJ
                    if (list.get(position).getLead_type() ==1){
                        ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                                .withSerializable("quoteId", list.get(position).getId())
                                .withSerializable("buid", list.get(position).getBuid())
                                .withString("refer", "model_broker_quote")
                                .navigation();
                    }else if (list.get(position).getLead_type() ==2){

                        AskPriceActivityActionStartUtils.fromCarModelQuotePage(list.get(position).getId()+"");
                    }
                } else if (view.getId() == R.id.tv_call_phone) {
                    YiLuEvent.onEvent("YILU_APP_CXLB_CXBJ_DHZX_C");
                    // The five call parameters of the row are copied into a string map, with type
                    // turned into text, and handed to PhoneUtils.getPhoneYinsi.
                    Map<String, String> map = new HashMap<>();
                    map.put("psid", list.get(position).getCall_phone_params().getPsid());
                    map.put("mid", list.get(position).getCall_phone_params().getMid());
                    map.put("buid", list.get(position).getCall_phone_params().getBuid());
                    map.put("shop_code", list.get(position).getCall_phone_params().getShop_code());
                    map.put("type", ""+list.get(position).getCall_phone_params().getType());
                    PhoneUtils.getPhoneYinsi(getActivity(), map);
                }

            }
        });
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        Map<String, String> query = new HashMap<>();
        // The sequence number is taken before the request is built, so onSuccess can compare it
        // with the latest value.
        final int seq = ++requestSeq;
        query.put("mid", mid);
        query.put("page", page + "");
        Observable<BaseResponse<CarTypeQuoteBean>> observable = NetWorkUtils.getInstance().requestApi().GetModelPrice(query);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<CarTypeQuoteBean>>(getActivity()) {
                    @Override
                    protected void dismissLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseResponse<CarTypeQuoteBean> response) {
                        // A newer getData call has replaced this one, so its reply is ignored and
                        // changes neither the list nor page. The newer reply closes the header.
                        if (seq != requestSeq) {
                            return;
                        }
                        LogUtils.v("DaLong", "加载结果.....");
                        mSwipeRefreshLayout.finishRefresh();
                        if (response.getData() == null) {
                            //没数据
                        } else {
                            // The first page replaces the list, and later pages append to it.
                            if (page == 1) {
                                list.clear();
                            }
                            if (response.getData().getList() != null) {
                                list.addAll(response.getData().getList());
                                mAdapter.notifyDataSetChanged();

                            } else {
                                // A first page with no list shows the error layout as the
                                // adapter's empty view; a later page with no list leaves the rows
                                // already shown.
                                if (page == 1) {
                                    mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                                }
                            }

                            if (response.getData().getPage() != null) {
                                // If the reply has no page block, page keeps its value, and the
                                // next load-more asks for the same page again. For example, next=3
                                // makes the following load-more fetch page 3, while next=0 closes
                                // the footer with the no-more-data state.
                                page = response.getData().getPage().getNext();
                                if (page == 0) {
                                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mSwipeRefreshLayout.finishLoadMore();
                                    mSwipeRefreshLayout.setNoMoreData(false);
                                }
                            }
                        }
                    }


                });

    }

    /**
     * 回到顶部
     */
    public void scrollToTop(boolean refresh) {
        LogUtils.d("回到顶部");
        // When rows are shown, the view jumps to the top and the footer is closed. Then either
        // autoRefresh runs the refresh listener or page 1 is fetched directly. With no rows, page
        // 1 is fetched at once.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (refresh) {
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
}
