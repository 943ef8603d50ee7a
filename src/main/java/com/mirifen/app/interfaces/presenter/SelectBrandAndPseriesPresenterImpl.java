/*
 * Backs a two-step picker. handleOfferCarBrand loads the brand list, and handleOfferCarPseries
 * loads the series of one brand, reading that brand's id from the view with getPbid. The two
 * requests are independent and report success through separate view methods:
 * offerCarBrandSuccessfully and offerCarPseriesSuccessfully. The view and model come from the
 * constructor, and a missing view means neither request is sent. Both failure callbacks leave the
 * view unchanged.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OfferCarBrandBean;
import com.mirifen.app.bean.OfferCarPseriesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectBrandAndPseriesContainer;
import com.mirifen.app.interfaces.model.SelectBrandAndPseriesModelImpl;

import java.lang.ref.WeakReference;

public class SelectBrandAndPseriesPresenterImpl
        extends BasePresenter<SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView>
        implements SelectBrandAndPseriesContainer.ISelectBrandAndPseriesPresenter {
    private SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView<OfferCarBrandBean, OfferCarPseriesBean> selectBrandAndPseriesView;
    private SelectBrandAndPseriesContainer.ISelectBrandAndPseriesModel selectBrandAndPseriesModel;

    public SelectBrandAndPseriesPresenterImpl(
            WeakReference<SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView> reference) {
        super(reference);
        selectBrandAndPseriesView = getView();
        selectBrandAndPseriesModel = new SelectBrandAndPseriesModelImpl();
    }

    @Override
    public void handleOfferCarBrand() {
        if (selectBrandAndPseriesView != null) {
            // The brand request carries no parameters, only the listener, which also receives the
            // view.
            selectBrandAndPseriesModel.offerCarBrand(new DefaultModelListener<SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView,
                    BaseResponse<OfferCarBrandBean>>(selectBrandAndPseriesView) {
                @Override
                public void onSuccess(BaseResponse<OfferCarBrandBean> response) {
                    if (selectBrandAndPseriesView != null) {
                        selectBrandAndPseriesView.offerCarBrandSuccessfully(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }

    @Override
    public void handleOfferCarPseries() {
        if (selectBrandAndPseriesView != null) {
            // The id is read when this method runs, so the view must already hold the selected
            // brand's id. Whatever getPbid returns, including null, goes to the model as is.
            String pbid = selectBrandAndPseriesView.getPbid();
            selectBrandAndPseriesModel.offerCarPseries(pbid, new DefaultModelListener<SelectBrandAndPseriesContainer.ISelectBrandAndPseriesView,
                    BaseResponse<OfferCarPseriesBean>>(selectBrandAndPseriesView) {
                @Override
                public void onSuccess(BaseResponse<OfferCarPseriesBean> response) {
                    if (selectBrandAndPseriesView != null) {
                        // Series data reaches the view through its own method, separate from brand
                        // data, so the view can update each list on its own.
                        selectBrandAndPseriesView.offerCarPseriesSuccessfully(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }
}
