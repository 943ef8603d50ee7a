/*
 * Loads the brand list for a filter screen and hands it to the view. getBrandData asks the model
 * for the brands. It passes a success payload, an array of SelectAllPbrand, to setSuccessDataView
 * and a failure message to showNetWorkFailedStatus. The view is read once in the constructor and
 * reused by every request and callback.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NearbyDistributorSelectBrandContract;
import com.mirifen.app.interfaces.model.NearbyDistributorSelectBrandModelImpl;

import java.lang.ref.WeakReference;

/**
 * Presenter for the brand filter of the nearby-dealer list: loads all brands grouped by letter.
 */
public class NearbyDistributorSelectPrandPresenterImpl extends BasePresenter<NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView> implements NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandPresenter {

    /**
     * Typed to SelectAllPbrand[] so setSuccessDataView receives the array exactly as the response
     * carries it.
     */
    private NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView<SelectAllPbrand[]> view;
    private NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandModel model;

    public NearbyDistributorSelectPrandPresenterImpl(WeakReference<NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView> reference) {
        super(reference);
        // getView() comes from BasePresenter; the cast only narrows the view's generic type
        // argument, which is not checked at run time.
        view = (NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView<SelectAllPbrand[]>) getView();
        model = new NearbyDistributorSelectBrandModelImpl();
    }

    @Override
    public void getBrandData() {
        // The field is set only in the constructor, so if no view was available then, every call
        // returns here and the model is never asked.
        if (view == null) return;
        model.getBrandData(new DefaultModelListener<NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView, BaseResponse<SelectAllPbrand[]>>(view) {
            // A null response ends here with no view call at all, while a failed request reaches
            // showNetWorkFailedStatus whenever a view exists.
            @Override
            public void onSuccess(BaseResponse<SelectAllPbrand[]> response) {
                // A null payload reaches the view, which shows its empty state for it.
                if (view != null && response != null) {
                    view.setSuccessDataView(response.getData());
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
