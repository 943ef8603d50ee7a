/*
 * Loads car brands and, for a given brand, its series: offerCarBrand sends an empty parameter map
 * and offerCarPseries sends only pbid. Both run on the IO scheduler, report on the Android main
 * thread and end in a ResponseSubscriber tied to the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectBrandAndPseriesContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBrandAndPseriesModelImpl implements SelectBrandAndPseriesContainer.ISelectBrandAndPseriesModel {
    @Override
    public void offerCarBrand(DefaultModelListener listener) {
        // The map is empty, so the brand request carries no parameters from this class.
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().offerCarBrand(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void offerCarPseries(String pbid, DefaultModelListener listener) {
        Map<String, String> map;
        map = new HashMap<>();
        // pbid is the only key sent, so the series list depends only on the brand id the caller
        // passes.
        map.put("pbid", pbid);
        NetWorkUtils.getInstance().requestApi().offerCarPseries(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

}
