/*
 * Loads live categories and activities with an empty parameter map: the request runs on the IO
 * scheduler, results are observed on the main thread, they pass through the listener's transformer
 * and reach the listener through a ResponseSubscriber. No fields are held, so each call issues a
 * fresh request.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveFragmentContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveModelImpl implements LiveFragmentContract.ILiveFragmentModel {
    @Override
    public void getLiveData(DefaultModelListener defaultModelListener) {
        HashMap<String, String> params = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().getCategoriesNActivities(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
    }

}
