/*
 * Loads model price quotations for a series and the full list of models in that series, reporting
 * both to one view. The constructor caches the view from the base presenter and creates the model,
 * and each method returns without a request when no view was cached. Quotations use the shared
 * success, empty and failure view states. The model list has its own success callback and makes no
 * view call for a null response or a failure.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.AllCarTypeBean;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseQuotationContract;
import com.mirifen.app.interfaces.model.ChooseQuotationModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ChooseQuotationPresenterImpl extends BasePresenter<ChooseQuotationContract.IChooseQuotationView> implements ChooseQuotationContract.IChooseQuotationPresenter {
    private ChooseQuotationContract.IChooseQuotationView<ChooseQuotationBean> view;
    private ChooseQuotationContract.IChooseQuotationModel model;

    public ChooseQuotationPresenterImpl(WeakReference<ChooseQuotationContract.IChooseQuotationView> view) {
        super(view);
        this.view = getView();
        model = new ChooseQuotationModelImpl();

    }

    /**
     * 获取车型报价
     */
    @Override
    public void getGetPrices(Map<String, String> params) {
        if (null != view) {
            // params.size() needs a non-null map, so a null map throws before the request is sent.
            LogUtils.d("-----getGetPrices-start--" + params.size());
            model.getGetPrices(params, new DefaultModelListener<ChooseQuotationContract.IChooseQuotationView, BaseResponse<ChooseQuotationBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseQuotationBean> chooseQuotationBeanBaseResponse) {
                    // A null response shows the empty state; otherwise the data, even if null,
                    // goes to setSuccessDataView.
                    if (null != chooseQuotationBeanBaseResponse){
                        ChooseQuotationBean data = chooseQuotationBeanBaseResponse.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getPserModelList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserModelList-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }

            });
        }

    }

    /**
     * 获取全部车型
     */
    @Override
    public void getcarModelList(String psid) {
        if (null != view) {
            // Builds the single psid parameter itself, so callers pass only the series id; a null
            // psid is stored as a null value, which HashMap allows.
            Map<String, String> params = new HashMap<>();

            params.put("psid", psid);
            // This log always prints 1, since the map holds only psid.
            LogUtils.d("-----getcarModelList-start--" + params.size());

            model.getcarModelList(params, new DefaultModelListener<ChooseQuotationContract.IChooseQuotationView, BaseResponse<AllCarTypeBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<AllCarTypeBean> allCarTypeBeanBaseResponse) {
                    // A null response is ignored here: no view method is called, neither the empty
                    // state nor the failure state.
                    if (null != allCarTypeBeanBaseResponse){
                        AllCarTypeBean data = allCarTypeBeanBaseResponse.getData();
                        view.setAllCarTypeSuccessDataView(data);
                    }
                    LogUtils.d("-----getcarModelList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // A failure is only logged, and the view gets no call.
                    LogUtils.d("-----getcarModelList-onFailure--" + msg);
                }

            });
        }

    }
}
