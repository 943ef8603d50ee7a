/*
 * Sends a caller-built filter map to getGetSearchList and decodes the reply as
 * BaseResponse<SelectCarResultBean>. The request is subscribed on the IO scheduler, observed on
 * the Android main thread, passed through the listener's transformer and consumed by a
 * ResponseSubscriber bound to the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.SelectCarResultBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectCarResultContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCarResultImpl implements SelectCarResultContract.ISelectCarResultModel {
    @Override
    public void getGetSearchList(Map<String, String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().getGetSearchList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SelectCarResultBean>, DefaultModelListener>(listener,true) {
                    // The error hook returns true for every Throwable rather than inspecting it.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
