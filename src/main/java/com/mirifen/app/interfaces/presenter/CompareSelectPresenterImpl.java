/*
 * Requests the compare-models list and delivers it to the view. The constructor caches the view
 * taken from the weak reference and creates a CompareSelectModelImpl.
 * handlePricePseriesCompareModelsList starts the model request. Its anonymous listener passes the
 * response data to pricePseriesCompareModelsListSuccessfully or the failure text to
 * showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CompareModelsListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CompareSelectContainer;
import com.mirifen.app.interfaces.model.CompareSelectModelImpl;

import java.lang.ref.WeakReference;

public class CompareSelectPresenterImpl extends BasePresenter<CompareSelectContainer.ICompareSelectView>
        implements CompareSelectContainer.ICompareSelectPresenter {

    private CompareSelectContainer.ICompareSelectView<CompareModelsListBean> compareSelectView;
    private CompareSelectContainer.ICompareSelectModel compareSelectModel;


    public CompareSelectPresenterImpl(WeakReference<CompareSelectContainer.ICompareSelectView> iViewRef) {
        super(iViewRef);
        compareSelectView = getView();
        compareSelectModel = new CompareSelectModelImpl();
    }

    @Override
    public void handlePricePseriesCompareModelsList() {
        // Returns before any request when no view was captured at construction.
        if (compareSelectView == null) return;
        compareSelectView.getPsid();

        // The request takes no arguments from the view; only the listener is passed to the model.
        compareSelectModel.pricePseriesCompareModelsList(new DefaultModelListener<CompareSelectContainer.ICompareSelectView,
                BaseResponse<CompareModelsListBean>>(compareSelectView) {
            @Override
            public void onSuccess(BaseResponse<CompareModelsListBean> response) {
                // The cached field is checked again inside the callback before the view is called.
                if (compareSelectView != null) {
                    compareSelectView.pricePseriesCompareModelsListSuccessfully(response.getData());
                }
            }

            @Override
            public void onFailure(String message) {
                if (compareSelectView != null) {
                    compareSelectView.showNetWorkFailedStatus(message);
                }
            }
        });
    }
}
