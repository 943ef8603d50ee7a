/*
 * Shows an indexed list of series options and sends the user on to the series chooser when one is
 * tapped. initView builds the indexed list and its adapter and asks the presenter for data. The
 * presenter reads uid through getUid. leadGetPriceBrandSuc flattens every group's series into one
 * list for the adapter. Failures and empty results both show the empty-state view, and
 * reLoadNetWorkData retries the same request.
 */
package com.mirifen.app.activity.askprice;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.askprice.AskPricePrivateOrderChooseBrandAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.AskPricePrivateOrderChooseBrandBean;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChooseBrandContainer;
import com.mirifen.app.interfaces.presenter.AskPricePrivateOrderChooseBrandPresenterImpl;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/dialog/short_video_bao_jia_private_order_choose_pbrand")
public class AskPricePrivateOrderChooseBrandActivity
        extends BaseMVPActivity<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView,
        AskPricePrivateOrderChooseBrandPresenterImpl>
        implements AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView<AskPricePrivateOrderChooseBrandBean> {
    private IndexableLayout indexAbleLayout;
    private AskPricePrivateOrderChooseBrandAdapter mAdapter;
    String uid;
    /**
     * Flattened series entries from all groups, rebuilt on every successful load.
     */
    private List<AskPricePrivateOrderChooseBrandBean.ListBean.PseriesBean> brandList = new ArrayList<>();

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_price_private_order_choose_brand_layout;
    }

    @Override
    public AskPricePrivateOrderChooseBrandPresenterImpl createPresenter() {
        return new AskPricePrivateOrderChooseBrandPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initView(View view) {
        createTitleLayout("品牌");
        indexAbleLayout = findViewById(R.id.index_able_layout);
        initIndexView();
    }

    private void initIndexView() {
        indexAbleLayout.setLayoutManager(new LinearLayoutManager(this));
        indexAbleLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        mAdapter = new AskPricePrivateOrderChooseBrandAdapter(this);
        indexAbleLayout.setAdapter(mAdapter);
        // The tapped entry's pbid and pbname, plus this screen's uid, are passed to the next
        // chooser.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) ->
                ARouter.getInstance().build("/dialog/short_video_bao_jia_private_order_choose_pbrand_series")
                        .withString("uid", uid)
                        .withString("pbid", entity.getPbid())
                        .withString("pbName", entity.getPbname())
                        .navigation());
        // Requests data once the adapter exists, so the success callback always finds an adapter
        // to fill.
        mPresenter.handleLeadGetPriceBrand();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            // Network failure uses the empty-data view rather than an error view;
            // reLoadNetWorkData handles retries.
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    protected void reLoadNetWorkData() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            // Shows the loading state before repeating the request, and does so only when a status
            // layout exists.
            mPresenter.handleLeadGetPriceBrand();
        }
    }

    @Override
    public void leadGetPriceBrandSuc(AskPricePrivateOrderChooseBrandBean bean) {
        if (bean != null) {
            // Clearing first makes a reload replace the list instead of appending to it. Example:
            // groups holding 3 and 2 series give 5 entries.
            brandList.clear();
            for (AskPricePrivateOrderChooseBrandBean.ListBean listBean : bean.getList())
                brandList.addAll(listBean.getPseries());
            // An empty result counts the same as a missing bean and shows the empty-data view.
            if (brandList.isEmpty()) {
                statusLayoutManager.showEmptyData();
            } else {
                statusLayoutManager.showContent();
                if (mAdapter != null) {
                    mAdapter.setDatas(brandList);
                }
            }
        } else {
            statusLayoutManager.showEmptyData();
        }
    }
}
