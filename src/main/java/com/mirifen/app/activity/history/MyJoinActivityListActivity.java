/*
 * Lists the activities the user has joined, loaded page by page through an MVP presenter into a
 * RecyclerView inside a SmartRefreshLayout. initView builds the refresh handlers and the adapter,
 * then requests page 1. The presenter's results arrive in showList, which replaces the list on
 * page 1, appends on later pages, and sets the no-more-data flag from the page counts in the
 * response. The page field is shared by all of these: refresh resets it to 1 and load-more
 * increments it before fetching, so showList always knows which page it received. dismissLoading
 * ends the refresh and load animations and hides the loading layout.
 */
package com.mirifen.app.activity.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mirifen.app.bean.my.MyJoinActivityListBean;
import com.mirifen.app.interfaces.contract.MyJoinActivityListContract;
import com.mirifen.app.interfaces.presenter.MyJoinActivityListPresenterImpl;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/index/my/join/activity")
public class MyJoinActivityListActivity extends BaseMVPActivity<MyJoinActivityListContract.IMyJoinActivityListView, MyJoinActivityListPresenterImpl> implements MyJoinActivityListContract.IMyJoinActivityListView {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;

    private BaseQuickAdapter mAdapter;
    /**
     * 1-based number of the page most recently requested; showList uses it to decide between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Backs the adapter directly, so changes here show after notifyDataSetChanged, and click
     * positions index into it.
     */
    private List<MyJoinActivityListBean.MyJoinActivityListItemBean> myJoinActivityListItemBeanList = new ArrayList<>();

    @Override
    public MyJoinActivityListPresenterImpl createPresenter() {
        return new MyJoinActivityListPresenterImpl(this);
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
        // Shows the full-screen loading state until dismissLoading hides it.
        statusLayoutManager.showLoading();
        page = 1;
    }

    private void getData(){
        // Skips the request if no presenter is attached.
        if (mPresenter != null){
            mPresenter.getListData(page);
        }
    }

    @Override
    public void initView(View parentView) {
        // -1 as an ARGB int is 0xFFFFFFFF, the same as Color.WHITE, so the status bar turns white
        // with dark icons.
        StateAppBar.setStatusBarLightMode(MyJoinActivityListActivity.this, -1);
        createTitleLayout("我的活动");
        mRecyclerView =  findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        initRefreshView();
        initRecyclerView();

        // Runs after the adapter exists, so the first results have a list to fill.
        getData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_list_layout;
    }

    @Override
    public void initListener() {

    }


    @Override
    public void showList(MyJoinActivityListBean bean) {
        // A null response, a null list and an empty list all count as no data.
        if (bean != null && bean.getList() != null && bean.getList().size() != 0){
            // A first page replaces the old rows, so a pull-to-refresh does not duplicate them.
            if (page == 1){
                myJoinActivityListItemBeanList.clear();
            }
            myJoinActivityListItemBeanList.addAll(bean.getList());
            mAdapter.notifyDataSetChanged();

            // For example, page 3 of totalPage 3 disables further load-more; page 2 of 3 keeps it
            // enabled.
            if (bean.getPage() >= bean.getTotalPage()) {
                mSwipeRefreshLayout.setNoMoreData(true);
                mSwipeRefreshLayout.finishLoadMore();
            } else {
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        }else{
            // No rows on page 1 means the user has joined nothing, so the empty view is shown. On
            // a later page the end of the list has been reached.
            if (page == 1){
                setEmptyView();
            }else{
                mSwipeRefreshLayout.setNoMoreData(true);
                mSwipeRefreshLayout.finishLoadMore();
            }

        }
    }

    private void initRefreshView(){
        // Offline refreshes only end the animation after 500 ms and leave page and rows unchanged.
        mSwipeRefreshLayout.setOnRefreshListener((refreshLayout)->{
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener((refreshLayout)->{
            if (NetworkUtils.isConnected()) {
                // The load-more animation ends before the next page is requested, and page is
                // incremented first so showList appends the rows.
                mSwipeRefreshLayout.finishLoadMore();
                ++page;
                getData();

            } else {
                // Offline, page is not incremented and load-more stays enabled so the user can try
                // again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to myJoinActivityListItemBeanList rather than a copy of
        // it.
        mAdapter = new BaseQuickAdapter<MyJoinActivityListBean.MyJoinActivityListItemBean, BaseViewHolder>(R.layout.layout_item_my_join_activity, myJoinActivityListItemBeanList){


            @Override
            protected void convert(BaseViewHolder helper, MyJoinActivityListBean.MyJoinActivityListItemBean item) {
                ((TextView)helper.getView(R.id.title)).setText(item.getAct_title());


                TextView dateTextView = (TextView)helper.getView(R.id.date);
                // Type 2 shows the prize-claim deadline, type 1 shows the start and end time;
                // other types leave the date text as it is.
                if (item.getAct_type() == 2){
                    dateTextView.setText("兑奖有效期：" + item.getCheck_end_time());
                }else if (item.getAct_type() == 1){
                    dateTextView.setText("活动时间："+item.getStart_time() + "-" + item.getEnd_time());
                }

                ((TextView)helper.getView(R.id.persion)).setText("销售顾问：" + item.getBroker_name());
                ((TextView)helper.getView(R.id.shop)).setText(item.getShop_name());

                ((TextView)helper.getView(R.id.type)).setText(item.getTpl_type_desc());

                // Maps status 1 to 5 to an icon; 0 stays for any other value, and then no icon is
                // loaded.
                int status = 0;
                if (item.getAct_status() == 1){
                    status = R.mipmap.icon_status_sign_join_activity_list;
                }else if (item.getAct_status() == 3){
                    status = R.mipmap.icon_status_receive_join_activity_list;
                }else if (item.getAct_status() == 4){
                    status = R.mipmap.icon_status_received_join_activity_list;
                }else if (item.getAct_status() == 2){
                    status = R.mipmap.icon_status_finish_join_activity_list;
                }else if (item.getAct_status() == 5){
                    status = R.mipmap.icon_status_overed_join_activity_list;
                }

                if (status != 0){
                    GlideImageUtils.loadImageLocal(mContext, status, (ImageView)helper.getView(R.id.status));
                }


                // The cover is loaded only when the URL is non-empty, with the placeholder shown
                // both while loading and on error.
                if (item.getAct_top_pic() != null && item.getAct_top_pic().length() != 0){
                    GlideImageUtils.loadImageCorner(mContext, item.getAct_top_pic(), (ImageView)helper.getView(R.id.img), GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 6);
                }
            }
        };

        mRecyclerView.setAdapter(mAdapter);
        // Adds a separator between rows, drawn in the block background color.
        RecycleViewItemLine line = new RecycleViewItemLine(this, LinearLayout.HORIZONTAL, 40, getResources().getColor(R.color.base_background_block), SizeUtils.dp2px(0f));
        mRecyclerView.addItemDecoration(line);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes straight into the backing list because the adapter shows that
                // list with nothing added in front.
                MyJoinActivityListBean.MyJoinActivityListItemBean item = myJoinActivityListItemBeanList.get(position);
                // Rows without a URL do nothing on tap. Otherwise the URL is passed under "url" to
                // the web view route.
                if (!TextUtils.isEmpty(item.getHttp_url())){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getHttp_url());
                    ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // The null checks cover a call before initView has bound the views or the status layout
        // exists.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }

        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    public void setEmptyView() {
        // Only pages 0 and 1 may show the empty view, so an empty later page never hides rows
        // already loaded.
        if (page != 0 && page != 1) {
            return;
        }

        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata,
                    "暂无参与的活动", "");
        }
    }
}
