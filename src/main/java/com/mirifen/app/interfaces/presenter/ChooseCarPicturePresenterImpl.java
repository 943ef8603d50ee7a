/*
 * Loads spec parameters and pictures for an imported car series, a car series, or a single car
 * model, and routes every result to the same view. The constructor caches the view from the base
 * presenter and creates one model that serves all three requests. Each public method follows the
 * same path: it returns quietly if no view was cached, passes params to the matching model call,
 * and then the callback hands the response data to setSuccessDataView, shows the empty state for a
 * null response, or shows the failure message. Because all three report through the same view
 * methods, nothing marks which request a result came from when calls overlap.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseCarPictureContract;
import com.mirifen.app.interfaces.model.ChooseCarPictureModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseCarPicturePresenterImpl extends BasePresenter<ChooseCarPictureContract.ICarPictureView> implements ChooseCarPictureContract.ICarPicturePresenter {

    /**
     * This view is cached once in the constructor and shared by all three requests.
     */
    private ChooseCarPictureContract.ICarPictureView<ChooseCarPictureBean> view;
    private ChooseCarPictureContract.ICarPictureModel model;

    public ChooseCarPicturePresenterImpl(WeakReference<ChooseCarPictureContract.ICarPictureView> view) {
        super(view);
        this.view = getView();
        model = new ChooseCarPictureModelImpl();

    }
    /**
     * 获取进口车系规格参数+图片
     */
    @Override
    public void getImportPseriesModelPicBase(Map<String, String> params) {
        if (null != view) {
            model.getImportPseriesModelPicBase(params, new DefaultModelListener<ChooseCarPictureContract.ICarPictureView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> bean) {
                    // Only a null response reaches the empty state; null data inside a response is
                    // passed on as it is.
                    if (null != bean){
                        ChooseCarPictureBean data = bean.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getSalesStar-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }

            });
        }

    }
    /**
     * 获取车系规格参数+图片
     */
    @Override
    public void getPseriesModelPicBase(Map<String, String> params) {
        // Same flow as the imported-series request, but it goes through the model's
        // getPseriesModelPicBase call.
        if (null != view) {
            model.getPseriesModelPicBase(params, new DefaultModelListener<ChooseCarPictureContract.ICarPictureView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> bean) {
                    // The same null rule applies: a missing response means empty, while missing
                    // data is still delivered as a success.
                    if (null != bean){
                        ChooseCarPictureBean data = bean.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getSalesStar-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }

            });
        }

    }
    /**
     * 获取车型规格参数+图片
     */
    @Override
    public void getModelPicBase(Map<String, String> params) {
        // Same flow again, this time for one car model through the model's getModelPicBase call.
        if (null != view) {
            model.getModelPicBase(params, new DefaultModelListener<ChooseCarPictureContract.ICarPictureView, BaseResponse<ChooseCarPictureBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseCarPictureBean> bean) {
                    if (null != bean){
                        ChooseCarPictureBean data = bean.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getModelPicBase-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getModelPicBase-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }

            });
        }

    }
}
