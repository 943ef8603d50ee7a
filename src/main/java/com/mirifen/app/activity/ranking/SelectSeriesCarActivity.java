/*
 * Opens a brand's series page. It reads pbid, type and title from the intent extras, shows loading
 * and asks the presenter for the series. getPseriesSuc flattens the sale groups into one list,
 * where each group contributes a header bean with only its title set followed by its series, and
 * hands that list to SelectSeriesCarFragment. getPbid and getType expose the extras through the
 * view contract, and the status layout moves between loading, content, empty and error.
 */
package com.mirifen.app.activity.ranking;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.GetPseriesBean;
import com.mirifen.app.fragment.ranking.SelectSeriesCarFragment;
import com.mirifen.app.interfaces.contract.SelectSeriesCarActivityContainer;
import com.mirifen.app.interfaces.presenter.SelectSeriesCarActivityPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 品牌下的车系列表 — a brand's series (extras pbid, type "0" new / "1" parallel import / "2" new
 * energy, title = brand name), loaded with priceGetPseries and shown by SelectSeriesCarFragment;
 * each sale group becomes a title row followed by its series.
 */
@Route(path = "/price/select_series_car_activity")
public class SelectSeriesCarActivity extends BaseMVPActivity<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView, SelectSeriesCarActivityPresenterImpl>
        implements SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView<GetPseriesBean> {

    private String pbid;
    private String type;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car_series_parallel_layout;
    }

    @Override
    public SelectSeriesCarActivityPresenterImpl createPresenter() {
        return new SelectSeriesCarActivityPresenterImpl(new WeakReference<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView>(this));
    }

    @Override
    public void initData() {
        // Read without defaults, so any missing extra stays null.
        pbid = getIntent().getStringExtra("pbid");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(title);
        // The loading state is shown before the request, and reLoadNetWorkData repeats the same
        // pair after an error.
        statusLayoutManager.showLoading();
        mPresenter.handleGetPseries();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        mPresenter.handleGetPseries();
    }

    @Override
    public String getPbid() {
        return pbid;
    }

    /**
     * The quote-list type the page was opened with ("0", "1" or "2"); the fragment reads it.
     */
    @Override
    public String getType() {
        return type;
    }

    @Override
    public void getPseriesSuc(GetPseriesBean getPseriesBean) {
        // A null response or a null onsale field shows the empty state and skips the fragment. An
        // empty but non-null onsale list still shows content, with an empty list.
        if (getPseriesBean == null || getPseriesBean.getOnsale() == null) {
            statusLayoutManager.showEmptyData();
            return;
        }
        statusLayoutManager.showContent();
        // For example, group A with series a1 and a2 followed by group B with a null list gives
        // [header A, a1, a2, header B].
        ArrayList<GetPseriesBean.OnsaleBean.ListBean> listArray = new ArrayList<>();
        for (GetPseriesBean.OnsaleBean onsaleBean : getPseriesBean.getOnsale()) {
            // A bean with only its title set stands in for the group header row.
            GetPseriesBean.OnsaleBean.ListBean titleRow = new GetPseriesBean.OnsaleBean.ListBean();
            titleRow.setTitle(onsaleBean.getTitle());
            listArray.add(titleRow);
            if (onsaleBean.getList() != null) {
                listArray.addAll(onsaleBean.getList());
            }
        }
        // A reload replaces the fragment instead of stacking a second one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.select_car_series_parallel_fragment, SelectSeriesCarFragment.getInstance(listArray), "SelectSeriesCarFragment");
        // commitNow runs the replace synchronously, so the fragment is in place before this method
        // returns.
        transaction.commitNow();
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
