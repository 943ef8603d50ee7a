/*
 * Shows a paged list of entries loaded through IndexChildPresenterImpl.bigVList, with
 * pull-to-refresh, load-more, follow and unfollow, and avatar taps that open a profile page. The
 * page field drives everything: 1 means replace the list and any higher value means append. Each
 * presenter call carries page, and setSuccessDataView reads it again to decide whether to clear
 * listData. listData is the list the adapter was built with, so changes to it show after a notify
 * call. Follow requests record the tapped row in focusItem, and focusFinish updates that row from
 * the server's answer.
 */
package com.mirifen.app.activity.index;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.index.IndexBigVListAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.interfaces.contract.IndexChildContract;
import com.mirifen.app.interfaces.presenter.IndexChildPresenterImpl;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/index/fall/v")
public class BigVListActivity extends BaseMVPActivity<IndexChildContract.IIndexChildView, IndexChildPresenterImpl> implements IndexChildContract.IIndexChildView<IndexBigVBean>, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts at 1. Refresh resets it to 1 and load-more increments it before each request.
     */
    private int page = 1;
    private BaseQuickAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter. It is mutated in place and never
     * reassigned.
     */
    private List<IndexBigVBean.BigVListBean> listData = new ArrayList<>();
    /**
     * Row whose follow request is in flight; focusFinish looks it up to apply the response.
     */
    private IndexBigVBean.BigVListBean focusItem;

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bigv_list;
    }

    @Override
    public void initData() {
        // Shows the full-screen loading state. dismissLoading hides it again.
        statusLayoutManager.showLoading();
        page = 1;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        YiLuStatusBarHelper.translucent(this, Color.TRANSPARENT);
        YiLuStatusBarHelper.setStatusBarLightMode(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        findViewById(R.id.id_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initRefreshView();
        initRecyclerView();
        getData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initRefreshView() {
        // With no network, the refresh spinner just stops after 500 ms and page and the data stay
        // unchanged.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                smartRefreshLayout.finishRefresh(500);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more footer is closed before the request is sent. dismissLoading also
                // closes it when the request ends.
                smartRefreshLayout.finishLoadMore();
                page++;
                getData();
            } else {
                smartRefreshLayout.finishLoadMore(500);
                // Keeps load-more available so the user can retry once back online.
                smartRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void getData() {
        mPresenter.bigVList(page);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IndexBigVListAdapter(R.layout.layout_item_bigv_list, listData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both follow buttons send the same addFocus request. Only the already-followed
                // state asks for confirmation first.
                if (view.getId() == R.id.add_focused || view.getId() == R.id.add_focus) {
                    IndexBigVBean.BigVListBean item = listData.get(position);
                    // 处理关注和取消关注
                    if (view.getId() == R.id.add_focused) {
                        DialogUtils.showNormalDialog(BigVListActivity.this, "提示",
                                "确认不再关注？", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Recorded only on confirm, so a cancelled dialog does not change
                                // the pending row.
                                focusItem = item;
                                mPresenter.addFocus(item.getCuid(), item.getAuthor_id());
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        },false);
                    } else {
                        focusItem = item;
                        mPresenter.addFocus(item.getCuid(), item.getAuthor_id());
                    }

                } else if (view.getId() == R.id.avatar) {
                    Bundle bundle = new Bundle();
                    // Ids are passed as strings in the bundle for the profile route.
                    bundle.putString("authorId", String.valueOf(listData.get(position).getAuthor_id()));
                    bundle.putString("uid", String.valueOf(listData.get(position).getCuid()));
                    ARouterUtils.navigation("/my/mainpage", bundle);
                }
            }
        });
    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean data) {

    }

    @Override
    public void setSuccessDataView(IndexBigVBean data) {
        if (data != null) {
            // Load-more is enabled only when the response gives a next page greater than 0. A
            // missing page object turns it off.
            if (data.getPage() != null && data.getPage().getNextPage() > 0) {
                smartRefreshLayout.setEnableLoadMore(true);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            statusLayoutManager.showContent();
            // On page 1 the old rows are dropped before the new ones are added. An empty first
            // page shows the empty view and returns early. Later pages append, so page 2 with 10
            // rows grows a 10-row list to 20.
            if (page == 1) {
                listData.clear();
                if (data.getList() == null || data.getList().size() == 0) {
                    //空布局
                    setEmptyView();
                    return;
                }
            }
            if (data.getList() != null) {
                listData.addAll(data.getList());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNetWorkFailedStatus() {

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends both refresh and load-more indicators, whichever one started the request.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void focusFinish(FocusBean bean) {
        // List.indexOf compares with equals. If the pending row is no longer in listData, for
        // example after a page-1 reload, nothing is updated.
        int index = focusItem == null ? -1 : listData.indexOf(focusItem);
        if (index >= 0) {
            // The follow state comes from the server's is_att rather than being toggled locally,
            // so follow and unfollow share this path.
            focusItem.setIsFollow(bean.getIs_att());
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void delFinish() {

    }

    @Override
    public void setEmptyView() {
        // Shows the empty state only for the first page. An empty later page leaves the existing
        // list on screen.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无参与的活动", "");
            }
        }
    }

    @Override
    public IndexChildPresenterImpl createPresenter() {
        return new IndexChildPresenterImpl(this);
    }
}
