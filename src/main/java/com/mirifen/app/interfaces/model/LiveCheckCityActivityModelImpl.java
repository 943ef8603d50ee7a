/*
 * Fetches the live city list from a caller-supplied map, running the request on an IO thread and
 * delivering results on the main thread through the listener's transformer and a
 * ResponseSubscriber.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveCheckCityActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveCheckCityActivityModelImpl implements LiveCheckCityActivityContainer.ILiveCheckCityActivityModel {
    @Override
    public void getLiveCheckCityData(Map<String, String> params, DefaultModelListener defaultModelListener) {
        // With null params nothing is sent, and the listener is never called back.
        if (params != null) {
            NetWorkUtils.getInstance().requestApi().getLiveCityList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(defaultModelListener.getRxTransformer())
                    .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
        }
    }
}
