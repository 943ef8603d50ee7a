/*
 * getPsid() is empty, so the presenter loads the user's whole compare list into dataList. The list
 * mixes section titles and model rows, and the adapter shares it. The checked flags on the model
 * rows drive selectMids and the compare button through setFooterUI. "Add" sends every model
 * already in the list to the brand picker, and "edit" hands the model rows to
 * CompareSelectEditActivity. Event code 16 from either path reloads the list.
 */
package com.mirifen.app.activity.compare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.coorchice.library.SuperTextView;
import com.mirifen.app.R;
import com.mirifen.app.adapter.compare.CompareSelectAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.CompareModelsListBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.interfaces.contract.CompareSelectContainer;
import com.mirifen.app.interfaces.presenter.CompareSelectPresenterImpl;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车型对比 — the user's compare list (compareModelsList). Models are ticked and compared on
 * CompareDetailActivity; "add" goes through brand → series → model (which adds the model on the
 * server), "edit" opens CompareSelectEditActivity to delete models.
 */
@Route(path = "/compare/select")
public class CompareSelectActivity extends BaseMVPActivity<CompareSelectContainer.ICompareSelectView, CompareSelectPresenterImpl>
        implements CompareSelectContainer.ICompareSelectView<CompareModelsListBean> {

    /**
     * Request codes for the brand picker and for the edit screen.
     */
    private static final int TO_BRAND_CODE = 112;
    private static final int TO_EDIT_CODE = 113;

    private SuperTextView mSumbitButton;
    private CompareSelectAdapter mCompareSelectAdapter;
    /**
     * Shared with the adapter, so it is refilled in place.
     */
    private List<CompareModelsListBean.ListBean> dataList = new ArrayList<>();
    /**
     * Rebuilt from scratch in setFooterUI and changed nowhere else.
     */
    private List<String> selectMids = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_select;
    }

    @Override
    public CompareSelectPresenterImpl createPresenter() {
        return new CompareSelectPresenterImpl(new WeakReference<CompareSelectContainer.ICompareSelectView>(this));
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
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("车型对比");
        // Does nothing when there are no model rows. getModelRows() returns an ArrayList, so the
        // Serializable cast holds.
        setRight("编辑", v -> {
            List<CompareModelsListBean.ListBean> models = getModelRows();
            if (models.isEmpty()) {
                return;
            }
            Intent intent = new Intent(this, CompareSelectEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dataList", (Serializable) models);
            intent.putExtras(bundle);
            startActivityForResult(intent, TO_EDIT_CODE);
        });

        BoCaiRecyclerView mRecyclerView = findViewById(R.id.mBocaiRecyclerView);
        mRecyclerView.setLinearLayout();
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);
        mCompareSelectAdapter = new CompareSelectAdapter(R.layout.compare_select_item, dataList);
        mRecyclerView.setAdapter(mCompareSelectAdapter);

        TextView addText = findViewById(R.id.tv_add);
        addText.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The picker receives the mid of every model already in the list.
            bundle.putSerializable("selectedList", (Serializable) getAllMids());
            ARouterUtils.navigation("/compare/selectbrandonlyone", bundle, CompareSelectActivity.this, TO_BRAND_CODE, R.anim.slide_in_bottom, R.anim.hold);
        });

        mSumbitButton = findViewById(R.id.mSumbitButton);
        mSumbitButton.setOnClickListener(v -> {
            if (selectMids.isEmpty()) {
                BaseToast.showRoundRectToast("请选择对比车型");
                return;
            }
            // A fresh ArrayList of the ticked mids is passed, separate from selectMids, which
            // setFooterUI clears and refills.
            ARouter.getInstance().build("/baojia/comparedetail")
                    .withSerializable("midList", (Serializable) new ArrayList<>(selectMids))
                    .withInt("from", CompareDetailActivity.FROM_PK)
                    .navigation();
        });
        // setOnClickListener makes the button clickable, so setFooterUI must run after it for
        // setClickable(false) to hold. With the list still empty, the button starts disabled, and
        // the click handler also rejects an empty selection.
        setFooterUI();

        statusLayoutManager.showLoading();
        mPresenter.handlePricePseriesCompareModelsList();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        mPresenter.handlePricePseriesCompareModelsList();
    }

    /**
     * Rows that are models (list type "list"); the others are section titles.
     */
    private List<CompareModelsListBean.ListBean> getModelRows() {
        List<CompareModelsListBean.ListBean> models = new ArrayList<>();
        for (CompareModelsListBean.ListBean bean : dataList) {
            // Only rows of type "list" are models, and title rows never count as ticked.
            if ("list".equals(bean.getListType())) {
                models.add(bean);
            }
        }
        return models;
    }

    private List<String> getAllMids() {
        List<String> mids = new ArrayList<>();
        for (CompareModelsListBean.ListBean bean : getModelRows()) {
            mids.add(bean.getMid());
        }
        return mids;
    }

    /**
     * Enables the compare button only while at least one model is ticked; called by the adapter
     * whenever a checkbox changes.
     */
    public void setFooterUI() {
        selectMids.clear();
        for (CompareModelsListBean.ListBean bean : getModelRows()) {
            // For example, three model rows with two ticked give two mids and the text "开始对比(2)".
            if (bean.getChecked()) {
                selectMids.add(bean.getMid());
            }
        }
        // selectMids is recomputed even when the button is not bound yet.
        if (mSumbitButton == null) {
            return;
        }
        if (selectMids.size() > 0) {
            mSumbitButton.setText("开始对比(" + selectMids.size() + ")");
            mSumbitButton.setClickable(true);
            mSumbitButton.setTextColor(getResources().getColor(R.color.base_font_white));
            mSumbitButton.setSolid(getResources().getColor(R.color.base_btn_bg));
            mSumbitButton.setPressBgColor(getResources().getColor(R.color.base_btn_bg_on));
        } else {
            mSumbitButton.setText("开始对比");
            mSumbitButton.setClickable(false);
            mSumbitButton.setTextColor(getResources().getColor(R.color.base_btn_bg));
            mSumbitButton.setSolid(getResources().getColor(R.color.base_btn_bg_un));
            mSumbitButton.setPressBgColor(getResources().getColor(R.color.base_btn_bg_un));
        }
    }

    @Override
    public void pricePseriesCompareModelsListSuccessfully(CompareModelsListBean bean) {
        // Refilled in place for the shared adapter. setFooterUI then rebuilds the ticked set from
        // the checked flags of the new rows.
        dataList.clear();
        if (bean != null && bean.getList() != null) {
            dataList.addAll(bean.getList());
        }
        if (dataList.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
        mCompareSelectAdapter.notifyDataSetChanged();
        setFooterUI();
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        if (statusLayoutManager != null) {
            // A failed load shows the error view, and reLoadNetWorkData retries the load.
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * Opened without a series, so the list is the user's whole compare list.
     */
    @Override
    public String getPsid() {
        return "";
    }

    /**
     * Code 16 is posted when models are added to the compare list (model picker) or removed from
     * it (edit screen); both change the server's list, so it is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompareListChanged(EventMessage event) {
        if (event.getCode() == 16 && TextUtils.equals(event.getFlag(), "mes_success")) {
            // Reloads without the loading view, so the old rows stay until the reply replaces
            // them.
            mPresenter.handlePricePseriesCompareModelsList();
        }
    }
}
