/*
 * Connects an import-detail view to its model for two requests, base info and prices, each keyed
 * by a caller-built parameter map. Both methods do nothing when the cached view is null. Otherwise
 * they log the map size, call the model and route the result to a view callback. Network failures
 * go to the view's failure state in both cases.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.bean.choose.ChooseResultBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ImportDetailContract;
import com.mirifen.app.interfaces.model.ImportDetailImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ImportDetailPresenterImpl extends BasePresenter<ImportDetailContract.IImportDetailView> implements
        ImportDetailContract.IImportDetailPresenter {
    private ImportDetailContract.IImportDetailView<ChooseResultBean> mView;
    private ImportDetailContract.IImportDetailModel mModel;


    public ImportDetailPresenterImpl(WeakReference<ImportDetailContract.IImportDetailView> reference) {
        super(reference);
        // The view is cached once at construction; both request methods check this field, not the
        // weak reference.
        mView = getView();
        mModel = new ImportDetailImpl();
    }

    @Override
    public void getPserBaseInfo(Map<String, String> map) {
        if (mView != null) {
            // Logging map.size() makes a non-null map a precondition; a null map would throw
            // before any request starts.
            LogUtils.d("-----getPserBaseInfo-start--" + map.size());
            mModel.getPserBaseInfo(map, new DefaultModelListener<ImportDetailContract.IImportDetailView,
                    BaseResponse<ChooseResultBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<ChooseResultBean> response) {
                    if (response != null) {
                        ChooseResultBean chooseResultBean = response.getData();
                        // A non-null response whose data is null still reaches setSuccessInfoData,
                        // passing null; only a null response as a whole selects the empty view.
                        mView.setSuccessInfoData(chooseResultBean);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getPserBaseInfo-成功--");
                }

                @Override
                public void onFailure(String errorDisplay) {
                    LogUtils.d("-----getPserBaseInfo-onFailure--" + errorDisplay);
                    mView.showNetWorkFailedStatus(errorDisplay);
                }
            });
        }
    }

    @Override
    public void getGetPrices(Map<String, String> map) {
        if (mView != null) {
            // Same precondition as above: map must be non-null because its size is logged first.
            LogUtils.d("-----getGetPrices-start--" + map.size());
            mModel.getGetPrices(map, new DefaultModelListener<ImportDetailContract.IImportDetailView,
                    BaseResponse<ChooseQuotationBean>>(mView) {

                @Override
                public void onSuccess(BaseResponse<ChooseQuotationBean> response) {
                    //1.定向显示界面
                    //2.更新界面本次报价数据
                    if (response != null) {
                        ChooseQuotationBean chooseQuotationBean = response.getData();
                        // If the response is null, the view gets no callback at all. This differs
                        // from getPserBaseInfo, which shows an empty view in that case.
                        mView.setSuccessDataView(chooseQuotationBean);
                    }
                    LogUtils.d("-----getPserModelList-成功--");
                }

                @Override
                public void onFailure(String errorDisplay) {
                    LogUtils.d("-----getPserModelList-onFailure--" + errorDisplay);
                    // Price-request failures use the same network-failure state as base-info
                    // failures, so the view can't tell which request failed.
                    mView.showNetWorkFailedStatus(errorDisplay);
                }
            });
        }
    }
}
