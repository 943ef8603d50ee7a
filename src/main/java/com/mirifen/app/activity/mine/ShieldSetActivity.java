/*
 * Shows the paged list of authors the user has blocked and lets each one be unblocked. The
 * presenter's list replies land in setSuccessDataView, which clears the list for a first page,
 * appends later pages and stores the server's next page number in page, 0 meaning nothing more. A
 * row's cancel button sends a delete request and queues the row in pendingDel; each delete success
 * takes the oldest queued row, removes it from the list and updates the total. The adapter renders
 * the same list object, so every change to it is followed by an adapter notify call.
 */
package com.mirifen.app.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.UserShieldBean;
import com.mirifen.app.interfaces.contract.ShieldSetContract;
import com.mirifen.app.interfaces.presenter.ShieldSetPresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.bocairecyclerview.BocaiSmartRefreshLayout;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/my/shield")
public class ShieldSetActivity extends BaseMVPActivity<ShieldSetContract.IShieldSetView, ShieldSetPresenterImpl> implements ShieldSetContract.IShieldSetView<UserShieldBean> {


    private BoCaiRecyclerView mBocaiRecyclerView;
    private BaseQuickAdapter mAdapter;
    private TextView tvTotal;
    /**
     * Backing data handed to the adapter in initRecyclerView, created in initData; replace its
     * contents, never the list itself, or the adapter stops seeing changes.
     */
    private List<UserShieldBean.ListBean> list;
    /**
     * Page number sent with the next list request: 1 for a first load or refresh, then the
     * server's next page, and 0 once the server reports no further page.
     */
    private int page = 1;
    /**
     * Row being removed after a delete confirmation, or -1 when it is no longer in the list.
     */
    private int index = -1;
    /**
     * Rows whose delete requests are still waiting for a reply, in request order.
     */
    private final List<UserShieldBean.ListBean> pendingDel = new ArrayList<>();

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public ShieldSetPresenterImpl createPresenter() {
        return new ShieldSetPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Retry from the error or empty screen restarts from the first page behind a loading view.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("屏蔽设置");
        mBocaiRecyclerView = findViewById(R.id.mBocaiRecyclerView);
        tvTotal = findViewById(R.id.tv_total);
        initRefreshView();
        initRecyclerView();
        getData();
    }

    private void getData() {
        // With no presenter no request is sent, so any open refresh or loading state is left as it
        // is.
        if(mPresenter!=null){
            Map<String, String> params = new HashMap<>();
            params.put("page", page + "");
            mPresenter.userShieldList(params);
        }
    }

    private void initRefreshView() {
        BocaiSmartRefreshLayout refreshLayout = mBocaiRecyclerView.getmBaseRefreshLayout();
        //设置刷新事件
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline refresh sends nothing: the header closes after 500 ms and the current
                // rows stay.
                refreshLayout.finishRefresh(500);
            }

        });
        //设置加载更多事件
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //需要网络检测
            if (NetworkUtils.isConnected()) {
                // Load-more only requests `page`, which setSuccessDataView already advanced to the
                // next page; the footer stays open until the request finishes.
                getData();
            } else {
                // Offline load-more closes the footer but keeps the more-data state so the user
                // can pull again later.
                refreshlayout.finishLoadMore(500);
                refreshlayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        //获取加载的recyclerview
        RecyclerView recyclerView = mBocaiRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows a rounded avatar with a placeholder image for loading and failure, and
        // the name; only the cancel button is registered for child clicks.
        mAdapter = new BaseQuickAdapter<UserShieldBean.ListBean, BaseViewHolder>(R.layout.item_user_shield, list) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder helper, UserShieldBean.ListBean item) {
                ImageView ivImage = helper.getView(R.id.iv_image);
                TextView tvTitle = helper.getView(R.id.tv_title);
                GlideImageUtils.loadImageRound(mContext, item.getAvatar(), ivImage, GlideImageUtils.getPlaceholderSaleImage(), GlideImageUtils.getPlaceholderSaleImage());

                tvTitle.setText(StringNullUtils.getString(item.getName()));

                helper.addOnClickListener(R.id.tv_cancel);
            }
        };
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            int size = mAdapter.getData().size();
        });

        //单个控件点击
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // Ignores positions outside the list, such as a click that lands while the list is
            // being changed.
            if(list.size()>i && i>=0){
                int id1 = view.getId();
                if (id1 == R.id.tv_cancel) {
                    String id = list.get(i).getId();
                    mPresenter.userShieldDel(id);
                    // Kept so userShieldDelSuccess knows which row to remove; the delete reply
                    // carries no row.
                    pendingDel.add(list.get(i));
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        //外层处理，包含了背景颜色
        recyclerView.addItemDecoration(new RecycleViewItemLine(this, 0, 1, getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shield_list;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Closes both the refresh header and the load-more footer and hides the loading view,
        // whichever of them started the request.
        BocaiSmartRefreshLayout refreshLayout = mBocaiRecyclerView.getmBaseRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setSuccessDataView(UserShieldBean date) {
        if(date!=null){


            List<UserShieldBean.ListBean> listBeans = date.getList();
            // page still holds the requested page here; it is updated further down. A refresh sets
            // page to 1, so its reply clears the old rows before the new ones are added.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Only the new rows are announced: with 20 rows held and 10 received,
            // notifyItemRangeInserted(20, 10).
            int startPosition = list.size();


            if (listBeans != null) {
                list.addAll(listBeans);
            }
            int endPosition = list.size();

            if (startPosition < endPosition) {
                mAdapter.notifyItemRangeInserted(startPosition, endPosition - startPosition);
            }
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // The count comes from the server's total; a negative total leaves the label
            // unchanged.
            if(tvTotal!=null  && date.getTotal()>=0){
                tvTotal.setText("已屏蔽的作者（"+date.getTotal()+"位）");
            }
            if (date.getPage() != null) {
                // The next page number reported by the server becomes the next request; 0 closes
                // the footer with the no-more-data state.
                page = date.getPage().getNextPage();
                //再调用一次，刷新FOOTER才会显示没有数据 字样的
                BocaiSmartRefreshLayout refreshLayout = mBocaiRecyclerView.getmBaseRefreshLayout();
                if (page == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(false);
                }

            }
        }else{
            // A null reply is handled like an empty one.
            setEmptyView();
        }

    }


    @Override
    public void setEmptyView() {
        // On later pages an empty result leaves the rows already shown in place.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无数据");
            }
        }
    }


    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Failures on later pages keep the list on screen; on the first page the error view
        // depends on whether the device is online.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    @Override
    public void userShieldDelSuccess() {
        // Takes the oldest pending row and finds where it is now, since earlier removals shift
        // positions; e.g. unblocking A then B, the first reply removes A and the second removes B.
        // index is -1 when nothing is pending or the row is no longer in the list.
        index = pendingDel.isEmpty() ? -1 : list.indexOf(pendingDel.remove(0));
        if (index == -1) {
            return;
        }
        if(index < list.size()){
            list.remove(index);
            mAdapter.notifyItemRemoved(index);
            BaseToast.showRoundRectToast("已取消屏蔽");
            // After a removal the label shows the number of rows held in the list; when the list
            // becomes empty the label is left as it was and the empty view is shown instead.
            if(tvTotal!=null && list.size()>0){
                tvTotal.setText("已屏蔽的作者（"+list.size()+"位）");
            }
        }
        if (list.size() > 0) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    public void initListener() {

    }
}
