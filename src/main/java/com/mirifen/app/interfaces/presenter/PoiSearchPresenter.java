/*
 * Sends an address-saving request through PoiSearchModel and reports the outcome to the view. The
 * view is read once from the weak reference in the constructor and kept in mView. saveAddress
 * hands the parameters to the model with a DefaultModelListener. Its success callback echoes the
 * same parameter map back to the view, and its failure callback passes on the message.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PoiSearchContract;
import com.mirifen.app.interfaces.model.PoiSearchModel;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PoiSearchPresenter extends BasePresenter<PoiSearchContract.View> implements PoiSearchContract.Presenter {

    private PoiSearchContract.View mView;
    private PoiSearchModel mMode;

    public PoiSearchPresenter(WeakReference<PoiSearchContract.View> viewWeakReference) {
        super(viewWeakReference);
        // The view is captured once here, and this field keeps that reference for the presenter's
        // lifetime.
        mView = getView();
        mMode = new PoiSearchModel();
    }

    @Override
    public void saveAddress(final Map<String, String> params) {

        if (mView != null) {
            mMode.saveAddress(params, new DefaultModelListener<PoiSearchContract.View, BaseResponse>(mView) {

                @Override
                public void onSuccess(BaseResponse response) {

                    if (mView != null) {
                        mView.showPoiSuccess(params);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.showPoiError(msg);
                }
            });
        }

    }
}
