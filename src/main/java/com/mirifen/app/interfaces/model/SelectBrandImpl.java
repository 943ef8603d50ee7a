/*
 * Fetches the full brand list from getSelectAllPbrand with an empty parameter map, decoding the
 * reply as a BaseResponse holding a SelectAllPbrand array. The request runs on the IO scheduler,
 * and its result reaches the listener on the Android main thread.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectBrandContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectBrandImpl implements SelectBrandContract.ISelectBrandModel {

    @Override
    public void getBrandData(DefaultModelListener listener) {
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().getSelectAllPbrand(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SelectAllPbrand[]>, DefaultModelListener>(listener,false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
