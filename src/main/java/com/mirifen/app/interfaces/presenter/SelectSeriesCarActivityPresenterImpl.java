/*
 * Fetches series data for a pbid and type that the view supplies, then forwards the GetPseriesBean
 * to the view or shows the failure message. handleGetPseries reads both values from the view,
 * checks that the model exists, and passes them with a listener to the model's getPseries. The
 * constructor casts the view from the base presenter to its GetPseriesBean-typed form and creates
 * the model, so both fields are set before any request.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.GetPseriesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectSeriesCarActivityContainer;
import com.mirifen.app.interfaces.model.SelectSeriesCarActivityModelImpl;

import java.lang.ref.WeakReference;

public class SelectSeriesCarActivityPresenterImpl extends BasePresenter<SelectSeriesCarActivityContainer
        .ISelectSeriesCarActivityView> implements SelectSeriesCarActivityContainer.ISelectSeriesCarActivityPresenter {

    private SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView<GetPseriesBean> iSelectSeriesCarActivityView;
    private SelectSeriesCarActivityContainer.ISelectSeriesCarActivityModel iSelectSeriesCarActivityModel;

    public SelectSeriesCarActivityPresenterImpl(WeakReference<SelectSeriesCarActivityContainer
                                                        .ISelectSeriesCarActivityView> reference) {
        super(reference);
        this.iSelectSeriesCarActivityView = (SelectSeriesCarActivityContainer
                .ISelectSeriesCarActivityView<GetPseriesBean>) getView();
        this.iSelectSeriesCarActivityModel = new SelectSeriesCarActivityModelImpl();
    }

    @Override
    public void handleGetPseries() {
        if (iSelectSeriesCarActivityView != null) {
            // Both values are read from the view at call time. They are passed in this order, pbid
            // first and type second, to match the parameter order of the model call.
            String pbid = iSelectSeriesCarActivityView.getPbid();
            String type = iSelectSeriesCarActivityView.getType();
            // If the model is null, no request is sent and the view gets no callback at all.
            if (iSelectSeriesCarActivityModel != null) {

                iSelectSeriesCarActivityModel.getPseries(pbid, type, new DefaultModelListener<SelectSeriesCarActivityContainer
                        .ISelectSeriesCarActivityView, BaseResponse<GetPseriesBean>>(iSelectSeriesCarActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<GetPseriesBean> result) {
                        if (iSelectSeriesCarActivityView != null) {
                            iSelectSeriesCarActivityView.getPseriesSuc(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (iSelectSeriesCarActivityView != null) {
                            iSelectSeriesCarActivityView.showNetWorkFailedStatus(msg);
                        }
                    }

                });
            }
        }
    }
}
