/*
 * Shows the signed-in user's fans as a paged list and lets the user follow or unfollow each fan
 * from their row. getData sends the current page number through the presenter. setSuccessDataView
 * then replaces or extends the shared list and sets page to the reply's next page. Pull-to-refresh
 * resets page to 1, while load-more sends whatever page already holds. A tap on the follow button
 * stores its row in focusItem and sends attentionAttSellerNew. When attentionAttSellerComplete
 * runs, it finds that row again and redraws it.
 */
package com.mirifen.app.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.interfaces.contract.FansListContract;
import com.mirifen.app.interfaces.presenter.FansListPresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/my/fans")
public class FansListActivity extends BaseMVPActivity<FansListContract.IFansListView, FansListPresenterImpl> implements FansListContract.IFansListView<IndexBigVBean> {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list that is handed to the adapter. setSuccessDataView clears and fills this same
     * instance, so the adapter needs only notify calls and never a new list.
     */
    private List<IndexBigVBean.BigVListBean> list;
    /**
     * Page sent with the next request. Both 1 and 0 count as a first-page load in
     * setSuccessDataView, setEmptyView and showNetWorkFailedStatus. After each reply it holds the
     * reply's next page, and 0 there means there are no more pages.
     */
    int page = 1;

    /**
     * Row of the last follow button tapped. It stays null until a tap happens, and
     * attentionAttSellerComplete looks it up to update that row.
     */
    private IndexBigVBean.BigVListBean focusItem;

    @Override
    protected Boolean isShowTitle() {
        return true;
    }


    @Override
    public FansListPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new FansListPresenterImpl(new WeakReference<FansListContract.IFansListView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Shows the full-screen loading state and reloads from the first page, so the rows
        // returned replace the whole list.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {

        // This must exist before initRecyclerView passes it to the adapter, because the adapter
        // keeps this instance.
        list = new ArrayList<>();

    }

    @Override
    public void initView(View mRootView) {

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("我的粉丝");
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // The listeners and the adapter are set up before the first getData, because
        // setSuccessDataView calls mAdapter.
        initRefreshView();
        initRecyclerView();
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }


