/*
 * Lets the user pick one brand from a letter-indexed list, or a fixed all-brands row, and hands
 * the choice back to the caller as an activity result. initView shows and wires the all-brands
 * row, sets up the list, then asks the presenter for brands. setSuccessDataView flattens the array
 * of grouped results into brandList, skipping any entry named 所有品牌 ("all brands"), and moves the
 * status layout to content or empty. Every pick sets "pbid" and "pbName" extras with RESULT_OK and
 * finishes, and the overridden finish adds a slide-out animation.
 */
package com.mirifen.app.activity.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.select.SelectBrandOnlyOneAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.interfaces.contract.NearbyDistributorSelectBrandContract;
import com.mirifen.app.interfaces.presenter.NearbyDistributorSelectPrandPresenterImpl;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/nearby/distributorselectbrand")
public class NearbyDistributorSelectBrandActivity extends BaseMVPActivity<NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView, NearbyDistributorSelectPrandPresenterImpl> implements NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView<SelectAllPbrand[]> {

    /**
     * 列表
     */
    private com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout indexableLayout;

    /**
     * Presenter factoryMethod()
     */
    @Override
    public NearbyDistributorSelectPrandPresenterImpl createPresenter() {
        return new NearbyDistributorSelectPrandPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager(){
        return true;
    }

    @Override
    protected Boolean isShowTitle(){
        return false;
    }

    @Override
    protected void reLoadNetWorkData(){
        super.reLoadNetWorkData();
        // Retry path: shows loading again, then repeats the brand request made on first display.
        statusLayoutManager.showLoading();
        mPresenter.getBrandData();
    }

    /**
     * 数据
     */
    private List<SelectAllPbrand.LBean> brandList;

    /**
     * 适配器
     */
    private SelectBrandOnlyOneAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    public void initData() {
        brandList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        LinearLayout allBrandLayoutView = findViewById(R.id.layoutAll);
        // The fixed all-brands row is made visible and sits outside the indexed list, so it stays
        // available whatever the response holds.
        allBrandLayoutView.setVisibility(View.VISIBLE);
        allBrandLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Choosing all brands returns an empty pbid with the label 品牌 ("brand"), so the
                // caller gets an empty id when no single brand is picked.
                bundle.putString("pbid", "");
                bundle.putString("pbName", "品牌");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Loads the icon for the all-brands row from the network into img_avatar.
        GlideImageUtils.loadImageNet(this,"https://img.cdn.example/icon/fjjxs_allbrand.png",(ImageView) findViewById(R.id.img_avatar));

        indexableLayout = findViewById(R.id.indexableLayout);
        // Footer and close text belong to the shared selection layout; the footer is hidden and
        // the close text simply finishes.
        findViewById(R.id.mFooterLayout).setVisibility(View.GONE);
        findViewById(R.id.closeTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
             }
        });

        initIndexView();
        statusLayoutManager.showLoading();
        mPresenter.getBrandData();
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
        mAdapter = new SelectBrandOnlyOneAdapter(this);
        indexableLayout.setAdapter(mAdapter);
        // A tapped brand returns its pbid and name under the same keys as the all-brands row.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("pbid", entity.getPbid());
            bundle.putString("pbName", entity.getName());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * 数据处理
     * @param baseData
     */
    @Override
    public void setSuccessDataView(SelectAllPbrand[] baseData) {
        // A null or empty array goes straight to the empty state and leaves the previous brandList
        // and adapter contents as they were.
        if (baseData != null && baseData.length > 0) {
            brandList.clear();
            for (int i = 0; i < baseData.length; i++) {
                List<SelectAllPbrand.LBean> lBeans = baseData[i].getL();
                for (int j = 0; j < lBeans.size(); j++) {
                    SelectAllPbrand.LBean lBean = lBeans.get(j);
                    // The name filter keeps the server's all-brands entry out of the list. For
                    // example, groups [[所有品牌, A], [B]] leave brandList [A, B], and a response
                    // holding only that entry shows empty.
                    if(!lBean.getName().equals("所有品牌")){
                        brandList.add(lBean);
                    }
                }
            }
            // Emptiness is judged after filtering, not on the raw array length.
            if (brandList.size() == 0) {
                statusLayoutManager.showEmptyData();
            } else {
                if (statusLayoutManager != null)
                    statusLayoutManager.showContent();
                if (mAdapter != null) {
                    mAdapter.setDatas(brandList);

                }
            }
        } else {
            statusLayoutManager.showEmptyData();
        }

    }

    /**
     * 网络异常
     * @param message
     */
    @Override
    public void showNetWorkFailedStatus(String message) {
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

    @Override
    public void finish() {
        // The transition is set right after super.finish(), so every finish() call in this class,
        // whether from back, close or a pick, leaves with the same slide-out animation.
        super.finish();
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }
}
