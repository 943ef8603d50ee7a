/*
 * Loads the models for one series within a user's private ask-price order and hands
 * BaseResponse<AskPricePrivateOrderChoosePseriesBean> to the listener. The request subscribes on
 * the io scheduler, observes on the Android main thread, and uses a ResponseSubscriber built with
 * false whose error hook returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.AskPricePrivateOrderChoosePseriesBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChooseModelContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPricePrivateOrderChooseModelModelImpl implements AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelModel {
    @Override
    public void leadGetPrivateModes(String uid, String psid,final DefaultModelListener callback) {
        // uid and psid are both sent as given, and the response reuses the series bean type rather
        // than a model-specific one.
        Map<String, String> maps = new HashMap<>();
        maps.put("uid",uid);
        maps.put("psid",psid);
        NetWorkUtils.getInstance().requestApi().leadGetPrivateModes(maps)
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
