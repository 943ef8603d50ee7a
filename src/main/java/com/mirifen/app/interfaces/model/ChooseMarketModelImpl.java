/*
 * Fetches sales-ranking data with the caller's parameter map and delivers a
 * BaseResponse<ChooseMarketBean> to the listener. The call runs on the IO scheduler, results are
 * observed on the Android main thread, and they pass through the listener's transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseMarketBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseMarketContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseMarketModelImpl implements ChooseMarketContract.IChooseMarketModel {
    @Override
    public void getSalesStar(Map<String, String> map, final DefaultModelListener listener) {
        // It calls getSalesStar, whereas CarBaoJiaMarketModelImpl calls getSalesStarMid with a
        // different bean type, so the two are not interchangeable.
        NetWorkUtils.getInstance().requestApi().getSalesStar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ChooseMarketBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseMarketBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
