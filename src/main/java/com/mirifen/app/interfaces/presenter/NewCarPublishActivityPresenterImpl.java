/*
 * Fetches the month list for the new-car launch screen. handlePriceReduceNewPublisParams asks the
 * model once per call and passes the NewCarPublishMonthBean to priceReduceNewPublisParamsSuc, or a
 * failure message to showNetWorkFailedStatus. The view is taken from BasePresenter in the
 * constructor and reused.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.NewCarPublishMonthBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NewCarPublishActivityContainer;
import com.mirifen.app.interfaces.model.NewCarPublishActivityModelImpl;

import java.lang.ref.WeakReference;

/**
 * Presenter for the new-car launch screen: loads the months (tabs) the launch list is grouped by.
 */
public class NewCarPublishActivityPresenterImpl extends BasePresenter<NewCarPublishActivityContainer.INewCarPublishActivityView> implements NewCarPublishActivityContainer.INewCarPublishActivityPresenter {

    private NewCarPublishActivityContainer.INewCarPublishActivityView<NewCarPublishMonthBean> view;
    private NewCarPublishActivityContainer.INewCarPublishActivityModel model;

    public NewCarPublishActivityPresenterImpl(WeakReference<NewCarPublishActivityContainer.INewCarPublishActivityView> reference) {
        super(reference);
        view = (NewCarPublishActivityContainer.INewCarPublishActivityView<NewCarPublishMonthBean>) getView();
        model = new NewCarPublishActivityModelImpl();
    }

    @Override
    public void handlePriceReduceNewPublisParams() {
        // With no view captured at construction, the request is never sent.
        if (view == null) return;
        // The model gets only a listener, so nothing read from the view shapes this request;
        // repeated calls ask for the same data.
        model.priceReduceNewPublisParams(new DefaultModelListener<NewCarPublishActivityContainer.INewCarPublishActivityView, BaseResponse<NewCarPublishMonthBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<NewCarPublishMonthBean> response) {
                // Null data is passed through to priceReduceNewPublisParamsSuc. A null response is
                // dropped, which leaves the view with no callback at all for that call.
                if (view != null && response != null) {
                    view.priceReduceNewPublisParamsSuc(response.getData());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view != null) {
                    view.showNetWorkFailedStatus(msg);
                }
            }
        });
    }
}
