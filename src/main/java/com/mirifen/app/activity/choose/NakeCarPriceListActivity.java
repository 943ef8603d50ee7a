/*
 * Pages through a price list for the series whose psid comes from the intent, with an optional
 * model filter mid chosen from a popup. initData asks the presenter for the current page and
 * filter. showList appends each response to mList, stores the next page number and, on the first
 * response that carries model data, flattens that data into listData for the popup. Refresh and
 * filter changes reset page to 1 and clear mList before reloading, while load-more reuses the page
 * number from the last response. mList and listData are handed to the adapter and the popup, so
 * they are changed in place and never replaced.
 */
package com.mirifen.app.activity.choose;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.choose.NakeCarPriceAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.choose.AllCarTypeEntity;
import com.mirifen.app.bean.choose.ChooseCarTypeBean;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.bean.choose.NakeCarPriceBean;
import com.mirifen.app.interfaces.contract.ChooseResultContract;
import com.mirifen.app.interfaces.presenter.NakeCarPricePresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.popup.choose.QuotationAllCarTypePopup;
import com.mirifen.app.view.textview.QuotationDropdownButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/baojia/nake_car_price_list")
public class NakeCarPriceListActivity extends BaseMVPActivity<ChooseResultContract.iNakeCarPriceListView, NakeCarPricePresenterImpl> implements ChooseResultContract.iNakeCarPriceListView {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private NakeCarPriceAdapter mAdapter;
    private QuotationDropdownButton mDdbView1;
    private QuotationDropdownButton mDdbView2;
    private QuotationDropdownButton mDdbView3;
    private LinearLayout ll_title_bar;
    private List<AllCarTypeEntity> listData;
    /**
     * An empty string means all models; initView overwrites it from the intent extra "mid", which
     * is null when the extra is absent.
     */
    private String mid = "";
    private BasePopupView carPopupView;
    private QuotationAllCarTypePopup allCarTypePopup;
    LinearLayoutManager mLayoutManager;
    /**
     * Number of the page to request next: 1 at the start or after a reset, otherwise the next
     * value from the last response, where 0 means no further pages.
     */
    private int page = 1;
    private List<NakeCarPriceBean.NakeCarPriceListBean> mList = new ArrayList<>();

