/*
 * Lets the user pick one brand from an indexed list and passes the series choice made on the next
 * screen back to its own caller. initView reads the caller's extras, builds the indexed list and
 * sends the brand request; setSuccessDataView flattens the returned groups into brandList and
 * hands that list to the adapter. Tapping a brand opens the series route with TO_SERIES_CODE, and
 * onActivityResult turns a returned "selectMidBean" into this screen's OK result and closes it.
 * The extras selectedList, from and type are not used here and are only passed on to the series
 * screen.
 */
package com.mirifen.app.activity.compare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.select.SelectBrandOnlyOneAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.interfaces.contract.SelectBrandContract;
import com.mirifen.app.interfaces.presenter.SelectPrandPresenterImpl;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 类说明 选择品牌
 */

@Route(path = "/compare/selectbrandonlyone")
public class CompareSelectBrandOnlyOneActivity extends BaseMVPActivity<SelectBrandContract.ISelectBrandView, SelectPrandPresenterImpl> implements SelectBrandContract.ISelectBrandView<SelectAllPbrand[]> {
    /**
     * Request code for the series screen; onActivityResult acts only on results that carry it.
     */
    public static final int TO_SERIES_CODE = 116;
    private IndexableLayout indexableLayout;

    /**
     * Flat list of the brands in every group of the latest response; it is cleared and refilled on
     * each success, and this same list is handed to the adapter.
     */
    private List<SelectAllPbrand.LBean> brandList;
    private SelectBrandOnlyOneAdapter mAdapter;
    /**
     * Read from the incoming extras and sent unchanged to the series screen.
     */
    private Serializable selectedList;
    private String from;
    /**
     * Stays 0 when the caller passes no "type" extra.
     */
    private int type;

    @Override
    public SelectPrandPresenterImpl createPresenter() {
        // The presenter gets this view only through a weak reference.
        return new SelectPrandPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected void reLoadNetWorkData() {
        // Retry path: shows the loading view again and repeats the same brand request that
        // initView sends.
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        mPresenter.getBrandData();
    }

    public int getLayoutId() {
        return R.layout.activity_select_brand;
    }



    public void initData() {
        brandList = new ArrayList<>();
    }

    public void initView(View view) {
        // With no extras, selectedList and from stay null and type stays 0, so the series screen
        // receives a null "from" and the type "0".
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectedList = getIntent().getExtras().getSerializable("selectedList");
            from = getIntent().getExtras().getString("from");
            type = getIntent().getExtras().getInt("type", 0);
        }

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        indexableLayout = findViewById(R.id.indexableLayout);
        FrameLayout mFooterLayout = findViewById(R.id.mFooterLayout);
        mFooterLayout.setVisibility(View.GONE);
        final TextView leftTextView = findViewById(R.id.closeTextView);
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter must exist before the request goes out, because setSuccessDataView passes
        // data on only when mAdapter is non-null.
        initIndexView();
        statusLayoutManager.showLoading();
        mPresenter.getBrandData();

    }

    @Override
    public void initListener() {
       findViewById(R.id.leftButton).setOnClickListener(view->{
           finish();
       });

    }

    private void initIndexView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        mAdapter = new SelectBrandOnlyOneAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        // Each tap opens the series screen for that brand's pbid, with the brand name as title.
        // type is sent as a String, so type 2 arrives as "2" and must be read with getString.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            // 进入车系选择
            Bundle bundle = new Bundle();
            bundle.putString("pbid", entity.getPbid());
            bundle.putString("type", type + "");
            bundle.putString("title", entity.getName());
            bundle.putString("from", from);
            bundle.putSerializable("selectedList", selectedList);
            ARouterUtils.navigation("/compare/selectseries", bundle, this, TO_SERIES_CODE);
        });

    }

    @Override
    public void setSuccessDataView(SelectAllPbrand[] hotPbrands) {
        // A null or empty array shows the empty state. Otherwise the groups are joined in order,
        // so groups of 3 and 2 brands give a list of five.
        if (hotPbrands != null && hotPbrands.length > 0) {
            brandList.clear();
            for (int i = 0; i < hotPbrands.length; i++) {
                List<SelectAllPbrand.LBean> lBeanList = hotPbrands[i].getL();
                for (int j = 0; j < lBeanList.size(); j++) {
                    SelectAllPbrand.LBean lBean = lBeanList.get(j);
                    brandList.add(lBean);
                }
            }
            // Every group can be empty, so a non-empty response can still end in the empty state.
            if (brandList.size() == 0) {
                statusLayoutManager.showEmptyData();
            } else {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showContent();
                }

                if (this.mAdapter != null) {
                    this.mAdapter.setDatas(brandList);
                }
            }
        } else {
            statusLayoutManager.showEmptyData();
        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without extras is ignored and this screen stays open, which covers a series
        // screen closed without data.
        if (data == null || data.getExtras() == null) {
            return;
        }
        switch (requestCode) {
            case TO_SERIES_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a non-null "selectMidBean" closes this screen. The bean is copied into
                    // a new Intent, so the caller gets that one key and none of the other extras.
                    if (data.getExtras().getSerializable("selectMidBean") != null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectMidBean", data.getExtras().getSerializable("selectMidBean"));
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    }
                }
                break;
        }
    }

    @Override
    public void showNetWorkFailedStatus(String s) {
        // The error view is shown only when the state layout manager is in use, which this class
        // always turns on.
        if (isUserStateLayoutManager()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
