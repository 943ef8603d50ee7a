/*
 * Requests the car brand list through offerCarBrand on the IO scheduler and delivers it on the
 * Android main thread to a ResponseSubscriber built on the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectBrandOnlyOneContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBrandOnlyOneModelImpl implements SelectBrandOnlyOneContainer.ISelectBrandOnlyOneModel {
    @Override
    public void offerCarBrand(DefaultModelListener listener) {
        // No parameters are put into this map, so the request is the same on every call.
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().offerCarBrand(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

}
