/*
 * Fetches sales-ranking data with the caller's parameter map and delivers it to a
 * DefaultModelListener. The request runs on the IO scheduler, results are observed on the Android
 * main thread, and they pass through the listener's transformer before the ResponseSubscriber
 * receives them.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.CarBaoJiaMarketBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarBaoJiaMarketContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车系的销量排行
 */
public class CarBaoJiaMarketModelImpl implements CarBaoJiaMarketContract.ICarBaoJiaMarketModel {
    @Override
    public void getSalesStar(Map<String, String> map, final DefaultModelListener listener) {
        // The API method called is getSalesStarMid, not the getSalesStar used by
        // ChooseMarketModelImpl, even though both model methods share one name; the reply is typed
        // as CarBaoJiaMarketBean.
        NetWorkUtils.getInstance().requestApi().getSalesStarMid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<CarBaoJiaMarketBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CarBaoJiaMarketBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
