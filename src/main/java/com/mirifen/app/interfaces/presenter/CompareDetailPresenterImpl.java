/*
 * Presenter that loads car model configurations for comparison. handleOfferCarModelConfigsModels
 * asks the view captured at construction for the ids string, passes it to CompareDetailModelImpl,
 * and returns the OfferCarModelConfigsBean or the failure message to that view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OfferCarModelConfigsBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CompareDetailContainer;
import com.mirifen.app.interfaces.model.CompareDetailModelImpl;

import java.lang.ref.WeakReference;

public class CompareDetailPresenterImpl extends BasePresenter<CompareDetailContainer.ICompareDetailView>
        implements CompareDetailContainer.ICompareDetailPresenter {

    private CompareDetailContainer.ICompareDetailView<OfferCarModelConfigsBean> compareDetailView;
    private CompareDetailContainer.ICompareDetailModel                          compareDetailModel;

    public CompareDetailPresenterImpl(WeakReference<CompareDetailContainer.ICompareDetailView> viewWeakReference) {
        super(viewWeakReference);
        this.compareDetailView = getView();
        this.compareDetailModel = new CompareDetailModelImpl();
    }

    @Override
    public void handleOfferCarModelConfigsModels() {
        if (compareDetailView != null) {
            // The ids come from the view at the moment of the call rather than from a parameter,
            // so the view must hold its current selection before this method runs.
            String ids = compareDetailView.getIds();
            compareDetailModel.offerCarModelConfigsModels(ids, new DefaultModelListener<
                    CompareDetailContainer.ICompareDetailView, BaseResponse<OfferCarModelConfigsBean>>(compareDetailView) {
                @Override
                public void onSuccess(BaseResponse<OfferCarModelConfigsBean> response) {
                    // response.getData() is called without a null check on the response, so the
                    // model must deliver a non-null response.
                    if (compareDetailView != null)
                        compareDetailView.offerCarModelConfigsModelsSuccessfully(response.getData());
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (compareDetailView != null)
                        compareDetailView.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }
}
