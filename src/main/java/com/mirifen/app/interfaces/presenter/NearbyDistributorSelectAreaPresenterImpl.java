/*
 * Loads the list of areas a user can pick from when filtering nearby distributors. The view is
 * captured once from the weak reference in the constructor. getAreaData asks its model for the
 * areas without any parameters and hands either a successful payload or the failure message to
 * that view.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.SelectAreaBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NearbyDistributorSelectAreaContract;
import com.mirifen.app.interfaces.model.NearbyDistributorSelectAreaModelImpl;

import java.lang.ref.WeakReference;

public class NearbyDistributorSelectAreaPresenterImpl extends BasePresenter<NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView>
        implements NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaPresenter{

    /**
     * Null if the view was unavailable at construction, in which case getAreaData sends no
     * request.
     */
    private NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView<SelectAreaBean> view;
    private NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaModel model;

    public NearbyDistributorSelectAreaPresenterImpl(WeakReference<NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new NearbyDistributorSelectAreaModelImpl();
    }

    /**
     * 获取地区列表
     */
    @Override
    public void getAreaData() {
        if (view != null) {
            model.getAreaData(new DefaultModelListener<NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView,
                    BaseResponse<SelectAreaBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<SelectAreaBean> data) {
                    // Both the response and its payload must be non-null. Otherwise the view gets
                    // no call, so an empty reply produces nothing on screen.
                    if (data != null && data.getData() != null) {
                        view.setSuccessDataView(data.getData());
                    }
                }
                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    // The failure is logged first, then shown on the view as a network failure.
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
