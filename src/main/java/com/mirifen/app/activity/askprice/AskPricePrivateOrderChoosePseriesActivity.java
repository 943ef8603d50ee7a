/*
 * Shows the car series under one brand as a grouped list that the presenter loads in initView,
 * using the uid and pbid that getUid and getPbid expose. leadGetPrivatePseriesSuc fills the shared
 * dataList and switches the status layout between empty and content. Tapping a series opens the
 * private model chooser through ARouter, passing uid, psid and psName as string extras. This
 * screen stays open and does not post any event itself.
 */
package com.mirifen.app.activity.askprice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.askprice.AskPricePrivateOrderChoosePseriesAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.AskPricePrivateOrderChoosePseriesBean;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChoosePseriesContainer;
import com.mirifen.app.interfaces.presenter.AskPricePrivateOrderChoosePseriesPresenterImpl;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 询价单 - 选择厂商和车系 Actiivty
 */
@Route(path = "/dialog/short_video_bao_jia_private_order_choose_pbrand_series")
public class AskPricePrivateOrderChoosePseriesActivity extends BaseMVPActivity<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView, AskPricePrivateOrderChoosePseriesPresenterImpl> implements AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView<AskPricePrivateOrderChoosePseriesBean> {

    private RecyclerView choosePseriesRecyclerView;
    /**
     * Shared with the adapter and read by position in the click handler, so it must match what was
     * last passed to setDataTrees.
     */
    private List<AskPricePrivateOrderChoosePseriesBean.ListBean> dataList = new ArrayList<>();
    private AskPricePrivateOrderChoosePseriesAdapter mAdapter;


    String uid;
    String pbid;
    /**
     * pbName is used as the title, and pbid is handed out through getPbid; neither is assigned in
     * this class.
     */
    String pbName;

    @Override
    public AskPricePrivateOrderChoosePseriesPresenterImpl createPresenter() {
        return new AskPricePrivateOrderChoosePseriesPresenterImpl(new WeakReference<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView>(this));
    }

    /**
     * Returning true asks the base class to show the title bar.
     */
    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initView(View itemContentView) {
        createTitleLayout(pbName);
        choosePseriesRecyclerView = findViewById(R.id.choose_pseries_recycler_view);
        choosePseriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        choosePseriesRecyclerView.addItemDecoration(new RecycleViewItemLine(this, 0));
        mAdapter = new AskPricePrivateOrderChoosePseriesAdapter(this, dataList);
        choosePseriesRecyclerView.setAdapter(mAdapter);
        // Nothing is shown until the presenter reports back through leadGetPrivatePseriesSuc or
        // showNetWorkFailedStatus.
        mPresenter.handleLeadGetPrivatePseries();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new ExpansionBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int firstPosition, int secondPosition) {
                // These default to empty strings, so the next screen still gets extras when the
                // tapped entry cannot be read.
                String psid = "";
                String psName = "";
                // The dataList null check always passes because the field starts out as a list;
                // the real guards are the null inner list and the null item.
                if (dataList != null && dataList.get(firstPosition)
                        .getList() != null && dataList.get(firstPosition)
                        .getList().get(secondPosition) != null) {
                    psid = dataList.get(firstPosition)
                            .getList().get(secondPosition).getPsid();
                    psName = dataList.get(firstPosition)
                            .getList().get(secondPosition).getPsname();
                }
                // This path is the route of the private model chooser, so uid, psid and psName
                // arrive there as that screen's extras.
                ARouter.getInstance().build("/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model")
                        .withString("uid", uid)
                        .withString("psid", psid)
                        .withString("psName", psName)
                        .navigation();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getPbid() {
        return pbid;
    }


    /**
     * Here a null group list is treated like an empty one: dataList is cleared, stays empty, and
     * the empty state is shown. A non-empty list shows content and refreshes the adapter.
     */
    @Override
    public void leadGetPrivatePseriesSuc(AskPricePrivateOrderChoosePseriesBean result) {
        if (result != null) {
            dataList.clear();
            if (result.getList() != null) {
                dataList.addAll(result.getList());
            }
            if (dataList.isEmpty()) {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showEmptyData();
                }
            } else {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showContent();
                }
                mAdapter.setDataTrees(dataList, true);
            }

        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    /**
     * Shows the loading state first, then repeats the same presenter request as initView.
     */
    @Override
    protected void reLoadNetWorkData() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        mPresenter.handleLeadGetPrivatePseries();
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_price_private_order_choose_pseries_layout;
    }
}
