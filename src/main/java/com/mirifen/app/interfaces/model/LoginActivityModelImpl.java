/*
 * Checks whether a third-party account is bound and logs in directly with an access token. Each
 * method builds a small map and calls its endpoint through the NetWorkUtils API on the IO
 * scheduler, with delivery on the main thread. The listener's transformer is applied, and a typed
 * ResponseSubscriber whose onInterceptShowError returns true handles the result. The class holds
 * no state.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.LoginCheckBindBean;
import com.mirifen.app.bean.LoginIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LoginActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivityModelImpl implements LoginActivityContainer.ILoginActivityModel {
    /**
     * The empty constructor adds nothing to the implicit default one, and instances keep no
     * fields.
     */
    public LoginActivityModelImpl() {

    }

    @Override
    public void loginCheckBind(String unionId, String type, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        // unionId and type use the same key names as loginBind in InputVerifyModelImpl, so a bind
        // check and a bind call can share values.
        params.put("unionId", unionId);
        params.put("type", type);

        NetWorkUtils.getInstance().requestApi().loginCheckBind(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LoginCheckBindBean>, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void loginDirect(String access_token, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        // The access_token argument goes under the camel-case key accessToken.
        params.put("accessToken", access_token);

        NetWorkUtils.getInstance().requestApi().loginDirect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LoginIndexBean>, DefaultModelListener>(defaultModelListener,true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }
}
