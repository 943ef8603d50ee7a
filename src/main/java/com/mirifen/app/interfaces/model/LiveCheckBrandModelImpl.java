/*
 * Loads the live brand list: the caller's map goes unchanged to getLiveBrandList, the request is
 * subscribed on the IO scheduler and observed on the main thread, it passes through the listener's
 * transformer, and its result or error reaches that listener through a ResponseSubscriber.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveCheckBrandContact;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveCheckBrandModelImpl   implements LiveCheckBrandContact.ILiveCheckBrandModel {
    @Override
    public void getBrandList(Map<String, String> params, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi().getLiveBrandList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
    }
}
