/*
 * Loads car price detail through a CarPriceDetailImpl and shows it on the price detail view. The
 * view is read once at construction, and getCarPriceInfo sends nothing if it is null. A response
 * passes its data to setSuccessDataView, and a failure shows the network-failure state.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CarDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarPriceDetailContract;
import com.mirifen.app.interfaces.model.CarPriceDetailImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CarPriceDetailPresenterImpl extends BasePresenter<CarPriceDetailContract.ICarPriceDetailView> implements CarPriceDetailContract.ICarPriceDetailPresenter {

    private CarPriceDetailContract.ICarPriceDetailModel mModel;
    private CarPriceDetailContract.ICarPriceDetailView mView;

    public CarPriceDetailPresenterImpl(WeakReference<CarPriceDetailContract.ICarPriceDetailView> weakReference) {
        super(weakReference);
        // Stored once here; the null checks in getCarPriceInfo test this value.
        this.mView = getView();
        mModel = new CarPriceDetailImpl();
    }

    @Override
    public void getCarPriceInfo(Map<String, String> params) {
        if (null != mView) {
            // params must be non-null because its size is logged first.
            LogUtils.d("-----getCarPriceInfo-start--" + params.size());
            mModel.getCarPriceInfo(params, new DefaultModelListener<CarPriceDetailContract.ICarPriceDetailView,
                    BaseResponse<CarDetailBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<CarDetailBean> response) {
                    // A null response leads to no view call at all: no empty view is set, so the
                    // view keeps whatever it showed before.
                    if (null != response) {
                        CarDetailBean bean = response.getData();
                        mView.setSuccessDataView(bean);
                    }
                    LogUtils.d("-----getCarPriceInfo-成功--");

                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getCarPriceInfo-onFailure--" + message);
                    if (null != mView) {
                        // The failure message is passed to the view as given.
                        mView.showNetWorkFailedStatus(message);
                    }
                }
            });
        }
    }


}