    @Override
    public NakeCarPricePresenterImpl createPresenter() {
        return new NakeCarPricePresenterImpl(this);
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
        // Called at load and again by refresh, load-more, scrollToTop and filter changes, always
        // with the current page and mid.
        mPresenter.getData(getIntent().getStringExtra("psid"), page, mid);
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, -1);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mDdbView1 = findViewById(R.id.ddb_view_1);
        mDdbView2 = findViewById(R.id.ddb_view_2);
        mDdbView3 = findViewById(R.id.ddb_view_3);
        ll_title_bar = findViewById(R.id.ll_title_bar);
        // All three buttons start hidden; showList makes only the first one visible, and only when
        // a response carries model data.
        mDdbView1.setVisibility(View.INVISIBLE);
        mDdbView2.setVisibility(View.INVISIBLE);
        mDdbView3.setVisibility(View.INVISIBLE);
        listData = new ArrayList<>();
        mid = getIntent().getStringExtra("mid");
        createTitleLayout(getIntent().getStringExtra("psname"));
    }

    @Override
    public void initListener() {
        initRefreshView();
        initRecyclerView();
        mDdbView1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The popup is built on the first tap; listData is sent again on each show because
                // showList may have filled it after the popup was created.
                createCarPopupView();
                if (!carPopupView.isShow()) {
                    carPopupView.show();
                    allCarTypePopup.setDataNotify(listData);
                } else {
                    carPopupView.dismiss();
                }
            }
        });
    }

    private void createCarPopupView() {
        if (carPopupView == null) {
            // The lambda's mid parameter shadows the field, hence this.mid. Choosing "全部车型" clears
            // the filter and resets the text colour; any other choice stores that model's id.
            // Either way the list reloads from page 1 through scrollToTop(false).
            allCarTypePopup = new QuotationAllCarTypePopup(this, listData, (mid, textButton) -> {
                if ("全部车型".equals(textButton)) {
                    mDdbView1.setTextColor(false);
                    this.mid = "";
                } else {
                    mDdbView1.setTextColor(true);
                    this.mid = mid;
                }
                mDdbView1.setText(textButton);
                scrollToTop(false);
            });
            carPopupView = new XPopup.Builder(this)
                    .atView(ll_title_bar)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            mDdbView1.setTextIcon(true);
                        }

                        @Override
                        public void onDismiss() {
                            mDdbView1.setTextIcon(false);
                        }

                        @Override
                        public boolean onBackPressed() {
                            return false;
                        }

                        @Override
                        public void onCreated() {

                        }
                    })
                    .asCustom(allCarTypePopup);
        }
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Without a connection the refresh just stops after 500 ms and the current rows stay.
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                // The list is emptied and paging restarts because showList only appends.
                page = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                // The footer is closed at once and the page stored by the last showList is
                // requested.
                mSwipeRefreshLayout.finishLoadMore();
                initData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                // Clearing the no-more-data state keeps load-more available for another try once
                // the connection returns.
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new NakeCarPriceAdapter(R.layout.layout_item_nake_car_price, mList);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine itemLine = new RecycleViewItemLine(this, 0, 1,
                getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);
    }

    @Override
    public void showList(NakeCarPriceBean listBean) {
        // For example, next = 3 stores 3 for the following load-more, while next = 0 shows the
        // no-more-data footer. A null page object leaves page as it was.
        ChooseCarTypeBean.ListBeanX.PageBean page = listBean.getPage();
        if (page != null) {
            this.page = page.getNext();
            if (this.page == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        }

        List<NakeCarPriceBean.NakeCarPriceListBean> list = listBean.getList();
        // An empty list goes to setEmptyView, which checks page as it was just set from this
        // response.
        if (list.size() == 0) {
            setEmptyView();
        } else {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            setRefreshAndLoad();
            statusLayoutManager.showContent();
        }

        // Model filter entries are built only once, from the first response that has any; later
        // pages skip this step.
        if (listData.size() > 0) {  //车型下拉筛选  只用数据请求一次
            return;
        }

        ChooseQuotationBean.CarModelBean carModel = listBean.getCarModel();
        if (carModel != null && carModel.getList() != null && carModel.getList().size() > 0) {
            mDdbView1.setVisibility(View.VISIBLE);

            mDdbView1.setText("全部车型");
            mDdbView1.setTextColor(false); //文字颜色

            listData.clear();
            List<ChooseQuotationBean.CarModelBean.ListBeanX> carModelList = carModel.getList();
            // Each year gives a type-1 header entry when its text is non-empty, followed by one
            // type-2 entry per model of that year; for example year "2020" with models A and B
            // gives [1 "2020", 2 "2020" A, 2 "2020" B].
            for (int i = 0; i < carModelList.size(); i++) {    //按年份展开为年份项和车型项
                String year = carModelList.get(i).getYear();
                if (year != null && year.length() > 0) {
                    listData.add(new AllCarTypeEntity(1, year + "", null));
                }
                List<ChooseQuotationBean.CarModelBean.ListBeanX.ListBean> yearList = carModelList.get(i).getList();
                for (int j = 0; j < yearList.size(); j++) {
                    listData.add(new AllCarTypeEntity(2, year + "", yearList.get(j)));
                }
            }
        } else {
            mDdbView1.setVisibility(View.GONE);
        }
    }


    @Override
    public void setEmptyView() {
        // The empty view appears only when page is 0 or 1 after the response. A tap on it calls
        // reLoadNetWorkData, and refresh and load-more stay disabled until a non-empty response
        // calls setRefreshAndLoad.
        if (page == 0 || page == 1) {
            statusLayoutManager.showContent();
            mAdapter.setEmptyView(R.layout.view_custom_empty_data, mRecyclerView);
            View emptyView = mAdapter.getEmptyView();
            TextView tv_empty = emptyView.findViewById(R.id.tv_content);
            tv_empty.setText("暂无数据");
            ImageView iv_empty = emptyView.findViewById(R.id.image);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.yilu_car_relative_empty_icon);
            iv_empty.setImageDrawable(drawable);
            View viewById = emptyView.findViewById(R.id.rl_no_data);
            viewById.setOnClickListener(view -> reLoadNetWorkData());
            noRefreshAndLoad();
        }
    }

    @Override
    public void dismissLoading() {
        // Both the refresh header and the load-more footer are closed, so neither spinner is left
        // running after a request ends.
        super.dismissLoading();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * With rows present it jumps to the first row, then either starts an automatic refresh, which
     * runs the refresh listener, or resets paging and reloads directly. With no rows it resets and
     * reloads in every case.
     */
    public void scrollToTop(boolean isAutoRefresh) {
        LogUtils.d("回到顶部");
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPosition(0);
            }
            mSwipeRefreshLayout.finishLoadMore();
            if (isAutoRefresh) {
                mSwipeRefreshLayout.autoRefresh();
            } else {
                page = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        } else {
            page = 1;
            mList.clear();
            initData();
        }
    }

    private void setRefreshAndLoad() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
    }

    private void noRefreshAndLoad() {
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_quotation_view;
    }
}
