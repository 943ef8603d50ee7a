/*
 * Loads the series for one brand within a user's private ask-price order, sending uid and pbid and
 * delivering BaseResponse<AskPricePrivateOrderChoosePseriesBean> to the listener. The request
 * subscribes on the io scheduler, observes on the Android main thread, and uses a
 * ResponseSubscriber built with false whose error hook returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.AskPricePrivateOrderChoosePseriesBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChoosePseriesContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPricePrivateOrderChoosePseriesModelImpl implements AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesModel {
    @Override
    public void leadGetPrivatePseries(String uid, String pbid,final DefaultModelListener callback) {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid",uid);
        maps.put("pbid",pbid);
        // The same bean type is also used by the private model request, so a listener can parse
        // both responses the same way.
        NetWorkUtils.getInstance().requestApi().leadGetPrivatePseries(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPricePrivateOrderChoosePseriesBean>, DefaultModelListener>(callback, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
