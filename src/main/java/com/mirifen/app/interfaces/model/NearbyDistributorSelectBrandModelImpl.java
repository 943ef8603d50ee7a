/*
 * Fetches the brand list through getPbrandList with an empty map and passes it to the caller's
 * listener. The response body is typed as an array of SelectAllPbrand rather than a single bean.
 * As with the area lookup, the ResponseSubscriber gets false as its second argument; the chain
 * otherwise matches the other models: IO scheduler, Android main thread, listener transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NearbyDistributorSelectBrandContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearbyDistributorSelectBrandModelImpl implements NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandModel {
    @Override
    public void getBrandData(DefaultModelListener listener) {
        HashMap<String, String> hashMap = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().getPbrandList(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SelectAllPbrand[]>,DefaultModelListener>(listener,false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
