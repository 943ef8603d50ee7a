/*
 * Fetches store listings through a CarBaoJiaShopModelImpl and shows them on the shop view. The
 * view is stored once at construction, and getGetStores does nothing if it was null. A null
 * response shows the empty view, data goes to setSuccessDataView, and a failure shows the
 * network-failure state before it is logged.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarBaoJiaShopContract;
import com.mirifen.app.interfaces.model.CarBaoJiaShopModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CarBaoJiaShopPresenterImpl extends BasePresenter<CarBaoJiaShopContract.ICarBaoJiaShopView> implements CarBaoJiaShopContract.ICarBaoJiaShopPresenter {

    private CarBaoJiaShopContract.ICarBaoJiaShopView view;
    private CarBaoJiaShopContract.ICarBaoJiaShopModel model;

    public CarBaoJiaShopPresenterImpl(WeakReference<CarBaoJiaShopContract.ICarBaoJiaShopView> weakReference) {
        super(weakReference);
        this.view = getView();
        // The model is created here for each presenter, and every request uses this same instance.
        model = new CarBaoJiaShopModelImpl();
    }

    @Override
    public void getGetStores(Map<String, String> params) {
        if (null != view) {
            // params.size() is read for the log, so params must not be null.
            LogUtils.d("-----getGetStores-start--" + params.size());
            model.getGetStores(params, new DefaultModelListener<CarBaoJiaShopContract.ICarBaoJiaShopView,
                    BaseResponse<ChooseShopBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseShopBean> response) {
                    // Only a missing response counts as empty; null data is still passed to
                    // setSuccessDataView.
                    if (null != response) {
                        ChooseShopBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getGetStores-成功--");
                }

                @Override
                public void onFailure(String message) {
                    view.showNetWorkFailedStatus(message);
                    LogUtils.d("-----getGetStores-onFailure--" + message);
                }
            });
        }
    }
}
