/*
 * Shows a paged list of shops for one psid inside ChooseResultPsActivity, with two sort tags whose
 * labels and order values come from each response. Every fetch goes through getData, which builds
 * the request from psid, page, order and the activity's type and hands it to the presenter. The
 * presenter answers through setSuccessDataView, setEmptyView or showNetWorkFailedStatus. The
 * shared page field ties these together: fresh loads set it to 1, and each success replaces it
 * with the response's next page. Item taps open a store page, and child-view taps start phone
 * lookups or price requests.
 */
package com.mirifen.app.fragment.choose;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.mirifen.app.adapter.choose.ChooseShopAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.ChooseShopContract;
import com.mirifen.app.interfaces.presenter.ChooseShopPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.location.LocationHelperTwo;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseShopFragment extends BaseStateMVPFragment<ChooseShopContract.IChooseShopView, ChooseShopPresenterImpl>
    implements ChooseShopContract.IChooseShopView<ChooseShopBean> {

    private ChooseShopAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Page to request next; 1 (and also 0) is treated as a first-page load that replaces the list,
     * and a response's next value of 0 means there is nothing more to load.
     */
    private int page = 1;
    /**
     * Sent as the order parameter only when non-empty; a tag click replaces it with the value of
     * sort entry 0 or 1.
     */
    private String order = "0";

    /**
     * The adapter is built over this same instance, so it is cleared and appended in place and
     * then notified, never reassigned.
     */
    private List<ChooseShopBean.ListBean> list;
    private String psid;
    private TextView mTvTagSort;
    private TextView mTvTagMarge;

    private ChooseResultPsActivity activity;
    /**
     * Taken from the latest response; stays null until one arrives, so tag clicks before then do
     * nothing.
     */
    private List<ChooseShopBean.SortBean> sortBeans;

    @Override
    public void onAttach(@NonNull  Context context) {
        super.onAttach(context);
        // Cast to the concrete host, so attaching this fragment to any other activity throws
        // ClassCastException.
        activity = (ChooseResultPsActivity) context;
    }

    /**
     * Passes psid through the arguments Bundle, which onCreate reads back into the field.
     */
    public static ChooseShopFragment newInstance(String psid) {
        Bundle args = new Bundle();
        args.putString("psid", psid);
        ChooseShopFragment fragment = new ChooseShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            psid = arguments.getString("psid");
        }
    }

    @Override
    protected ChooseShopPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, so it does not keep a destroyed fragment
        // reachable.
        return new ChooseShopPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Used by the retry taps on the empty and error views: it restarts from page 1 behind the
        // full-screen loading state.
        page = 1;
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_shop_view;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // Views must be looked up first, because the following init steps dereference them.
        initFindViewById(view);
        initHeaderView();
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // First fetch happens here, with page still at its initial 1 and no loading state shown.
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView      = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mTvTagSort          = view.findViewById(R.id.tv_tag_sort);
        mTvTagMarge         = view.findViewById(R.id.tv_tag_marge);

    }


    private void initHeaderView() {
        setCheckedBackground(mTvTagSort, true);
        setCheckedBackground(mTvTagMarge, false);
    }

    @Override
    public void initListener() {
        mTvTagSort.setOnClickListener((view) -> {
            YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_ZNPX_C");
            // Selecting entry 0 changes the order, shows the loading dialog and reloads from page
            // 1 through scrollToTop(false).
            if (sortBeans != null && sortBeans.size() > 0) {
                order = sortBeans.get(0).getValue();
                setCheckedBackground(mTvTagSort, true);
                setCheckedBackground(mTvTagMarge, false);
                DialogLoading.show(activity);
                scrollToTop(false);
            }
        });
        mTvTagMarge.setOnClickListener((view) -> {
            YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_JLZJ_C");
            if (sortBeans != null && sortBeans.size()>1){

                //需要重新去  定位
                order = sortBeans.get(1).getValue();
                setCheckedBackground(mTvTagSort, false);
                setCheckedBackground(mTvTagMarge, true);
                DialogLoading.show(activity);
                LocationHelperTwo.getInstance().location(getActivity(), false, new LocationHelperTwo.LocationReportCompleteListener() {
                    @Override
                    public void complete() {
                        scrollToTop(false);
                    }
                }, new LocationHelperTwo.RepotClickLinsenter() {
                    @Override
                    public void Click() {

                    }
                });

            }

        });
    }

    /**
     * Swaps background and text color between the selected and unselected tag styles; the
     * listeners call it in pairs so exactly one tag looks selected.
     */
    public void setCheckedBackground(TextView tv, boolean isChecked) {
        if (isChecked) {
            tv.setBackgroundResource(R.drawable.shape_sales_rank_tag_selected);
            tv.setTextColor(getResources().getColor(R.color.base_tab_indicator));
        } else {
            tv.setBackgroundResource(R.drawable.shape_sales_rank_tag_unselected);
            tv.setTextColor(getResources().getColor(R.color.base_text_body));
        }
    }


    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            // Pull-to-refresh restarts at page 1; when offline it sends no request and just closes
            // the refresh indicator after 500 ms.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener((refreshlayout -> {
            if (NetworkUtils.isConnected()) {
                // Load-more is closed in the request's callback; setSuccessDataView sets the
                // no-more-data state once the response arrives.
                getData();
            } else {
                // Offline load-more closes after 500 ms and clears the no-more-data flag, so the
                // user can pull again once back online.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        }));
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Adapter and fragment share list, which is why list must exist before this runs.
        mAdapter = new ChooseShopAdapter(R.layout.item_choosenew_shop_view,list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine dividerItemDecoration = new RecycleViewItemLine(activity, 0, 1,
            activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_C");
            // Position is bounds-checked against list, so a tap on a position the list no longer
            // holds is ignored.
            if (list.size() > position && position >= 0) {
                String uid = list.get(position).getUid();
                // A VIP shop opens the online store home keyed by buid; any other shop opens the
                // business page keyed by uid.
                if (list.get(position).getIs_yilu_vip()==1){
                    ARouter.getInstance().build("/online/store/home")
                        .withString("uid", list.get(position).getBuid())
                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                        .navigation(activity);
                }else {
                    ARouter.getInstance().build("/baojia/business")
                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                        .withString("uid", uid)
                        .navigation(activity);
                }

            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                String uid = list.get(position).getUid();
                String buid = list.get(position).getBuid();
                // This local psid is the item's own and shadows the fragment's field for the rest
                // of the listener.
                String psid = list.get(position).getPsid();
                Map<String, String> paramsPhone = new HashMap<>();
                paramsPhone.put("psid", psid);
                switch (view.getId()) {
                    case R.id.rlUser:        //联系信息
                        YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_LXXX_C");
                        // Brokers are looked up by buid, other shops by shop_code set to uid, each
                        // with its own type value in the phone request.
                        if (list.get(position).getIsBroker()==1){
                            paramsPhone.put("buid", buid);
                            paramsPhone.put("type", "23");
                            PhoneUtils.getPhoneYinsi(getActivity(), paramsPhone);
                        }else {
                            paramsPhone.put("shop_code", uid);
                            paramsPhone.put("type", "1");
                            PhoneUtils.getPhoneYinsi(getActivity(), paramsPhone);
                        }

                        break;
                    case R.id.tv_call_phone:   //免费咨询
                        YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_MFZX_C");
                        if (list.get(position).getIsBroker()==1){
                            paramsPhone.put("buid", buid);
                            paramsPhone.put("type", "18");
                            PhoneUtils.getPhoneYinsi(getActivity(), paramsPhone);
                        }else {
                            paramsPhone.put("shop_code", uid);
                            paramsPhone.put("type", "1");
                            PhoneUtils.getPhoneYinsi(getActivity(), paramsPhone);
                        }
                        break;
                    case R.id.tv_price:

                        YiLuEvent.onEvent("YILU_APP_CXZS_TJJXS_XDJ_C");
                        // For a broker the quote dialog route gets quoteId, the item's psid, buid
                        // and a refer tag; for others the ask-price helper gets psid and uid.
                        if(list.get(position).getIsBroker()==1){
                            ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                                .withSerializable("quoteId",list.get(position).getQuote_id())
                                .withSerializable("psid",psid)
                                .withSerializable("buid",list.get(position).getBuid())
                                .withString("refer","yilu_broker_pseries_shop")
                                .navigation();

                        }else {
                            AskPriceActivityActionStartUtils.fromPseriesShopPage(psid,
                                uid);
                        }



                        break;
                }
            }
        });
    }


    @Override
    public void dismissLoading() {
        // Closes every loading indicator a fetch can open: the status layout's loading, both
        // refresh-layout states and the dialog shown by tag clicks. The null checks skip the views
        // that do not exist yet.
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
        // Without a presenter nothing is requested, and no loading state is cleared either.
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("psid", psid);
            params.put("page", page + "");
            if (order!=null && order.length()>0){
                params.put("order", this.order);
            }
            // type comes from a field on the host activity, so the same psid can be queried per
            // host type.
            if (activity!=null){
                params.put("type", activity.type + "");
            }

            LogUtils.d("-----getPserBaseInfo-psid--" + psid);
            mPresenter.getGetStores(params);
        }
    }


    /**
     * 回到顶部
     *
     * @param isRefresh 是否自动刷新
     */
    public void scrollToTop(boolean isRefresh) {
        LogUtils.d("回到顶部");
        // With rows shown, it jumps to the top and closes any pending load-more. Then it either
        // triggers autoRefresh, whose listener resets page to 1, or resets page and fetches
        // directly. With no rows it only refetches page 1.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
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
    public void setSuccessDataView(ChooseShopBean shopBeans) {
        if (shopBeans!=null){

            //填充数据
            List<ChooseShopBean.ListBean> list = shopBeans.getList();
            ChooseShopBean.PageBean page = shopBeans.getPage();
            sortBeans = shopBeans.getSort();
            shopBeans.getPcc();

            // Tag labels and visibility follow the response: one entry shows only the first tag,
            // two or more show both, none hides both.
            if (sortBeans!=null && sortBeans.size()>0){
                mTvTagSort.setText(sortBeans.get(0).getText());
                mTvTagSort.setVisibility(View.VISIBLE);
            }else {
                mTvTagSort.setVisibility(View.GONE);
            }

            if (sortBeans!=null && sortBeans.size()>1){
                mTvTagMarge.setText(sortBeans.get(1).getText());
                mTvTagMarge.setVisibility(View.VISIBLE);
            }else {
                mTvTagMarge.setVisibility(View.GONE);
            }

            //首页&下拉刷新
            if (this.page == 1 || this.page == 0) {
                this.list.clear();
                mAdapter.removeAllHeaderView();
                mAdapter.notifyDataSetChanged();
            }
            //加载更多
            int curSize = this.list.size();
            if (list != null) {
                this.list.addAll(list);
            }
            int newSize = this.list.size();
            if (curSize < newSize) {
                mAdapter.notifyItemRangeInserted(curSize, newSize - curSize);
            }

            // setEmptyView runs before this.page is updated below, so it sees the requested page
            // and acts only for first-page loads.
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // The next page from the response becomes the page for the following load-more; e.g.
            // next 3 requests page 3, while next 0 locks load-more with the no-more-data state.
            if (page != null) {
                this.page = page.getNext();
                if (this.page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        }else{
            // A null response is handled like an empty one.
            setEmptyView();
        }

    }



    @Override
    public void setEmptyView() {
        // Only a first-page result (page 1 or 0) replaces the list with the empty layout; an empty
        // later page leaves existing rows visible. Tapping the empty view restarts through
        // requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            emptyView.findViewById(R.id.rl_no_data).setOnClickListener((v) -> {
                requestApi();
            });
            TextView tvEmpty = emptyView.findViewById(R.id.tv_content);
            tvEmpty.setText("暂无数据");
        }
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        // Failures on later pages keep the loaded rows. On the first page, a connected device
        // shows the data-error layout and an offline one shows the network layout. Both retry
        // through requestApi.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            if (NetworkUtils.isConnected()) {
                mAdapter.setEmptyView(R.layout.view_custom_data_error, mRecyclerView);
                View emptyView = mAdapter.getEmptyView();
                emptyView.findViewById(R.id.rl_error_data).setOnClickListener((v) -> {
                    requestApi();
                });
                TextView tvError = emptyView.findViewById(R.id.tv_content);
                tvError.setText("暂无数据");
            } else {
                mAdapter.setEmptyView(R.layout.view_custom_network_error, mRecyclerView);
                mAdapter.getEmptyView().findViewById(R.id.rl_set_network).setOnClickListener((v) -> {
                    requestApi();
                });
            }
        }
    }


    private void initGlideOptimize() {

    }
}
