/*
 * Requests price quotations with the caller's parameter map and delivers a
 * BaseResponse<ChooseQuotationBean> to the listener. The call runs on the IO scheduler, results
 * are observed on the main thread, and they pass through the listener's transformer first.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarBaoJiaQuotationContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarBaoJiaQuotationModelImpl implements CarBaoJiaQuotationContract.ICarBaojiaQuotationModel {
    @Override
    public void getGetPrices(Map<String, String> map, final DefaultModelListener listener) {
        // The map goes to getGetPrices unchanged; the subscriber gets true as its flag and returns
        // true from onInterceptShowError for every throwable.
        NetWorkUtils.getInstance().requestApi().getGetPrices(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ChooseQuotationBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseQuotationBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
