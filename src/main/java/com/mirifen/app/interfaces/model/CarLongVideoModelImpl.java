/*
 * Fetches long-video news for a series with the caller's parameter map and delivers a
 * BaseResponse<CarLongVideoBean> to the listener. The call runs on the IO scheduler, results are
 * observed on the main thread, and they pass through the listener's transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.car.CarLongVideoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarLongVideoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarLongVideoModelImpl implements CarLongVideoContract.ICarVideoModel {
    @Override
    public void getPserNewsVideo(Map<String, String> map, final DefaultModelListener listener) {
        // The subscriber gets true as its flag and returns true from onInterceptShowError for
        // every throwable.
        NetWorkUtils.getInstance().requestApi().getPserNewsVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<CarLongVideoBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarLongVideoBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
