/*
 * Loads the car brand list for a single-brand picker. handleOfferCarBrand asks the model for
 * OfferCarBrandBean data and passes it to the view's offerCarBrandSuccessfully. The view and model
 * are fixed in the constructor. The request is skipped when no view was available then, and
 * failures leave the view unchanged.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OfferCarBrandBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectBrandOnlyOneContainer;
import com.mirifen.app.interfaces.model.SelectBrandOnlyOneModelImpl;

import java.lang.ref.WeakReference;

public class SelectBrandOnlyOnePresenterImpl
        extends BasePresenter<SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView>
        implements SelectBrandOnlyOneContainer.ISelectBrandOnlyOnePresenter {
    private SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView<OfferCarBrandBean> selectBrandOnlyOneView;
    private SelectBrandOnlyOneContainer.ISelectBrandOnlyOneModel selectBrandOnlyOneModel;

    public SelectBrandOnlyOnePresenterImpl(
            WeakReference<SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView> reference) {
        super(reference);
        selectBrandOnlyOneView = getView();
        selectBrandOnlyOneModel = new SelectBrandOnlyOneModelImpl();
    }

    @Override
    public void handleOfferCarBrand() {
        if (selectBrandOnlyOneView != null) {
            // The request carries no parameters. The listener also receives the view.
            selectBrandOnlyOneModel.offerCarBrand(new DefaultModelListener<SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView,
                    BaseResponse<OfferCarBrandBean>>(selectBrandOnlyOneView) {
                @Override
                public void onSuccess(BaseResponse<OfferCarBrandBean> response) {
                    if (selectBrandOnlyOneView != null) {
                        // The response's data is handed over as is, null included.
                        selectBrandOnlyOneView.offerCarBrandSuccessfully(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }
}
