/*
 * Submits an accept-invite request built from the caller's parameter map and reports the outcome
 * to the supplied DefaultModelListener. The call is subscribed on RxJava's io scheduler, observed
 * on the Android main thread, passed through the listener's own transformer, and consumed by a
 * ResponseSubscriber built with false that expects BaseResponse<AuthorSuccessBean>.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.AuthorSuccessBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorAuthenticationContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
* Description: 接受邀请实现
***************************************
*/
public class AcceptInviteImpl implements AuthorAuthenticationContract.IAuthorAuthenticationModel{

    @Override
    public void acceptInvite(Map<String, String> maps, final DefaultModelListener callback) {
        NetWorkUtils.getInstance().requestApi().acceptInvite(maps)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(callback.getRxTransformer())
                        .subscribe(new ResponseSubscriber<BaseResponse<AuthorSuccessBean>, DefaultModelListener>(callback, false) {
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                // Answers true for every Throwable, whatever its type, so each
                                // failure of this request gets the same decision from the
                                // subscriber.
                                return true;
                            }
                        });


    }
}
