package com.mirifen.app.utils;

import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Reports a page-view event of a dealer's content (class, target_id, buid, event) to the server's
 * event log; failures are ignored.
 */
public class NetEventUtils {

    private static NetEventUtils instance;

    public static synchronized NetEventUtils getInstance() {
        if (instance == null) {
            instance = new NetEventUtils();
        }
        return instance;
    }

    public void getEvent(Map<String, ?> event) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, ?> entry : event.entrySet()) {
            params.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        NetWorkUtils.getInstance().requestApi().eventLog(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                    }
                });
    }
}