    private void initRefreshView() {


        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    page = 1;
                    getData();
                } else {
                    // When offline no request is sent; only the header is closed, after 500 ms.
                    mSwipeRefreshLayout.finishRefresh(500);
                }
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    // The footer stays open until the request finishes. The page counter is not
                    // increased here, because setSuccessDataView has already set it to the next
                    // page from the response.
                    getData();
                } else {
                    // When offline the footer closes after 500 ms. No-more-data stays off, so the
                    // user can pull up again.
                    mSwipeRefreshLayout.finishLoadMore(500);
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new BaseQuickAdapter<IndexBigVBean.BigVListBean, BaseViewHolder>(R.layout.layout_item_focus_list, list) {

            @Override
            protected void convert(BaseViewHolder helper, IndexBigVBean.BigVListBean item) {
                // Binds the name through StringNullUtils, the fan description, the follow state,
                // the V tag and the avatar.
                ImageView imageView = (ImageView) helper.getView(R.id.avatar);

                TextView tv_title = (TextView) helper.getView(R.id.title);
                tv_title.setText(StringNullUtils.getString(item.getName()));

                TextView tv_content = (TextView) helper.getView(R.id.content);
                tv_content.setText(item.getFans_desc());

                // An isFollow of 1 shows the followed button and hides the add button. Any other
                // value shows the add button instead.
                if (item.getIsFollow() == 1) {
                    helper.getView(R.id.add_focused).setVisibility(View.VISIBLE);
                    helper.getView(R.id.add_focus).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.add_focus).setVisibility(View.VISIBLE);
                    helper.getView(R.id.add_focused).setVisibility(View.GONE);
                }
                // Both buttons are registered, so their taps go to the OnItemChildClickListener
                // and not to the row click.
                helper.addOnClickListener(R.id.add_focused, R.id.add_focus);
                if (item.getIsV() == 1) {
                    helper.getView(R.id.tagv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tagv).setVisibility(View.GONE);
                }

                // A null or empty avatar uses a local drawable. Otherwise the image is loaded from
                // the network, with the same placeholder image passed for both placeholder
                // arguments.
                if (item.getAvatar() == null || item.getAvatar().length() == 0) {
                    GlideImageUtils.loadImageLocal(mContext, R.drawable.icon_place_sale, imageView);
                } else {
                    GlideImageUtils.loadImageNet(mContext, item.getAvatar(), imageView, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(this, 0, 1, getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            //Open the user's main page
            if (list.size() > position && position >= 0) {
                Bundle bundle = new Bundle();
                // The target page receives both ids as strings, for example uid "12" and authorId
                // "57".
                bundle.putString("uid", String.valueOf(list.get(position).getCuid()));
                bundle.putString("authorId", String.valueOf(list.get(position).getAuthor_id()));
                ARouterUtils.navigation("/my/mainpage", bundle);
            }

        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (list.size() > position && position >= 0) {
                    if (view.getId() == R.id.add_focused || view.getId() == R.id.add_focus) {

                        // The row is kept so the reply can update it. A second tap before the
                        // first reply arrives moves it to the new row.
                        focusItem = list.get(position);
                        // Unfollowing asks for confirmation first, and the request is built only
                        // when the user confirms. Following is sent at once.
                        if (list.get(position).getIsFollow() == 1) {
                            DialogUtils.showNormalDialog(FansListActivity.this, "提示", "确认不再关注？", "取消", "确定", () -> {
                                Map<String, String> map = new HashMap<>();
                                // A non-zero cuid is sent as smid with type "3". With cuid 0,
                                // author_id is sent with type "1". For example, cuid 0 and
                                // author_id 57 give smid "57" and type "1", while cuid 12 gives
                                // smid "12" and type "3".
                                map.put("smid", list.get(position).getCuid() == 0 ? list.get(position).getAuthor_id() + "" : list.get(position).getCuid() + "");
                                map.put("type", list.get(position).getCuid() == 0 ? 1 + "" : 3 + "");
                                mPresenter.attentionAttSellerNew(map);
                            }, null, false);
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("smid", list.get(position).getCuid() == 0 ? list.get(position).getAuthor_id() + "" : list.get(position).getCuid() + "");
                            map.put("type", list.get(position).getCuid() == 0 ? 1 + "" : 3 + "");
                            mPresenter.attentionAttSellerNew(map);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initListener() {

    }


    @Override
    public void dismissLoading() {
        // Closes both the header and the footer and hides the state-layout loading. Any view not
        // yet assigned is skipped.
        super.dismissLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }


    /**
     * Get list data
     */
    private void getData() {
        // Nothing is requested while there is no presenter.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            mPresenter.getFansList(map);
        }
    }

    @Override
    public void setSuccessDataView(IndexBigVBean data) {

        if (data != null) {
            // This local list is the reply's rows and shadows the field, which is reached through
            // this.list.
            List<IndexBigVBean.BigVListBean> list = data.getList();
            // A first-page reply replaces the rows. notifyDataSetChanged runs right after the
            // clear, so the adapter drops the old rows before the range insert below.
            if (page == 1 || page == 0) {
                this.list.clear();
                mAdapter.notifyDataSetChanged();
            }
            // Remember the old size so only the appended items are announced to the adapter
            int positionStart = this.list.size();

            if (list != null) {
                this.list.addAll(list);
            }
            int itemCount = this.list.size();

            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }

            // The empty state is checked before page is updated below, so setEmptyView still sees
            // the page that was requested.
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            if (data.getPage() != null) {
                //paging
                page = Integer.valueOf(data.getPage().getNextPage());
                // A next page of 0 closes the footer in no-more-data mode. Any other value closes
                // it normally and allows further loads.
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }

        } else {

            // A null reply shows the empty state, but only on a first-page load.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        //The empty view is only shown for the first page
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无粉丝内容", "");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // A failure replaces the content only on a first-page load. The generic error is shown
        // when the device is connected, and the network error when it is not.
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
    public void attentionAttSellerComplete(FocusBean followDataEntry) {

        // list.indexOf looks up the row stored at tap time. If a refresh has since removed it,
        // index is -1 and nothing changes.
        int index = focusItem == null ? -1 : list.indexOf(focusItem);
        if (index >= 0) {
            // Sets the reply's is_att as the row's follow state and redraws only that row, so
            // convert switches the buttons.
            focusItem.setIsFollow(followDataEntry.getIs_att());
            mAdapter.notifyItemChanged(index);
        }
    }

}
