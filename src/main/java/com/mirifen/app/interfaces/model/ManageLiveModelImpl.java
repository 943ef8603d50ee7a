/*
 * Fetches the parameters for managing a live session with no request fields of its own, and routes
 * the response to the given listener. The call runs on the IO scheduler and is observed on the
 * Android main thread; the listener supplies the transformer applied before subscribing and is
 * handed to the subscriber that receives the result.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ManageLiveBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ManageLiveActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageLiveModelImpl implements ManageLiveActivityContainer.IManageLiveActivityModel {

    @Override
    public void manageLiveParams(DefaultModelListener listener) {
        // Left empty: the request carries no parameters.
        Map map = new HashMap();
        NetWorkUtils.getInstance().requestApi().manageLiveParams(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ManageLiveBean>,DefaultModelListener>(listener,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
