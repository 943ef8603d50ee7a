/*
 * Requests store data with the caller's parameter map and hands the result to a
 * DefaultModelListener. The call runs on the IO scheduler and results are observed on the main
 * thread.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarBaoJiaShopContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBaoJiaShopModelImpl implements CarBaoJiaShopContract.ICarBaoJiaShopModel {
    @Override
    public void getGetStores(Map<String, String> map, final DefaultModelListener listener) {
        // Raw types are used for both compose and ResponseSubscriber, so the response is untyped
        // here, and with no onInterceptShowError override the library default applies.
        NetWorkUtils.getInstance().requestApi().getGetStores(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true, new ResponseStatus[0]));
    }
}
