/*
 * Lets the user pick one car model from a grouped list and sends the pick back over the event bus.
 * The list comes from one of two places: if related_cars holds entries, initView turns them into a
 * single local group; otherwise it asks the presenter to load the models. Both paths end in
 * leadGetPrivateModesSuc, which refills dataList and switches the status layout between empty and
 * content. Tapping a model posts an EventMessage with code 17, flag "mes_success" and the chosen
 * ListBean, then closes the screen. getUid and getPsid pass the current uid and psid to whatever
 * holds this view.
 */
package com.mirifen.app.activity.askprice;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.askprice.AskPricePrivateOrderChooseModelAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.AskPricePrivateOrderChooseModelBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChooseModelContainer;
import com.mirifen.app.interfaces.presenter.AskPricePrivateOrderChooseModelPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.mirifen.app.view.recyclerview.ExpansionBaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 询价 私信 - 选择车型页面
 */
@Route(path = "/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model")
public class AskPricePrivateOrderChooseModelActivity extends BaseMVPActivity<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView, AskPricePrivateOrderChooseModelPresenterImpl> implements AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView<AskPricePrivateOrderChooseModelBean> {

    private RecyclerView chooseModelRecyclerView;
    /**
     * The adapter is built over this same list, and the click handler reads its entries by group
     * and child position, so it must hold exactly what setDataTrees was last given.
     */
    private List<AskPricePrivateOrderChooseModelBean.ListBeanX> dataList = new ArrayList<>();
    private AskPricePrivateOrderChooseModelAdapter mAdapter;

    String uid;
    String psid;
    String psName;
    /**
     * When this list is non-empty, the model list is built from it locally and no presenter
     * request is made in initView; the code here only reads it.
     */
    ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> related_cars = null;

    /**
     * Returning true turns on the status layout, which is why every statusLayoutManager call below
     * is guarded against null.
     */
    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public AskPricePrivateOrderChooseModelPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new AskPricePrivateOrderChooseModelPresenterImpl(new WeakReference<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView>(this));
    }

    @Override
    public void initView(View itemContentView) {
        // The title comes from psName, which can be null if nothing set it.
        createTitleLayout(psName);
        chooseModelRecyclerView = findViewById(R.id.choose_model_recycler_view);
        chooseModelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chooseModelRecyclerView.addItemDecoration(new RecycleViewItemLine(this, 0));
        mAdapter = new AskPricePrivateOrderChooseModelAdapter(this, dataList);
        chooseModelRecyclerView.setAdapter(mAdapter);
        // A null list and an empty list both fall through to the presenter request.
        if (related_cars != null && related_cars.size() > 0) {
            // Blanks the title text whenever local related cars are shown.
            setTitle("");
            // Builds the same bean shape a server reply would have: one group whose year label is
            // "可选车型" and whose children are the related cars.
            AskPricePrivateOrderChooseModelBean mAskPricePrivateOrderChooseModelBean = new AskPricePrivateOrderChooseModelBean();
            List<AskPricePrivateOrderChooseModelBean.ListBeanX> list = new ArrayList<>();
            mAskPricePrivateOrderChooseModelBean.setList(list);
            AskPricePrivateOrderChooseModelBean.ListBeanX ListBeanX = new AskPricePrivateOrderChooseModelBean.ListBeanX();
            list.add(ListBeanX);
            ListBeanX.setYear("可选车型");
            List<AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean> ListBeanList = new ArrayList<>();
            // Copies infoid, mid, price and mname field by field; the car's cover goes into
            // leadPic. For example, 3 related cars give one group with 3 children, and tapping (0,
            // 2) picks the third car.
            for (int i = 0; i < related_cars.size(); i++) {
                ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean mRelatedCarsBean = related_cars.get(i);
                AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean mListBean = new AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean();
                mListBean.setInfoid(mRelatedCarsBean.getInfoid());
                mListBean.setMid(mRelatedCarsBean.getMid());
                mListBean.setPrice(mRelatedCarsBean.getPrice());
                mListBean.setMname(mRelatedCarsBean.getMname());
                mListBean.setLeadPic(mRelatedCarsBean.getCover());
                ListBeanList.add(mListBean);
            }
            ListBeanX.setList(ListBeanList);
            // Sends the local data through the same display path as a network result, so the empty
            // and content states behave the same.
            leadGetPrivateModesSuc(mAskPricePrivateOrderChooseModelBean);
        } else {
            mPresenter.handleLeadGetPrivateModes();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new ExpansionBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int firstPosition, int secondPosition) {
                // firstPosition picks the group and secondPosition picks the model inside it; both
                // index dataList directly.
                AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean lis = dataList.get(firstPosition).getList().get(secondPosition);
                // Code 17 with flag "mes_success" is what a receiver matches on; the event carries
                // the chosen ListBean itself.
                EventBusUtils.post(new EventMessage.Builder().setCode(17).setFlag("mes_success").setEvent(lis).create());
                finish();
            }
        });
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getPsid() {
        return psid;
    }

    /**
     * Clears dataList for any non-null result, then shows content and refreshes the adapter only
     * when the list is non-empty; a null result, a null list or an empty list all show the empty
     * state.
     */
    @Override
    public void leadGetPrivateModesSuc(AskPricePrivateOrderChooseModelBean result) {
        if (result != null) {
            dataList.clear();
            if (result.getList() != null) {
                dataList.addAll(result.getList());
                if (dataList.isEmpty()) {
                    if (statusLayoutManager != null) {
                        statusLayoutManager.showEmptyData();
                    }
                } else {
                    if (statusLayoutManager != null) {
                        statusLayoutManager.showContent();
                    }
                    // The adapter is refreshed only on this branch, so in the empty cases it is
                    // not told that dataList was cleared.
                    mAdapter.setDataTrees(dataList, true);
                }
            } else {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showEmptyData();
                }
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
     * A reload always goes to the presenter, even if the first list was built from related_cars.
     */
    @Override
    protected void reLoadNetWorkData() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        mPresenter.handleLeadGetPrivateModes();
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * Returning true registers this screen with the event bus.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_price_private_order_choose_model_layotu;
    }

}
