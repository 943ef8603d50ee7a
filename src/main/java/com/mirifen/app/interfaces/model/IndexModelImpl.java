/*
 * Fetches a category list for the index screen: an empty parameter map goes to getCateList on the
 * shared API client, the call runs on an RxJava IO thread, results come back on the Android main
 * thread, and the listener's own transformer and a ResponseSubscriber route the outcome back to
 * that listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.IndexFragmentContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class IndexModelImpl implements IndexFragmentContract.IIndexFragmentModel {

    @Override
    public void indexIndexData(DefaultModelListener defaultModelListener) {
        HashMap<String, String> params = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().getCateList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true, new ResponseStatus[0]));
    }
}
