/*
 * Shows a paged list of newly published car models for a month and day. The fragment and presenter
 * share `page` and `day`, which the presenter reads through `getPage` and `getDay`. `requestApi`
 * (lazy init and pull-to-refresh) resets `page` to 1 and clears `day`, then asks the presenter for
 * data. Each success stores the response's next page and day as the cursor for the next load-more.
 * The results either replace `mData` or are appended to it.
 */
package com.mirifen.app.fragment.quotedprice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.adapter.quotedprice.NewCarPublishAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.NewPublishBean;
import com.mirifen.app.interfaces.contract.NewCarPublishFragmentContainer;
import com.mirifen.app.interfaces.presenter.NewCarPublishFragmentPresenterImpl;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.recyclerview.BaseAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 上架车型
 */
public class NewCarPublishFragment extends BaseStateMVPFragment<NewCarPublishFragmentContainer.INewCarPublishFragmentView, NewCarPublishFragmentPresenterImpl> implements NewCarPublishFragmentContainer.INewCarPublishFragmentView<NewPublishBean> {

    /**
     * `month` and `day` come from the arguments, but `day` is then overwritten by `requestApi` and
     * by each response.
     */
    private String month;
    private String day;
    /**
     * Next page to request. A value of 1 or 0 means the next result replaces the list; 0 is also
     * what the server returns when there is no more data.
     */
    private int page = 1;


    private NewCarPublishAdapter mAdapter;
    /**
     * The adapter is created around this list, so changes to it must be followed by adapter
     * notifications.
     */
    private List<NewPublishBean.ListBean> mData = new ArrayList<>();

    public static NewCarPublishFragment getInstance(String month, String day) {
        NewCarPublishFragment newCarFragment = new NewCarPublishFragment();

        Bundle args = new Bundle();
        args.putString("month", month);
        args.putString("day", day);
        newCarFragment.setArguments(args);
        return newCarFragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Reading the values here fills the fields as soon as `getInstance` sets the arguments,
        // without waiting for `onCreate`.
        if (args != null) {
            month = args.getString("month");
            day = args.getString("day");
        }
    }

    @Override
    protected NewCarPublishFragmentPresenterImpl createPresenter() {
        return new NewCarPublishFragmentPresenterImpl(new WeakReference<NewCarPublishFragmentContainer.INewCarPublishFragmentView>(this));
    }

    @Override
    protected void requestApi() {
        // Restarts the cursor so the next success is treated as a first page and replaces the
        // list.
        this.page = 1;
        this.day = "";
        previousData = null;
        mPresenter.handlePriceReduceNewPublis();
    }

    private BoCaiRecyclerView mRecyclerView = null;

    @Override
    public void initView(View view) {

        mRecyclerView = view.findViewById(R.id.new_car_recycler);
        mRecyclerView.setLinearLayout();
        mAdapter = new NewCarPublishAdapter(activity, mData);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        // Load-more calls the presenter without resetting, so it uses the `page` and `day` stored
        // from the last response. Refresh starts over through `requestApi`.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.handlePriceReduceNewPublis();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestApi();

            }
        });

        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListeners<NewPublishBean.ListBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, NewPublishBean.ListBean data, int position) {

                if (data != null) {
                    // Opens the choose screen with the item's `psid` and `type` as strings; a null
                    // item does nothing.
                    SkipToActivityUitls.skipToChoose(data.getPsid() + "", data.getType() + "");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_car_publish_layout;
    }


    @Override
    public String getMonth() {
        return month;
    }

    @Override
    public String getDay() {
        return day;
    }

    @Override
    public int getPage() {
        return page;
    }

    private NewPublishBean.ListBean previousData;

    @Override
    public void priceReduceNewPublisSuc(NewPublishBean newPublishBean) {

        if (newPublishBean != null) {

            if (newPublishBean.getList() != null) {
                // A first-page response clears the old rows and notifies the adapter before the
                // new ones are added.
                if (page == 1 || page == 0) {
                    mData.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }

                int size = mData.size();

                if (newPublishBean.getList() != null) {
                    mData.addAll(newPublishBean.getList());
                }
                int currentSize = mData.size();
                // Only the appended range is announced. Example: 20 existing rows plus 10 new ones
                // give `notifyItemRangeInserted(20, 10)`.
                if (size < currentSize) {

                    if (null != mAdapter) {
                        mAdapter.notifyItemRangeInserted(size, currentSize - size);
                    }
                }

                if (mData.size() == 0) {
                    statusLayoutManager.showEmptyData();
                } else {

                    statusLayoutManager.showContent();
                }

                // Example: a first load returns `nextPage` 2, so the next load-more requests page
                // 2. A `nextPage` of 0 marks the end of the data.
                this.page = newPublishBean.getNextPage();

                if (newPublishBean.getNextPage() == 0) {
                    mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
                }
                // The day from the response is sent with the next request.
                day = newPublishBean.getDay();
            } else {

                statusLayoutManager.showEmptyData();
            }
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        // A failure on a first page replaces the list with the error state. A failure on a later
        // page only shows a toast, so the rows already loaded stay visible.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        } else {

            BaseToast.showRoundRectToast(error);
        }
    }

    @Override
    public void dismissLoading() {

        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Both indicators are closed because the request may have come from either a refresh or a
        // load-more.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }
}
