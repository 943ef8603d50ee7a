/*
 * Sends a bind check for the uid and type held by the login view and reports the result back to
 * it. The constructor caches the view and creates a LoginActivityModelImpl. handleLoginCheckBind
 * reads both values at call time and passes them to the model. A non-null response's
 * LoginCheckBindBean then goes to loginCheckBindSuc.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.LoginCheckBindBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LoginActivityContainer;
import com.mirifen.app.interfaces.model.LoginActivityModelImpl;

import java.lang.ref.WeakReference;

public class LoginActivityPresenterImpl extends BasePresenter<LoginActivityContainer.ILoginActivityView>
implements LoginActivityContainer.ILoginActivityPresenter{

    private LoginActivityContainer.ILoginActivityView<LoginCheckBindBean> iLoginActivityView;
    private LoginActivityContainer.ILoginActivityModel iLoginActivityModel;

    public LoginActivityPresenterImpl(WeakReference reference) {
        super(reference);
        iLoginActivityView = getView();
        iLoginActivityModel = new LoginActivityModelImpl();
    }

    @Override
    public void handleLoginCheckBind() {
        if (iLoginActivityView != null) {
            // uid and type are read from the view when this method runs, so the view must hold
            // them before the call; they are not validated here.
            String uid = iLoginActivityView.getUid();
            String type = iLoginActivityView.getType();
            iLoginActivityModel.loginCheckBind(uid, type, new DefaultModelListener<LoginActivityContainer.ILoginActivityView,
                    BaseResponse<LoginCheckBindBean>>(iLoginActivityView) {
                @Override
                public void onSuccess(BaseResponse<LoginCheckBindBean> response) {
                    if (iLoginActivityView != null) {
                        // When the response is null, the view gets no callback at all.
                        if (response != null) {
                            LoginCheckBindBean bean = response.getData();
                            iLoginActivityView.loginCheckBindSuc(bean);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }
}
