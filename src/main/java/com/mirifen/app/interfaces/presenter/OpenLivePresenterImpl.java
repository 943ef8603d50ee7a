/*
 * Drives two requests for the live sign-up form. handleOpenLive sends a parameter map and passes
 * the returned AttributesBean to openLiveSuc. handleOpenSumitLive sends the filled-in map and
 * passes the SumitOpenLiveBean to sumitLiveSuc. Both report a failed request through
 * showNetWorkFailedStatus, and the presenter enforces no order between them.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.AttributesBean;
import com.mirifen.app.bean.live.SumitOpenLiveBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.OpenLiveContainer;
import com.mirifen.app.interfaces.model.OpenLiveImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Presenter for joining the live alliance: loads the form's attributes and submits the sign-up.
 */
public class OpenLivePresenterImpl extends BasePresenter<OpenLiveContainer.IOpenLiveView> implements OpenLiveContainer.IOpenLivePresenter {

    /**
     * Two type arguments, one per payload: the first for the attributes load, the second for the
     * submit result.
     */
    private OpenLiveContainer.IOpenLiveView<AttributesBean, SumitOpenLiveBean> view;
    private OpenLiveContainer.IOpenLiveModel model;

    public OpenLivePresenterImpl(WeakReference<OpenLiveContainer.IOpenLiveView> reference) {
        super(reference);
        view = (OpenLiveContainer.IOpenLiveView<AttributesBean, SumitOpenLiveBean>) getView();
        model = new OpenLiveImpl();
    }

    @Override
    public void handleOpenLive(Map<String, String> map) {
        if (view == null) return;
        // The map is handed over unchanged; which keys it needs is up to the model and server.
        model.openLive(map, new DefaultModelListener<OpenLiveContainer.IOpenLiveView, BaseResponse<AttributesBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<AttributesBean> response) {
                // Null data still reaches openLiveSuc, and a null response ends with no view call.
                if (view != null && response != null) {
                    view.openLiveSuc(response.getData());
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

    @Override
    public void handleOpenSumitLive(Map<String, String> map) {
        if (view == null) return;
        // Both requests report failure through the same showNetWorkFailedStatus, so that callback
        // alone cannot tell the view which request failed.
        model.sumit(map, new DefaultModelListener<OpenLiveContainer.IOpenLiveView, BaseResponse<SumitOpenLiveBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<SumitOpenLiveBean> response) {
                if (view != null && response != null) {
                    view.sumitLiveSuc(response.getData());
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
