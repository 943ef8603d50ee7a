/*
 * Forwards a caller-supplied parameter map to authorArticleGetPseries and routes the reply, on the
 * Android main thread, into a ResponseSubscriber bound to the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectPseriesSeriesActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectPseriesSeriesActivityModelImpl implements SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityModel {
    @Override
    public void getPseries(Map<String, String> map, DefaultModelListener listener) {
        // Subscribing on Schedulers.io() keeps the network work off the main thread, and observeOn
        // then moves delivery back to it.
        NetWorkUtils.getInstance().requestApi().authorArticleGetPseries(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
