/*
 * Loads the live-management data for an activity screen in one request and shows it or a network
 * failure. The constructor caches the view and creates a ManageLiveModelImpl.
 * handleManageLiveParams takes no arguments and passes an anonymous DefaultModelListener to the
 * model. That listener hands a non-null response's ManageLiveBean to manageLiveParamsSuc and sends
 * onFailure's message to showNetWorkFailedStatus. A null response produces no view call.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ManageLiveBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ManageLiveActivityContainer;
import com.mirifen.app.interfaces.model.ManageLiveModelImpl;

import java.lang.ref.WeakReference;

public class ManageLiveActivityPresenterImpl extends BasePresenter<ManageLiveActivityContainer.IManageLiveActivityView>
        implements ManageLiveActivityContainer.IManageLiveActivityPresenter{
    private ManageLiveActivityContainer.IManageLiveActivityView<ManageLiveBean> iManageLiveView;
    private ManageLiveActivityContainer.IManageLiveActivityModel iManageLiveModel;


    public ManageLiveActivityPresenterImpl(WeakReference<ManageLiveActivityContainer.IManageLiveActivityView> reference) {
        super(reference);
        iManageLiveView = getView();
        iManageLiveModel = new ManageLiveModelImpl();
    }

    @Override
    public void handleManageLiveParams() {
        // A missing view or model skips the request entirely, so neither callback fires for that
        // call.
        if (iManageLiveView != null && iManageLiveModel != null) {
            iManageLiveModel.manageLiveParams(new DefaultModelListener<ManageLiveActivityContainer.IManageLiveActivityView,
                    BaseResponse<ManageLiveBean>>(iManageLiveView) {
                @Override
                public void onSuccess(BaseResponse<ManageLiveBean> response) {
                    if (iManageLiveView != null) {
                        if (response != null) {
                            ManageLiveBean bean = response.getData();
                            iManageLiveView.manageLiveParamsSuc(bean);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (iManageLiveView != null) {
                        iManageLiveView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}
