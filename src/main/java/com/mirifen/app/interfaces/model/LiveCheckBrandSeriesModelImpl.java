/*
 * Implements the same brand-list interface as LiveCheckBrandModelImpl but calls
 * getLiveBrandSeriesList, so either class can sit behind that interface while hitting a different
 * endpoint; threading, transformer and subscriber are the same.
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

public class LiveCheckBrandSeriesModelImpl implements LiveCheckBrandContact.ILiveCheckBrandModel {
    @Override
    public void getBrandList(Map<String, String> params, DefaultModelListener defaultModelListener) {
        // The method keeps the getBrandList name that the shared interface requires, even though
        // it targets the series list.
        NetWorkUtils.getInstance().requestApi().getLiveBrandSeriesList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
    }
}
