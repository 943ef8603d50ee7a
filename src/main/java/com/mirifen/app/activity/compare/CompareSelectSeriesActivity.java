/*
 * Loads car series through the presenter, flattens them into one list of section headers and
 * series, and shows it in a fragment. The fragment also receives the already-selected models and
 * the caller's source. When a result comes back under TO_MID_CODE carrying a "selectMidBean", this
 * screen passes it to its own caller and closes, so a pick travels back through both screens.
 */
package com.mirifen.app.activity.compare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.GetPseriesBean;
import com.mirifen.app.interfaces.contract.SelectSeriesCarActivityContainer;
import com.mirifen.app.interfaces.presenter.SelectSeriesCarActivityPresenterImpl;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 选择车系页面
 */
@Route(path = "/compare/selectseries")
public class CompareSelectSeriesActivity extends BaseMVPActivity<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView, SelectSeriesCarActivityPresenterImpl>
        implements SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView<GetPseriesBean> {


    /**
     * The only request code whose result is forwarded; results under other codes are ignored.
     */
    public static final int TO_MID_CODE = 0x6f;
    String pbid;
    String type;
    String title;

    String from;

    /**
     * Not read here; it is only passed on to the fragment.
     */
    private Serializable selectedList; //已选车型集合


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car_series_parallel_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // Extras are optional here: without them selectedList and from stay null and are passed to
        // the fragment as null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectedList = getIntent().getExtras().getSerializable("selectedList");
            from = getIntent().getExtras().getString("from");
        }

        createTitleLayout(title);
        mPresenter.handleGetPseries();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * commitNow runs the replace at once. A second successful load replaces any fragment already in
     * the container, including one restored after recreation.
     */
    private void initFragment(ArrayList<GetPseriesBean.OnsaleBean.ListBean> array) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 向容器内加入Fragment
        transaction.replace(R.id.select_car_series_parallel_fragment,
                CompareSelectSeriesFragment.getInstance(array, selectedList, from), "SelectSeriesCarForParallelFragment");
        // 提交事务
        transaction.commitNow();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public String getPbid() {
        return pbid;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public SelectSeriesCarActivityPresenterImpl createPresenter() {
        return new SelectSeriesCarActivityPresenterImpl(new WeakReference<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView>(this));
    }

    @Override
    protected void reLoadNetWorkData() {
        // After the base handling, shows the loading state and repeats the series load.
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        mPresenter.handleGetPseries();
    }

    /**
     * A null result shows the empty state. Otherwise each on-sale group becomes a title-only
     * header bean followed by its series. Example: {A: [s1, s2]} and {B: null} give [header A, s1,
     * s2, header B]. A result with no groups still shows content, with an empty list.
     */
    @Override
    public void getPseriesSuc(GetPseriesBean getPseriesBean) {
        if (getPseriesBean != null) {
            statusLayoutManager.showContent();
            ArrayList<GetPseriesBean.OnsaleBean.ListBean> listArray = new ArrayList<>();
            if (getPseriesBean.getOnsale() != null) {
                for (GetPseriesBean.OnsaleBean onsaleBean : getPseriesBean.getOnsale()) {
                    GetPseriesBean.OnsaleBean.ListBean listBean = new GetPseriesBean.OnsaleBean.ListBean();
                    listBean.setTitle(onsaleBean.getTitle());
                    listArray.add(listBean);
                    if (onsaleBean.getList() != null) {
                        listArray.addAll(onsaleBean.getList());
                    }
                }
            }

            initFragment(listArray);
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    /**
     * Only a TO_MID_CODE result with RESULT_OK and a non-null "selectMidBean" is copied into this
     * screen's own result before it finishes. Anything else leaves the page open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            if (requestCode == TO_MID_CODE && resultCode == RESULT_OK) {
                if (data.getExtras().getSerializable("selectMidBean") != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectMidBean", data.getExtras().getSerializable("selectMidBean"));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String info) {
        // The info text is not shown; the error state needs the status layout to be enabled and
        // present.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }


    @Override
    public void dismissLoading() {
        // Null-checked because loading can be dismissed when no status layout was created.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }


}
