/*
 * Fetches price quotations through a CarBaoJiaQuotationModelImpl and passes them to the quotation
 * view. The view is read once in the constructor, and getGetPrices skips the request when it is
 * null. Results take one of three paths: data goes to setSuccessDataView, a null response goes to
 * setEmptyView, and a failure message goes to showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarBaoJiaQuotationContract;
import com.mirifen.app.interfaces.model.CarBaoJiaQuotationModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CarBaoJiaQuotationPresenterImpl extends BasePresenter<CarBaoJiaQuotationContract.ICarBaojiaQuotationView> implements CarBaoJiaQuotationContract.ICarBaojiaQuotationPresenter {

    private CarBaoJiaQuotationContract.ICarBaojiaQuotationModel model;
    private CarBaoJiaQuotationContract.ICarBaojiaQuotationView view;

    public CarBaoJiaQuotationPresenterImpl(WeakReference<CarBaoJiaQuotationContract.ICarBaojiaQuotationView> weakReference) {
        super(weakReference);
        // Read once; no other line reassigns this field.
        view = getView();
        model = new CarBaoJiaQuotationModelImpl();
    }


    @Override
    public void getGetPrices(Map<String, String> params) {
        if (null != view) {
            // params is dereferenced for this log line, so a null map fails before any request is
            // sent.
            LogUtils.d("-----getGetPrices-start--" + params.size());
            model.getGetPrices(params, new DefaultModelListener<CarBaoJiaQuotationContract.ICarBaojiaQuotationView,
                    BaseResponse<ChooseQuotationBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseQuotationBean> response) {
                    if (null != response) {
                        // A non-null response with null data still goes to setSuccessDataView, not
                        // to the empty view.
                        ChooseQuotationBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getGetPrices-成功--");
                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getGetPrices-onFailure--" + message);
                    view.showNetWorkFailedStatus(message);

                }
            });
        }
    }
}
