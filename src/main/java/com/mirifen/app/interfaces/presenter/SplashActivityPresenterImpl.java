/*
 * Drives the splash screen by asking a model for open-screen data and handing the result to the
 * view. The constructor takes the view once from the base presenter's weak reference and creates
 * the model. handleOtherGetBasicData starts the request, and the listener's success callback
 * passes the response's data to the view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OpenScreenBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SplashActivityContainer;
import com.mirifen.app.interfaces.model.SplashActivityModelImpl;

import java.lang.ref.WeakReference;

public class SplashActivityPresenterImpl extends BasePresenter<SplashActivityContainer.ISplashActivityView> implements SplashActivityContainer.ISplashActivityPresenter {

    private SplashActivityContainer.ISplashActivityView<OpenScreenBean> iSplashActivityView;

    private SplashActivityContainer.ISplashActivityModel iSplashActivityModel;

    public SplashActivityPresenterImpl(WeakReference<SplashActivityContainer.ISplashActivityView> mWeakReference) {
        super(mWeakReference);
        // The view is read once here, so if getView() returns null the field stays null and every
        // later request is skipped.
        iSplashActivityView = getView();
        iSplashActivityModel = new SplashActivityModelImpl();
    }

    @Override
    public void handleOtherGetBasicData() {
        if (iSplashActivityView != null && iSplashActivityModel != null) {
            iSplashActivityModel.otherGetBasicData(new DefaultModelListener<SplashActivityContainer.ISplashActivityView, BaseResponse<OpenScreenBean>>(iSplashActivityView) {
                @Override
                public void onSuccess(BaseResponse<OpenScreenBean> response) {
                    if (SplashActivityPresenterImpl.this.iSplashActivityView != null) {
                        // Only the response's data payload reaches the view, not the wrapper.
                        SplashActivityPresenterImpl.this.iSplashActivityView.otherGetBasicDataSuc(response.getData());
                    }
                }

                // Empty, so on failure this presenter sends nothing to the view.
                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }
}
