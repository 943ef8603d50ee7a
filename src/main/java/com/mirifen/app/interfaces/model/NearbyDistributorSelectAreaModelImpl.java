/*
 * Fetches area data through the API's getProvince endpoint with an empty map and sends the result
 * to the caller's listener. The request runs on the IO scheduler and is observed on the Android
 * main thread after the listener's transformer; unlike most models here, its ResponseSubscriber is
 * built with false rather than true as its second argument.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.SelectAreaBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NearbyDistributorSelectAreaContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearbyDistributorSelectAreaModelImpl implements NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaModel {
    @Override
    public void getAreaData(DefaultModelListener listener) {
        HashMap<String, String> hashMap = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().getProvince(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SelectAreaBean>,DefaultModelListener>(listener,false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
