/*
 * Logs in with a token and turns the result into either loginDirectSuc with the returned
 * LoginIndexBean or loginDirectFailed. The constructor caches the view and builds a
 * LoginActivityModelImpl. loginDirect passes the token to the model with an anonymous
 * DefaultModelListener bound to that view. onFailure, showError and a null response all lead to
 * loginDirectFailed, while onAnOtherFailure only shows its message as a toast.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.LoginIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LoginActivityContainer;
import com.mirifen.app.interfaces.model.LoginActivityModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class LoginDirectPresenterImpl extends BasePresenter<LoginActivityContainer.ILoginDirectView<LoginIndexBean>>
        implements LoginActivityContainer.ILoginDirectPresenter {

    private LoginActivityContainer.ILoginDirectView<LoginIndexBean> mView;
    private LoginActivityContainer.ILoginActivityModel mModel;

    public LoginDirectPresenterImpl(WeakReference reference) {
        super(reference);
        mView = getView();
        mModel = new LoginActivityModelImpl();
    }

    @Override
    public void loginDirect(String token) {
        if (mView != null) {
            mModel.loginDirect(token, new DefaultModelListener<LoginActivityContainer.ILoginDirectView<LoginIndexBean>,
                    BaseResponse<LoginIndexBean>>(mView) {
                @Override
                public void onFailure(String msg) {
                    mView.loginDirectFailed();
                }

                @Override
                public void showError(String error) {
                    // super.showError is not called, so the base listener's handling of this path
                    // is replaced by the failed callback alone.
                    mView.loginDirectFailed();
                }

                @Override
                public void onSuccess(BaseResponse<LoginIndexBean> response) {
                    if (response != null) {
                        LoginIndexBean bean = response.getData();
                        mView.loginDirectSuc(bean);
                    } else {
                        mView.loginDirectFailed();
                    }
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // On this path the view is not notified: neither the success nor the failure
                    // callback runs, only a toast.
                    BaseToast.showRoundRectToast(msg);
                }
            });
        }
    }
}
