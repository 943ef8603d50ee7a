/*
 * Requests a brand list through the model and passes the returned list of SelectPseresBean to the
 * view's getAllPbrandSuc. The constructor casts the view from the base presenter to its
 * SelectPseresBean-typed form and builds a SelectPseriesActivityModelImpl, and handleGetAllPbrand
 * relies on both fields being set first. Only the view is checked before the call, because the
 * model field is always assigned in the constructor.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.SelectPseresBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectPseriesActivityContainer;
import com.mirifen.app.interfaces.model.SelectPseriesActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelectPseriesActivityPresenterImpl extends BasePresenter<SelectPseriesActivityContainer.ISelectPseriesActivityView>
        implements SelectPseriesActivityContainer.ISelectPseriesActivityPresenter {

    private SelectPseriesActivityContainer.ISelectPseriesActivityView<SelectPseresBean> iSelectPseriesActivityView;
    private SelectPseriesActivityContainer.ISelectPseriesActivityModel iSelectPseriesActivityModel;

    public SelectPseriesActivityPresenterImpl(WeakReference<SelectPseriesActivityContainer.ISelectPseriesActivityView> reference) {
        super(reference);
        this.iSelectPseriesActivityView = (SelectPseriesActivityContainer.ISelectPseriesActivityView<SelectPseresBean>) getView();
        this.iSelectPseriesActivityModel = new SelectPseriesActivityModelImpl();
    }

    @Override
    public void handleGetAllPbrand() {
        if (iSelectPseriesActivityView != null) {
            // The listener is constructed with the same cached view, and the callbacks below reach
            // the view through this presenter's field.
            iSelectPseriesActivityModel.getAllPbrand(new
                    DefaultModelListener<SelectPseriesActivityContainer.ISelectPseriesActivityView, BaseResponse<List<SelectPseresBean>>>(this
                            .iSelectPseriesActivityView) {
                @Override
                public void onSuccess(BaseResponse<List<SelectPseresBean>> result) {
                    if (iSelectPseriesActivityView != null) {
                        // result.getData() is handed over directly, so an empty or null list
                        // passes through unchanged.
                        iSelectPseriesActivityView.getAllPbrandSuc(result.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }

            });
        }

    }
}
