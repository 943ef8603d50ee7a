/*
 * Subscribes to a network response and handles three failures itself. An error message and any
 * other failure show a round toast. A not-logged-in reply clears the stored user and opens the
 * login screen.
 */
package com.mirifen.app.common;

import android.content.Context;

import com.wellevio.networklib.common.ResponseJson;
import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.R;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;

public class MVCResponseSubscriber<M extends ResponseJson> extends ResponseSubscriber<M, DefaultModelListener> {

    private Context mContext;

    public MVCResponseSubscriber(Context context, ResponseStatus... status) {
        super(status);
        mContext = context;
    }

    @Override
    protected void showError(String msg) {
        BaseToast.showRoundRectToast(msg);
    }

    @Override
    protected void onNoLogin(String msg) {
        if (mContext != null) {
            // Clearing comes before navigation so the login screen starts with no stored user;
            // with a null context neither step runs.
            SPEncryptUtils.getInstance("USER").clear();
            ARouterUtils.navigation("/my/login", null, mContext, R.anim.slide_in_bottom, R.anim.hold);
        }
    }

    @Override
    protected void onAnOtherFailure(String msg) {
        BaseToast.showRoundRectToast(msg);
    }
}
