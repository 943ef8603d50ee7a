/*
 * Loads live tab data from a caller-built map: the request is subscribed on the IO scheduler and
 * observed on the main thread, runs through the listener's transformer, and is handled by a
 * ResponseSubscriber typed to BaseResponse<LiveTabBean> that reports to the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveTabActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveTabActivityModelImpl implements LiveTabActivityContainer.ILiveTabActivityModel {
    @Override
    public void liveTabParams(Map<String, String> vars, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi().liveTabParams(vars)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveTabBean>, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {
                    // Returns true for every throwable; unlike the raw subscribers in this
                    // package, this one overrides the library's error hook.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }
}
