/*
 * Loads the brands available for a private ask-price order for one user, sending the user ID as
 * uid and delivering BaseResponse<AskPricePrivateOrderChooseBrandBean> to the listener. The
 * request subscribes on the io scheduler, observes on the Android main thread, and uses a
 * ResponseSubscriber built with false whose error hook returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.AskPricePrivateOrderChooseBrandBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChooseBrandContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPricePrivateOrderChooseBrandModelImpl implements AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandModel {
    @Override
    public void leadGetPriceBrand(String uid,final DefaultModelListener callback) {
        Map<String, String> maps = new HashMap<>();
        maps.put("uid",uid);
        // The method is named leadGetPriceBrand but the endpoint is leadGetPrivateBrand, and the
        // map holds only uid.
        NetWorkUtils.getInstance().requestApi().leadGetPrivateBrand(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPricePrivateOrderChooseBrandBean>, DefaultModelListener>(callback, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
