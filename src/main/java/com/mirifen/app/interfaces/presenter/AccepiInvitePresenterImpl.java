/*
 * Sends an accept-invite request from the author-authentication view to the model and sends the
 * result back to that view. The constructor reads the view once through getView and creates an
 * AcceptInviteImpl model. acceptInvite then passes the caller's map to the model with a
 * DefaultModelListener. On success the listener hands the response data to acceptInviteSuccess; on
 * either kind of failure it calls showErro.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.AuthorSuccessBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorAuthenticationContract;
import com.mirifen.app.interfaces.model.AcceptInviteImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AccepiInvitePresenterImpl extends BasePresenter<AuthorAuthenticationContract.IAuthorAuthenticationView> implements AuthorAuthenticationContract.IAuthorAuthenticationPresenter {

    private AuthorAuthenticationContract.IAuthorAuthenticationView<AuthorSuccessBean> iAcceptInviteView;
    private AuthorAuthenticationContract.IAuthorAuthenticationModel iAcceptInviteModel;

    public AccepiInvitePresenterImpl(WeakReference<AuthorAuthenticationContract.IAuthorAuthenticationView> weakReference) {
        super(weakReference);
        // The view is read once and kept in this field, so each callback below uses this same
        // instance rather than calling getView again.
        iAcceptInviteView = getView();
        iAcceptInviteModel = new AcceptInviteImpl();
    }

    @Override
    public void acceptInvite(Map<String, String> data) {
        // If getView returned null at construction, this field is never set later, so every call
        // returns here without sending a request.
        if (iAcceptInviteView == null || iAcceptInviteModel == null) {
            return;
        }
        iAcceptInviteModel.acceptInvite(data, new DefaultModelListener<AuthorAuthenticationContract.IAuthorAuthenticationView, BaseResponse<AuthorSuccessBean>>(iAcceptInviteView) {
            @Override
            public void onSuccess(BaseResponse<AuthorSuccessBean> model) {
                if (iAcceptInviteView != null) {
                    iAcceptInviteView.acceptInviteSuccess(model.getData());
                }
            }

            @Override
            public void onAnOtherFailure(String msg) {
                // The base listener's own handling runs first, then the view is put into its error
                // state.
                super.onAnOtherFailure(msg);
                if (iAcceptInviteView != null) {
                    iAcceptInviteView.showErro();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Unlike onAnOtherFailure, this override does not call super; it shows the message
                // itself as a rounded toast before the error state.
                BaseToast.showRoundRectToast(msg);
                if (iAcceptInviteView != null) {
                    iAcceptInviteView.showErro();
                }
            }
        });
    }
}
