/*
 * Loads every brand through the presenter and flattens the groups into one list for the indexed
 * IndexableLayout. A brand click opens the series screen with the brand and the linked series. The
 * screen listens on the event bus and closes when the series screen reports a choice.
 */
package com.mirifen.app.activity.chapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.chapter.SelectPseriesIndexAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.SelectPseresBean;
import com.mirifen.app.interfaces.contract.SelectPseriesActivityContainer;
import com.mirifen.app.interfaces.presenter.SelectPseriesActivityPresenterImpl;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关联车系——选择品牌: the first step of linking a series to a post, article, video or live
 * (extra "psIds", the series already linked). A brand opens its series (/select/pseries_series),
 * which posts the chosen series as event code 19; this screen closes on that event too.
 */
@Route(path = "/select/pseries")
public class SelectPseriesActivity extends BaseMVPActivity<SelectPseriesActivityContainer.ISelectPseriesActivityView, SelectPseriesActivityPresenterImpl>
        implements SelectPseriesActivityContainer.ISelectPseriesActivityView<SelectPseresBean> {

    private String psIds;
    private SelectPseriesIndexAdapter mAdapter;
    private List<SelectPseresBean.LBean> brandList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pseries;
    }

    @Override
    public SelectPseriesActivityPresenterImpl createPresenter() {
        return new SelectPseriesActivityPresenterImpl(new WeakReference<SelectPseriesActivityContainer.ISelectPseriesActivityView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // May be null; it is sent on as an empty string in that case.
        psIds = getIntent().getStringExtra("psIds");
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("选择品牌");
        IndexableLayout indexableLayout = findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        mAdapter = new SelectPseriesIndexAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        // Passes the brand's pbid and name, and forwards psIds unchanged as "selected_psids".
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) ->
                ARouter.getInstance().build("/select/pseries_series")
                        .withString("pbid", entity.getPbid())
                        .withString("pbName", entity.getName())
                        .withString("selected_psids", psIds == null ? "" : psIds)
                        .navigation());
        statusLayoutManager.showLoading();
        mPresenter.handleGetAllPbrand();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        mPresenter.handleGetAllPbrand();
    }

    @Override
    public void getAllPbrandSuc(List<SelectPseresBean> data) {
        // Each reply group carries its brands in getL(), and groups with a null list are skipped.
        // For example, groups with [a, b], null and [c] give [a, b, c].
        brandList.clear();
        if (data != null) {
            for (SelectPseresBean group : data) {
                if (group.getL() != null) {
                    brandList.addAll(group.getL());
                }
            }
        }
        // The adapter gets data only when there is at least one brand.
        if (brandList.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
            mAdapter.setDatas(brandList);
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * A series was chosen on the series screen (code 19): the picker is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeriesChosen(EventMessage event) {
        // Both the code and the "mes_success" flag must match; any other event on the bus is
        // ignored.
        if (event.getCode() == 19 && TextUtils.equals(event.getFlag(), "mes_success")) {
            finish();
        }
    }
}
