/*
 * Lets the user pick a car model for the series psid from a grouped list that the presenter loads
 * in initView, and sends the pick back over the event bus. leadGetModelsInPseriesSuc fills the
 * shared dataList and shows either the empty state or the refreshed list. A tap posts an
 * EventMessage with code 13, flag "mes_success" and the chosen ListBean, then finishes. Unlike the
 * private chooser, this screen has no local related-cars path and exposes only getPsid to its
 * presenter.
 */
package com.mirifen.app.activity.askprice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.askprice.AskPricePublicOrderChooseModelAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.AskPricePublicOrderChooseModelBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.interfaces.contract.AskPricePublicOrderChooseModelContainer;
import com.mirifen.app.interfaces.presenter.AskPricePublicOrderChooseModelPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 询价 公信 - 选择车型页面
 */
@Route(path = "/dialog/short_video_bao_jia_public_order_choose_model")
public class AskPricePublicOrderChooseModelActivity extends BaseMVPActivity<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView, AskPricePublicOrderChooseModelPresenterImpl> implements AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView<AskPricePublicOrderChooseModelBean> {

    private RecyclerView chooseModelRecyclerView;
    private AskPricePublicOrderChooseModelAdapter mAdapter;
    /**
     * Handed to the adapter at construction and indexed by the click handler, so it must match the
     * adapter's current data.
     */
    private List<AskPricePublicOrderChooseModelBean.ListBeanX> dataList = new ArrayList<>();

    String uid;
    String psid;
    String psName;


    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public AskPricePublicOrderChooseModelPresenterImpl createPresenter() {
        return new AskPricePublicOrderChooseModelPresenterImpl(new WeakReference<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView>(this));
    }

    @Override
    public void initView(View itemContentView) {
        createTitleLayout(psName);
        chooseModelRecyclerView = findViewById(R.id.choose_model_recycler_view);
        chooseModelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chooseModelRecyclerView.addItemDecoration(new RecycleViewItemLine(this, 0));
        mAdapter = new AskPricePublicOrderChooseModelAdapter(this, dataList);
        chooseModelRecyclerView.setAdapter(mAdapter);
        // The request depends on psid, which the presenter can read through getPsid.
        mPresenter.handleLeadGetModelsInPseriesModes();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new ExpansionBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int firstPosition, int secondPosition) {
                // Uses the group index and then the model index; this assumes the positions refer
                // to the current dataList.
                AskPricePublicOrderChooseModelBean.ListBeanX.ListBean lis = dataList.get(firstPosition).getList().get(secondPosition);
                // Code 13 keeps this pick apart from the private chooser's code 17, although both
                // use the flag "mes_success".
                EventBusUtils.post(new EventMessage.Builder().setCode(13).setFlag("mes_success").setEvent(lis).create());
                finish();
            }
        });
    }


    @Override
    public String getPsid() {
        return psid;
    }

    /**
     * A null result, a null list and an empty list all show the empty state; only a non-empty list
     * shows content and refreshes the adapter. dataList is cleared whenever the result is
     * non-null.
     */
    @Override
    public void leadGetModelsInPseriesSuc(AskPricePublicOrderChooseModelBean result) {
        if (result != null) {
            dataList.clear();
            if (result.getList() != null) {
                dataList.addAll(result.getList());
                if (dataList.isEmpty()) {
                    statusLayoutManager.showEmptyData();
                } else {
                    statusLayoutManager.showContent();
                    mAdapter.setDataTrees(dataList, true);
                }
            } else {
                statusLayoutManager.showEmptyData();
            }
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // Shows the error state only while the status layout is in use and has been created.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    protected void reLoadNetWorkData() {
        // The reload request is sent only inside this check, so if there is no status layout,
        // nothing is fetched again.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            mPresenter.handleLeadGetModelsInPseriesModes();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_price_public_order_choose_model_layotu;
    }

}
