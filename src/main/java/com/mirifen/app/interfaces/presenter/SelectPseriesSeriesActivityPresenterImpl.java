/*
 * Loads a series result for parameters that the view itself supplies, then returns the single
 * SelectPseriesBean to the view. handlePseries asks the view for its parameter map at call time
 * and passes it to the model together with a listener. On success it calls getPseriesSuc with the
 * response data. The constructor casts the view from the base presenter to its
 * SelectPseriesBean-typed form and creates its own model, and this must happen before
 * handlePseries is called.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.SelectPseriesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectPseriesSeriesActivityContainer;
import com.mirifen.app.interfaces.model.SelectPseriesSeriesActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SelectPseriesSeriesActivityPresenterImpl extends BasePresenter<SelectPseriesSeriesActivityContainer
        .ISelectPseriesSeriesActivityView> implements SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityPresenter {

    private SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView<SelectPseriesBean>
            iSelectPseriesSeriesActivityView;
    private SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityModel iSelectPseriesSeriesActivityModel;

    public SelectPseriesSeriesActivityPresenterImpl(WeakReference<SelectPseriesSeriesActivityContainer
                                                            .ISelectPseriesSeriesActivityView> reference) {
        super(reference);
        this.iSelectPseriesSeriesActivityView = (SelectPseriesSeriesActivityContainer
                .ISelectPseriesSeriesActivityView<SelectPseriesBean>) getView();
        this.iSelectPseriesSeriesActivityModel = new SelectPseriesSeriesActivityModelImpl();
    }

    @Override
    public void handlePseries() {
        if (iSelectPseriesSeriesActivityView != null) {
            // The map is read from the view each time a request is made, so the view decides the
            // query. The presenter neither adds nor changes keys.
            Map<String, String> map = iSelectPseriesSeriesActivityView.getPseriesParams();
            iSelectPseriesSeriesActivityModel.getPseries(map, new
                    DefaultModelListener<SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView,
                            BaseResponse<SelectPseriesBean>>(this.iSelectPseriesSeriesActivityView) {
                @Override
                public void onSuccess(BaseResponse<SelectPseriesBean> result) {
                    if (iSelectPseriesSeriesActivityView != null) {
                        // Only the view is checked here. Whatever getData() returns, including
                        // null, is forwarded.
                        iSelectPseriesSeriesActivityView.getPseriesSuc(result.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }

            });
        }
    }
}
