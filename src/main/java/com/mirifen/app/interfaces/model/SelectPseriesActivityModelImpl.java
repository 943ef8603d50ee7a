/*
 * Requests every brand through priceGetAllPbrand with no parameters; the reply is observed on the
 * Android main thread after an IO-scheduler request and is passed to a ResponseSubscriber tied to
 * the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectPseriesActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPseriesActivityModelImpl implements SelectPseriesActivityContainer.ISelectPseriesActivityModel {
    @Override
    public void getAllPbrand(DefaultModelListener listener) {
        // The ResponseSubscriber is raw-typed, so this call fixes no response type.
        NetWorkUtils.getInstance().requestApi().priceGetAllPbrand(new HashMap<String, String>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
