/*
 * Loads the models in one series for a public ask-price order and delivers
 * BaseResponse<AskPricePublicOrderChooseModelBean> to the listener. The request subscribes on the
 * io scheduler, observes on the Android main thread, and uses a ResponseSubscriber built with
 * false whose error hook returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.AskPricePublicOrderChooseModelBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPricePublicOrderChooseModelContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPricePublicOrderChooseModelModelImpl implements AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelModel {
    @Override
    public void leadGetModelsInPseries(String psid,final DefaultModelListener callback) {
        // Unlike the private model request, the map holds only psid and carries no uid.
        Map<String, String> maps = new HashMap<>();
        maps.put("psid",psid);
        // The endpoint is leadGetModelsInPseries, and its result type differs from the bean the
        // private flow uses.
        NetWorkUtils.getInstance().requestApi().leadGetModelsInPseries(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPricePublicOrderChooseModelBean>, DefaultModelListener>(callback, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
