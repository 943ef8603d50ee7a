/*
 * Requests a store list from the shared API client and returns the result asynchronously through
 * the caller's DefaultModelListener. The call runs on the io scheduler, is observed on the Android
 * main thread, passes through the listener's transformer, and ends in a ResponseSubscriber typed
 * for ChooseShopBean that is built with the true flag.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseShopContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseShopModelImpl implements ChooseShopContract.IChooseShopModel {

    @Override
    public void getGetStores(Map<String, String> map, DefaultModelListener baseView) {
        NetWorkUtils.getInstance().requestApi().getGetStores(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseShopBean>, DefaultModelListener>(baseView, true) {
                    // Overrides onInterceptShowError to return true for any throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
