/*
 * Fetches a model list for the year and psid that the attached view reports, and hands the result
 * back to that view. The constructor reads the view once from the weak reference and creates its
 * own model, so each instance works with one view and one model. handleOfferConditionCarModels
 * reads the view's inputs and starts the model call. The listener sends the data to
 * offerConditionCarModelsSuccessfully or the failure text to showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CommonPseriesModelListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CompareSelectMidContainer;
import com.mirifen.app.interfaces.model.CompareSelectMidModelImpl;

import java.lang.ref.WeakReference;

public class CompareSelectMidPresenterImpl extends BasePresenter<CompareSelectMidContainer.ICompareSelectView>
        implements CompareSelectMidContainer.ICompareSelectPresenter {

    private CompareSelectMidContainer.ICompareSelectView<CommonPseriesModelListBean> compareSelectView;
    private CompareSelectMidContainer.ICompareSelectModel compareSelectModel;


    public CompareSelectMidPresenterImpl(WeakReference<CompareSelectMidContainer.ICompareSelectView> iViewRef) {
        super(iViewRef);
        // The view is read once here and cached, and the handler uses this field rather than
        // asking the base class again.
        compareSelectView = getView();
        compareSelectModel = new CompareSelectMidModelImpl();

    }

    @Override
    public void handleOfferConditionCarModels() {
        // Without an attached view there is no psid or year to send, so nothing is requested.
        if (compareSelectView == null) return;

        String psid = compareSelectView.getPsid();
        String year = compareSelectView.getYear();
        // Year is passed first and psid second, the reverse of the order they were read in; the
        // model's parameter order decides which is which.
        compareSelectModel.pricePseriesCommonPseriesModelList(year, psid, new DefaultModelListener<CompareSelectMidContainer.ICompareSelectView,
                BaseResponse<CommonPseriesModelListBean>>(compareSelectView) {
            @Override
            public void onSuccess(BaseResponse<CommonPseriesModelListBean> response) {
                if (compareSelectView != null) {
                    compareSelectView.offerConditionCarModelsSuccessfully(response.getData());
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
