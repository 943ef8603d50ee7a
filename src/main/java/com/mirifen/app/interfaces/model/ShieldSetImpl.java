/*
 * Requests a shield list and a shield deletion, each by forwarding a caller-built parameter map to
 * userShieldList or userShieldDel. Both requests run on the IO scheduler, report on the Android
 * main thread through the given listener's transformer, and end in a ResponseSubscriber whose
 * error hook returns true for any Throwable.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.UserShieldBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ShieldSetContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShieldSetImpl implements ShieldSetContract.IShieldSetModel{

    @Override
    public void userShieldList(Map<String, String> params, DefaultModelListener defaultModelListener) {
        // The list reply is decoded as BaseResponse<UserShieldBean>.
        NetWorkUtils.getInstance().requestApi().userShieldList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber< BaseResponse<UserShieldBean>, DefaultModelListener>(defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The parameters that select what to delete come entirely from the caller's map.
     */
    @Override
    public void userShieldDel(Map<String, String> params, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi().userShieldDel(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber< BaseResponse, DefaultModelListener>(defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
