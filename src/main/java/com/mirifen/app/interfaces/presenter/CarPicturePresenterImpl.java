/*
 * Loads picture lists through a CarPictureModelImpl in three variants, each tied to one model
 * call, and feeds every result to the same picture view methods. The view is read once at
 * construction, and each method skips its request if it is null. All three variants share the same
 * handling: a null response shows the empty view, otherwise the array of picture entries goes to
 * setSuccessDataView, and a failure shows the network-failure state. The callbacks carry nothing
 * that marks which variant answered.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarPictureContract;
import com.mirifen.app.interfaces.model.CarPictureModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CarPicturePresenterImpl extends BasePresenter<CarPictureContract.ICarPictureView> implements CarPictureContract.ICarPicturePresenter {

    private CarPictureContract.ICarPictureView view;
    private CarPictureContract.ICarPictureModel model;

    public CarPicturePresenterImpl(WeakReference<CarPictureContract.ICarPictureView> weakReference) {
        super(weakReference);
        // Read once; the null checks below test only this stored value.
        view = getView();
        model = new CarPictureModelImpl();
    }

    @Override
    public void getPseriesModelPicList(Map<String, String> params) {
        if (null != view) {
            // params goes straight to the model without being read here.
            model.getPseriesModelPicList(params, new DefaultModelListener<CarPictureContract.ICarPictureView,
                    BaseResponse<PseriesModelPicListBean[]>>(view) {
                @Override
                public void onSuccess(BaseResponse<PseriesModelPicListBean[]> response) {
                    // The array is passed on as returned, so it may be null or empty; only a null
                    // response shows the empty view.
                    if (null != response) {
                        PseriesModelPicListBean[] bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");

                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getSalesStar-onFailure--" + message);
                    view.showNetWorkFailedStatus(message);

                }
            });
        }
    }

    @Override
    public void getImportPseriesModelPicList(Map<String, String> params) {
        if (null != view) {
            // Same handling as getPseriesModelPicList, but the request goes through the model's
            // import call.
            model.getImportPseriesModelPicList(params, new DefaultModelListener<CarPictureContract.ICarPictureView,
                    BaseResponse<PseriesModelPicListBean[]>>(view) {
                @Override
                public void onSuccess(BaseResponse<PseriesModelPicListBean[]> response) {
                    if (null != response) {
                        PseriesModelPicListBean[] bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getSalesStar-onFailure--" + message);
                    view.showNetWorkFailedStatus(message);

                }
            });
        }
    }

    @Override
    public void getModelPicList(Map<String, String> params) {
        if (null != view) {
            // Same handling again, with the request sent through the model's getModelPicList call.
            model.getModelPicList(params, new DefaultModelListener<CarPictureContract.ICarPictureView,
                    BaseResponse<PseriesModelPicListBean[]>>(view) {
                @Override
                public void onSuccess(BaseResponse<PseriesModelPicListBean[]> response) {
                    if (null != response) {
                        PseriesModelPicListBean[] bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getSalesStar-onFailure--" + message);
                    // Failures in every variant show the network-failure state with the message.
                    view.showNetWorkFailedStatus(message);

                }
            });
        }
    }
}
