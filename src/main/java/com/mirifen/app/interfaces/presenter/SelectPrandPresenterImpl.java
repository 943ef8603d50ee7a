/*
 * Loads a brand array through the model and pushes it to the view, or shows a failure message on
 * the view as a network failure status. The constructor types the cached view on SelectAllPbrand[]
 * and creates its own model. getBrandData starts a request only while that view is non-null.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectBrandContract;
import com.mirifen.app.interfaces.model.SelectBrandImpl;

import java.lang.ref.WeakReference;

public class SelectPrandPresenterImpl extends BasePresenter<SelectBrandContract.ISelectBrandView> implements SelectBrandContract.ISelectBrandPresenter {
    private SelectBrandContract.ISelectBrandView<SelectAllPbrand[]> view;
    private SelectBrandContract.ISelectBrandModel model;

    public SelectPrandPresenterImpl(WeakReference<SelectBrandContract.ISelectBrandView> reference) {
        super(reference);
        view = (SelectBrandContract.ISelectBrandView<SelectAllPbrand[]>) getView();
        model = new SelectBrandImpl();

    }

    @Override
    public void getBrandData() {
        if (view != null) {
            model.getBrandData(new DefaultModelListener<SelectBrandContract.ISelectBrandView, BaseResponse<SelectAllPbrand[]>>(view) {
                @Override
                public void onSuccess(BaseResponse<SelectAllPbrand[]> result) {
                    // Both the response and its data must be non-null. Otherwise nothing is sent
                    // to the view, so a missing payload leaves the view as it was.
                    if (result != null && result.getData() != null) {
                        SelectAllPbrand[] lists = result.getData();

                        view.setSuccessDataView(lists);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The failure message is logged first, and then the view, if still set, shows
                    // it as a network failure.
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    if (view != null) {
                        view.showNetWorkFailedStatus(msg);
                    }
                }


            });
        }
    }


}
