/*
 * Shows the ticket list in a paged, pull-to-refresh RecyclerView and sends taps on tickets to a
 * detail, code or withdrawal screen. Requests go through the presenter via getData, which sends
 * the page held in mPage. Replies arrive in getTicketListSuc, which copies the server's current
 * and next page numbers into mPage and mNextPage and then rebuilds or extends mData. Some taps
 * first ask the presenter to check the coupon, and checkCouponResult then opens the withdrawal
 * screen or a share popup. Empty and error states are shown only while mPage is 0 or 1, so a
 * failed later page leaves the loaded rows visible.
 */
package com.mirifen.app.fragment.ticket;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.ticket.TicketListAdapter;
import com.mirifen.app.base.BaseStateMVPViewBindingFragment;
import com.mirifen.app.bean.CouponCheckBean;
import com.mirifen.app.bean.ticket.TicketListBean;
import com.mirifen.app.databinding.FragmentTicketListLayoutBinding;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.TicketListContract;
import com.mirifen.app.interfaces.presenter.TicketListPresenterImpl;
import com.mirifen.app.onlineStore.ui.CouponCodeActivity;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.popup.web.WithdrawUnablePopup;
import com.lxj.xpopup.XPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TicketListFragment extends BaseStateMVPViewBindingFragment<FragmentTicketListLayoutBinding, TicketListContract.ITicketListView, TicketListPresenterImpl> implements TicketListContract.ITicketListView {

    /**
     * Page last requested, or the current page the server reported. It is reset to 1 for a fresh
     * load, and the empty and error views appear only while it is 0 or 1.
     */
    private int mPage = 1;
    /**
     * Next page number from the last reply, where 0 means there is none. It is also 0 before any
     * reply, so a load-more before the first response ends with the no-more-data footer.
     */
    private int mNextPage = 0;

    /**
     * Backing list shared with mAdapter, so every change here needs a notify call on the adapter.
     */
    private final List<TicketListBean.ListBean> mData = new ArrayList<>();
    private TicketListAdapter mAdapter;

    public static TicketListFragment getInstance() {
        return new TicketListFragment();
    }

    @Override
    protected TicketListPresenterImpl createPresenter() {
        return new TicketListPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Going back to page 1 makes the next reply replace mData instead of appending to it.
        mPage = 1;
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        getData();
    }

    private void getData() {
        // With no presenter the call does nothing, and no reply callback follows.
        if (mPresenter != null) {
            mPresenter.getTicketList(mPage);
        }
    }

    @Override
    public void onViewBound() {
        initFindViewById();
        initRefreshView();
        requestApi();
    }

    private void initFindViewById() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TicketListAdapter(mData);
        viewBinding.recyclerView.setAdapter(mAdapter);

        // The position indexes mData directly because the adapter was built on that same list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TicketListBean.ListBean bean = mData.get(position);
            // Taps on expired tickets are ignored entirely, including the tracking event below.
            if (bean.isOutOfDate()) {
                return;
            }
            YiLuEvent.onEvent("YILU_APP_YLYC_GRZX_KQ_KQLB_TX_C");
            Bundle bundle = new Bundle();
            bundle.putString("ticket_id", bean.getId());
            int type = bean.getType();
            // Type 9 and type 11 have their own routes. Every other type goes either through a
            // coupon check or to the withdrawal detail screen.
            if (type == 9) {
                //卡券代金券
                ARouterUtils.navigation("/ticket/detail", bundle);
            } else if (type == 11) {
                //卡券身份码
                if (bean.getStatus() == 0) {
                    // Only a type 11 ticket with status 0 opens the code screen. Taps on type 11
                    // tickets with other statuses do nothing.
                    CouponCodeActivity.goTo(TicketListFragment.this.getActivity(), bean.getCoupon_id(), bean.getBroker_uid());
                }
            } else {
                if (bean.isShowSubmitButton()) {
                    // The check is asynchronous, and checkCouponResult decides where to go once
                    // the answer arrives.
                    mPresenter.checkCoupon(bean.getId());
                } else {
                    ARouterUtils.navigation("/ticket/withdrawaldetail", bundle);
                }
            }
        });
    }

    private void initRefreshView() {
        viewBinding.swipeRefreshLayout.setEnableRefresh(true);
        viewBinding.swipeRefreshLayout.setEnableLoadMore(true);

        viewBinding.swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline, no request is sent and the header is closed after 500 ms so it does not
            // keep spinning.
            if (NetworkUtils.isConnected()) {
                mPage = 1;
                getData();
            } else {
                viewBinding.swipeRefreshLayout.finishRefresh(500);
            }
        });
        viewBinding.swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // mPage takes the server's announced next page before the request. For example, a
                // reply with current 2 and next 3 makes this ask for page 3.
                if (mNextPage != 0) {
                    mPage = mNextPage;
                    // The load-more spinner stays open until the reply, and getTicketListSuc sets
                    // the final footer state when it arrives.
                    getData();
                } else {
                    viewBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // Offline, the footer closes, and setNoMoreData(false) keeps load-more enabled so
                // it can be retried once connected.
                viewBinding.swipeRefreshLayout.finishLoadMore();
                viewBinding.swipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void getTicketListSuc(TicketListBean t) {
        if (t != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // The server's page numbers override the requested one. If the reply has no page
            // block, mPage keeps the requested value and mNextPage keeps its previous value.
            if (t.getPage() != null) {
                TicketListBean.PageBean page = t.getPage();
                mPage = page.getCurrent();
                mNextPage = page.getNextPage();
            }

            // Only page 1 replaces the list. Later pages append to it.
            if (mPage == 1) {
                mData.clear();
            }

            if (t.getList() != null && t.getList().size() > 0) {
                mData.addAll(t.getList());
            }

            // With nothing to show, setEmptyView replaces the screen only on a first-page load, so
            // an empty later page leaves the list as it was.
            if (mData.size() == 0) {
                mAdapter.notifyDataSetChanged();
                setEmptyView();
            } else {
                showContentView();
                mAdapter.notifyDataSetChanged();
            }

            if (mPage == 1) {
                viewBinding.recyclerView.smoothScrollToPosition(0);
            }

            // The footer follows mNextPage. A value of 0 locks load-more behind the no-more-data
            // footer, and any other value re-enables it, so a reply with next 3 lets the next pull
            // fetch page 3.
            if (mNextPage == 0) {
                viewBinding.swipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                viewBinding.swipeRefreshLayout.finishLoadMore();
                viewBinding.swipeRefreshLayout.setNoMoreData(false);
            }

        } else {
            // A null reply is treated like an empty result.
            setEmptyView();
        }

    }

    @Override
    public void checkCouponResult(CouponCheckBean t) {
        if (t != null && t.getInfo() != null) {
            int type = t.getType();
            CouponCheckBean.InfoBean info = t.getInfo();
            // Type 1 goes straight to the withdrawal screen with the ticket id from the reply, and
            // any other type shows the share popup instead.
            if (type == 1) {
                //自己的身份码
                Bundle bundle = new Bundle();
                bundle.putString("ticket_id", info.getId());
                ARouterUtils.navigation("/ticket/withdrawal", bundle);
            } else {
                //别人的身份码
                if (TextUtils.isEmpty(info.getPic_coupon_no())) {
                    // A missing picture coupon number ends here with an error toast, and no popup
                    // opens.
                    BaseToast.showRoundRectToast("券码错误！！！");
                    return;
                }
                WithdrawUnablePopup.ShareDataBean shareDataBean = new WithdrawUnablePopup.ShareDataBean(info.getPic_coupon_no(), info.getPcLogo(), info.getUser_phone(), info.getCoupon_no(), info.getTitle());
                new XPopup.Builder(activity)
                        .asCustom(new WithdrawUnablePopup(activity, shareDataBean))
                        .show();
            }
        }
    }

    public void showContentView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        viewBinding.swipeRefreshLayout.finishRefresh();
        viewBinding.swipeRefreshLayout.finishLoadMore();

    }

    @Override
    public void setEmptyView() {
        // The empty view appears only on a first-page load, so rows from earlier pages stay on
        // screen.
        if (mPage == 0 || mPage == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (mPage == 0 || mPage == 1) {
            if (statusLayoutManager != null) {
                // Connectivity decides which failure state appears: a generic error when online, a
                // network error when offline.
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_list_layout;
    }

    @Override
    protected int getErrorView() {
        // The generic error and the network error share this layout, though
        // showNetWorkFailedStatus still chooses between showError and showNetWorkError.
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_center;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

}
