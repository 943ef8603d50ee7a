/*
 * Shows areas in a letter-indexed list, lets the user pick one and returns that pick to the
 * calling screen as an activity result. initView sets up the list and its click handler, then asks
 * the presenter for the area data. setSuccessDataView takes the nested response and sends each
 * entry with id "0" to a header row and every other entry to the adapter. It also switches the
 * status layout between loading, empty, content and error. The header click and the row click end
 * the same way: they put the id under "proid" and the name under "areaName", set RESULT_OK and
 * finish.
 */
package com.mirifen.app.activity.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.ranking.AreaHeaderAdapter;
import com.mirifen.app.adapter.ranking.NearbyDistributorSelectAreaAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.ranking.SelectAreaBean;
import com.mirifen.app.interfaces.contract.NearbyDistributorSelectAreaContract;
import com.mirifen.app.interfaces.presenter.NearbyDistributorSelectAreaPresenterImpl;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/nearby/distributorselectarea")
public class NearbyDistributorSelectAreaActivity extends BaseMVPActivity<NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView, NearbyDistributorSelectAreaPresenterImpl> implements NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView<SelectAreaBean> {
    /**
     * 列表
     */
    private com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout indexableLayout;

    /**
     * Presenter factoryMethod()
     */
    @Override
    public NearbyDistributorSelectAreaPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference, so that reference alone does
        // not keep a closed activity in memory.
        return new NearbyDistributorSelectAreaPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager(){
        // Returning true opts this screen into the status layout that the loading, empty, content
        // and error states below are drawn with.
        return true;
    }

    @Override
    protected Boolean isShowTitle(){
        return false;
    }

    @Override
    protected void reLoadNetWorkData(){
        super.reLoadNetWorkData();
        // Retry path: shows loading again, then repeats the same area request that initView makes
        // on first display.
        statusLayoutManager.showLoading();
        mPresenter.getAreaData();
    }

    /**
     * 数据
     */
    private List<SelectAreaBean.LBeanX.LBean> dataList;

    /**
     * 适配器
     */
    private NearbyDistributorSelectAreaAdapter mAdapter;
    private AreaHeaderAdapter mHeaderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    public void initData() {
        // setSuccessDataView clears this list without a null check, so it must be created before
        // the first response arrives.
        dataList = new ArrayList<>();

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        ((TextView) findViewById(R.id.mTitleTextView)).setText("选择地区");
        indexableLayout = findViewById(R.id.indexableLayout);
        // This screen reuses the brand-selection layout, so that layout's footer is hidden here.
        findViewById(R.id.mFooterLayout).setVisibility(View.GONE);
        findViewById(R.id.closeTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
             }
        });

        // The list and adapter are built before the request is sent, so a response always finds
        // indexableLayout ready.
        initIndexView();
        statusLayoutManager.showLoading();
        mPresenter.getAreaData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.leftButton).setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * 列表筛选
     */
    private void initIndexView() {

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));

        mAdapter = new NearbyDistributorSelectAreaAdapter(this);
        indexableLayout.setAdapter(mAdapter);

        // A tapped row returns its own id and name under the same keys the header click uses, so
        // the caller reads one format either way.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("proid", entity.getId());
            bundle.putString("areaName", entity.getName());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    //list数据处理
    @Override
    public void setSuccessDataView(SelectAreaBean baseData) {
        // Clearing first means a repeated load replaces the rows instead of appending to them.
        dataList.clear();
        // Flattens the two-level response by walking each group's inner list. For example, groups
        // [[{0,All},{11,A}],[{12,B}]] give dataList [A, B] and one header row for All.
        for (int i = 0; i < baseData.getL().size(); i++) {
            for (int j = 0; j < baseData.getL().get(i).getL().size(); j++) {
                if (!baseData.getL().get(i).getL().get(j).getId().equals("0")) {

                    dataList.add(baseData.getL().get(i).getL().get(j));

                } else {
                    initHeaderView(baseData.getL().get(i).getL().get(j).getId(), baseData.getL().get(i).getL().get(j).getName());
                }
            }
        }

        // Only non-header entries count, so a response whose entries all have id "0" shows the
        // empty state even though header rows were added.
        if (dataList.size() == 0) {
            if (statusLayoutManager != null)
                statusLayoutManager.showEmptyData();
        } else {
            if (statusLayoutManager != null)
                statusLayoutManager.showContent();
            if (mAdapter != null) {
                mAdapter.setDatas(dataList);
            }
        }
    }

    /**
     * 设置header 数据
     */
    void initHeaderView(final String id, final String name) {
        // Each call builds a one-row header that holds only this name and adds it to the layout,
        // so each id "0" entry gets its own header row. id and name are final so the click
        // listener can return them.
        List<String> list = new ArrayList<>();
        list.add(name);
        mHeaderAdapter = new AreaHeaderAdapter(this, "✱", null, list);
        mHeaderAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener() {
            @Override
            public void onItemClick(View v, int originalPosition, Object entity) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("proid", id);
                bundle.putString("areaName", name);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        indexableLayout.addHeaderAdapter(mHeaderAdapter);

    }

    /**
     * 网络异常
     *
     * @param message
     */
    @Override
    public void showNetWorkFailedStatus(String message) {
        // The error state is shown only when the status layout is in use; message itself is not
        // displayed.
        if (isUserStateLayoutManager()){
            if (statusLayoutManager != null)
                statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading(){
        if (statusLayoutManager != null)
            statusLayoutManager.goneLoading();
    }
}
