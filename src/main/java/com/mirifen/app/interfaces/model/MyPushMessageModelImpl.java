/*
 * Loads two push feeds, messages and notifications, each from a caller-built query map, and
 * delivers each result to the listener passed with that call. The two methods share the same
 * chain: subscribe on the IO scheduler, observe on the Android main thread, apply the listener's
 * transformer, then subscribe with a ResponseSubscriber wrapping the listener. They differ only in
 * endpoint and in the response type, MyPushMessageBean or MyPushNotifyBean.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.MyPushMessageBean;
import com.mirifen.app.bean.MyPushNotifyBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MyPushMessageContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPushMessageModelImpl implements MyPushMessageContract.IMyPushMessageModel {

    @Override
    public void getMyPushMessage(Map<String, String> map, DefaultModelListener listener) {
        // The Subscription that subscribe returns is not kept, so the caller gets no handle on
        // this request from here.
        NetWorkUtils.getInstance().requestApi().getMyPushMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyPushMessageBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getMyPushNotify(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().getMyPushNotify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyPushNotifyBean>, DefaultModelListener>(listener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }


}
