/*
 * Fetches price details for a car model with the caller's parameter map and delivers a
 * BaseResponse<CarDetailBean> to the listener. The call runs on the IO scheduler, results are
 * observed on the main thread, and they pass through the listener's transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CarDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarPriceDetailContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车系在售车型详情
 */
public class CarPriceDetailImpl implements CarPriceDetailContract.ICarPriceDetailModel {

    @Override
    public void getCarPriceInfo(Map<String, String> map, final DefaultModelListener listener) {
        // Unlike most list requests in this package, the subscriber gets false as its flag, while
        // onInterceptShowError still returns true for every throwable.
        NetWorkUtils.getInstance().requestApi().getCarPriceInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<CarDetailBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarDetailBean>, DefaultModelListener>(listener, false,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
