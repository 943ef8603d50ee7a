/*
 * Shows a paged list of shop quotes for the model id passed in the arguments, and lets the user
 * open a shop, call it or ask for a price. getData sends mid, page and order to the presenter, and
 * the reply comes back through setSuccessDataView, setEmptyView or showNetWorkFailedStatus.
 * setSuccessDataView merges rows into the list the adapter draws from, relabels the sort tabs and
 * sets page to the server's next page. The page and order fields are shared by every path that
 * loads data; page 1 (or 0) means the reply replaces the list instead of extending it. The host
 * must be a CarTypeDetailActivity, because onAttach casts it.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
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
import com.mirifen.app.adapter.choose.ChooseShopAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.CarBaoJiaShopContract;
import com.mirifen.app.interfaces.presenter.CarBaoJiaShopPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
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

/**
 * 类描述：车型实体店报价-列表
 */
@SuppressWarnings("ALL")
public class CarBaoJiaShopFragment extends BaseStateMVPFragment<CarBaoJiaShopContract.ICarBaoJiaShopView, CarBaoJiaShopPresenterImpl>
        implements CarBaoJiaShopContract.ICarBaoJiaShopView<ChooseShopBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private ChooseShopAdapter mAdapter;
    /**
     * Host activity, taken in onAttach. A host of any other type fails the cast there with a
     * ClassCastException.
     */
    private CarTypeDetailActivity activity;
    /**
     * Page to request next. 1 starts over. After each reply it holds the server's next value, and
     * 0 means there are no further pages.
     */
    private int page = 1;
    /**
     * Sent only when non-empty. The sort tabs replace it with the value the server supplies for
     * the chosen option.
     */
    private String order = "0";
    /**
     * The same instance is handed to the adapter in initRecyclerView, so changes made here become
     * visible once the matching notify calls run. It must already exist when that adapter is
     * built.
     */
    private List<ChooseShopBean.ListBean> list;
    /**
     * Sort options from the last successful reply; entries 0 and 1 back the two tabs. While it is
     * null, clicking a tab changes only its highlight.
     */
    private List<ChooseShopBean.SortBean> sortBeans;
    private TextView mTvTag1;
    private TextView mTvTag2;
    private TextView mTvTag3;
    /**
     * Model id from the arguments, sent with every list request and with the phone and price
     * requests. If there are no arguments it stays null.
     */
    private String mid;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host for dialogs, navigation and resources, which are used later while the
        // fragment is attached.
        activity = (CarTypeDetailActivity) context;
    }

    public static CarBaoJiaShopFragment newInstance(String mid) {
        Bundle args = new Bundle();
        // Stored under the key that onCreate reads back.
        args.putString("mid", mid);
        CarBaoJiaShopFragment fragment = new CarBaoJiaShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mid = arguments.getString("mid");
        }
    }

    @SuppressWarnings("all")
    @Override
    protected CarBaoJiaShopPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep the fragment alive on its
        // own.
        return new CarBaoJiaShopPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Full reload behind the loading view, starting again from page 1. The retry views on the
        // empty and error layouts call this.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        // Views are found first, because every init step after this uses the fields it fills.
        initFindViewById(rootView);
        initHeaderView();
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();

        YiLuEvent.onEvent("YILU_APP_CXLB_P");
    }

    @SuppressWarnings("all")
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Loads with whatever page is current, which is 1 before any reply arrives.
        getData();
    }

    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mTvTag1 = rootView.findViewById(R.id.tv_tag_1);
        mTvTag2 = rootView.findViewById(R.id.tv_tag_2);
        mTvTag3 = rootView.findViewById(R.id.tv_tag_3);
    }

    private void initHeaderView() {
        // The first tab starts highlighted and the second not, before any sort options have
        // arrived.
        setCheckedBackground(mTvTag1,true);
        setCheckedBackground(mTvTag2,false);
    }

    @SuppressWarnings("all")
    @Override
    public void initListener() {
        mTvTag1.setOnClickListener(view -> {
            setCheckedBackground(mTvTag1,true);
            setCheckedBackground(mTvTag2,false);
            // The highlight moves even without sort options, but a request is only made when the
            // server supplied this option. scrollToTop(false) then resets page to 1 and fetches.
            if (sortBeans != null && sortBeans.size() > 0) {
                order = sortBeans.get(0).getValue();
                DialogLoading.show(activity);
                scrollToTop(false);
            }
        });
        mTvTag2.setOnClickListener(view -> {
            setCheckedBackground(mTvTag1,false);
            setCheckedBackground(mTvTag2,true);
            // Same as the first tab but uses sort entry 1, so it needs at least two options.
            if (sortBeans != null && sortBeans.size() > 1) {
                order = sortBeans.get(1).getValue();
                DialogLoading.show(activity);
                scrollToTop(false);
            }
        });
    }


    /**
     * Reads colors through getResources, so it may only run while the fragment is attached.
     */
    public void setCheckedBackground(TextView textView,boolean isChecked) {
        if(isChecked) {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            textView.setTextColor(getResources().getColor(R.color.base_tab_indicator));
        } else {
            textView.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            textView.setTextColor(getResources().getColor(R.color.base_text_body));
        }
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts at page 1. Offline, the header closes after 500 ms and no
            // request is made.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        // The footer keeps loading until the response, and setSuccessDataView sets the
        // no-more-data state from the server's next page. Offline, the footer closes after 500 ms
        // and load-more stays enabled.
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares the list field, so setSuccessDataView updates the rows by changing
        // that list.
        mAdapter = new ChooseShopAdapter(R.layout.item_choosenew_shop_view, list);
        mRecyclerView.setAdapter(mAdapter);
        // Divider under each row, inset by 16 dp.
        RecycleViewItemLine line = new RecycleViewItemLine(activity, 0, 1,
                activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(line);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            YiLuEvent.onEvent("YILU_APP_CXLB_TJJXS_XDJ_C");
            // The position is checked against the adapter data before use. A row with VIP flag 1
            // opens the store home route with its buid; any other row opens the business route
            // with its uid.
            if (mAdapter.getData().size() > position && position >= 0) {
                if (mAdapter.getData().get(position).getIs_yilu_vip() == 1) {
                    ARouter.getInstance().build("/online/store/home")
                            .withString("uid", mAdapter.getData().get(position).getBuid()
                            ).withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(activity);
                } else {
                    String uid = list.get(position).getUid();
                    ARouter.getInstance().build("/baojia/business").withTransition(R.anim.slide_in_bottom, R.anim.hold).withString("uid", uid).navigation(activity);
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps on a row's child views go here, after the same bounds check. For rlUser and
            // tv_call_phone, a broker row (flag 1) sends its buid with type 23 or 19; other rows
            // send their uid as shop_code with type 3. Every request also carries psid and mid.
            if (list.size() > position && position >= 0) {
                String uid = list.get(position).getUid();
                String buid = list.get(position).getBuid();
                String psid = list.get(position).getPsid();
                switch (view.getId()) {
                    case R.id.rlUser:
                        if (list.get(position).getIsBroker() == 1) {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("buid", buid);
                            hashMap.put("type", "23");
                            hashMap.put("psid", psid);
                            hashMap.put("mid", mid);
                            PhoneUtils.getPhoneYinsi(getActivity(), hashMap);
                        } else {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("shop_code", uid);
                            hashMap.put("type", "3");
                            hashMap.put("psid", psid);
                            hashMap.put("mid", mid);
                            PhoneUtils.getPhoneYinsi(getActivity(), hashMap);
                        }
                        break;
                    case R.id.tv_call_phone:
                        YiLuEvent.onEvent("YILU_APP_CXLB_TJJXS_MFZX_C");
                        if (list.get(position).getIsBroker() == 1) {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("buid", buid);
                            hashMap.put("type", "19");
                            hashMap.put("psid", psid);
                            hashMap.put("mid", mid);
                            PhoneUtils.getPhoneYinsi(getActivity(), hashMap);
                        } else {
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("shop_code", uid);
                            hashMap.put("type", "3");
                            hashMap.put("psid", psid);
                            hashMap.put("mid", mid);
                            PhoneUtils.getPhoneYinsi(getActivity(), hashMap);
                        }
                        break;
                    case R.id.tv_price:
                        YiLuEvent.onEvent("YILU_APP_CXLB_TJJXS_XDJ_C");
                        // A broker row opens the quote dialog route with its quote id, buid and
                        // mid. Other rows start the ask-price flow with the row's uid and mid.
                        if(list.get(position).getIsBroker() == 1) {
                            ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                                    .withSerializable("quoteId", list.get(position).getQuote_id())
                                    .withSerializable("buid", list.get(position).getBuid())
                                    .withSerializable("mid", mid)
                                    .withString("refer", "yilu_broker_model_shop")
                                    .navigation();
                        } else {
                            AskPriceActivityActionStartUtils.fromModelShopPage(uid, mid);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // A request may have been started behind the status loader, the refresh header, the
        // load-more footer or the loading dialog, so all of them are closed here.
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
     * Builds the request from the shared fields; page 2, for example, is sent as "2". Without a
     * presenter, nothing is requested and no callback follows.
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> mapParameter = new HashMap<>();
            mapParameter.put("mid", mid);
            mapParameter.put("page", page + "");
            if (order != null && order.length() > 0) {
                mapParameter.put("order", order);
            }
            LogUtils.d("-----getPserBaseInfo-mid--" + mid);
            mPresenter.getGetStores(mapParameter);
        }
    }

    @SuppressWarnings("all")
    public void scrollToTop(boolean autoRefresh) {
        LogUtils.d("回到顶部");
        // With rows showing, the list jumps to row 0 and the footer closes before reloading.
        // autoRefresh goes through the refresh listener, which resets page itself; otherwise page
        // is reset here. With no rows it simply fetches page 1.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
                }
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
    public void setSuccessDataView(ChooseShopBean data) {
        if (data != null) {
            // These locals hide the list and page fields, which is why the fields are reached
            // through this.
            List<ChooseShopBean.ListBean> list = data.getList();
            ChooseShopBean.PageBean page = data.getPage();
            sortBeans = data.getSort();
            data.getPcc();
            // Each tab is shown only if the server sent a sort option for it, and its label comes
            // from that option.
            if(sortBeans != null && sortBeans.size() > 0){
                mTvTag1.setText(sortBeans.get(0).getText());
                mTvTag1.setVisibility(View.VISIBLE);
            }else{
                mTvTag1.setVisibility(View.GONE);
            }
            if(sortBeans != null && sortBeans.size() > 1){
                mTvTag2.setText(sortBeans.get(1).getText());
                mTvTag2.setVisibility(View.VISIBLE);
            }else{
                mTvTag2.setVisibility(View.GONE);
            }
            // this.page still holds the page that was requested, because it is only advanced
            // further down. A first-page reply clears the old rows and any header views before the
            // new rows are added.
            if (this.page == 1 || this.page == 0) {
                this.list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            // Only the added range is announced. For example, 10 rows on page 1 give start 0 and
            // end 10, so 10 inserts; a later reply with 5 rows inserts positions 10 to 14.
            int startPosition = this.list.size();
            if (list != null && list.size() > 0) {
                this.list.addAll(list);
            }
            int endPosition = this.list.size();
            if (startPosition < endPosition) {
                mAdapter.notifyItemRangeInserted(startPosition, endPosition - startPosition);
            }
            // An empty list after merging shows the empty layout. setEmptyView acts only when the
            // current page value is 0 or 1.
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // Without a page block, this.page keeps the requested value and the footer state is
            // not changed. With next 0, the footer shows that no more data exists; any other value
            // becomes the page that load-more asks for next, and the footer stays open.
            if (page != null) {
                this.page = page.getNext();
                if (this.page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null reply is handled like an empty one.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only a first-page result replaces the list with the empty layout. On later pages the
        // rows already loaded stay and nothing is shown.
        if (this.page == 0 || this.page == 1) {
            statusLayoutManager.showContent();
            // The content state is shown so that the adapter's empty view is what the user sees,
            // with a tap on it reloading through requestApi.
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            View rl_no_data = emptyView.findViewById(R.id.rl_no_data);
            rl_no_data.setOnClickListener(v -> requestApi());
            TextView tv_content = emptyView.findViewById(R.id.tv_content);
            tv_content.setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Only first-page failures change the view. While connected, the data-error layout is
        // shown; offline, the network layout is shown. Both reload through requestApi when tapped.
        if (this.page == 0 || this.page == 1) {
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
                emptyView.findViewById(R.id.rl_set_network).setOnClickListener(v -> requestApi());
            }
        }
    }

    @SuppressWarnings("all")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message != null) {
            if (message.getCode() == 2) {
                scrollToTop(false);
            }
        }
    }

    @SuppressWarnings("all")
    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true opts this fragment into EventBus registration, which the
        // onMainThreadPsSuccess handler needs.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_type_shop;
    }

    /**
     * Called last from initView and does nothing.
     */
    private void initGlideOptimize() {
    }
}
