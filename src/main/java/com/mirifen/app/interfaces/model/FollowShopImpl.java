/*
 * Sends a caller-built map to the followed-shops list endpoint, runs it on the IO scheduler and
 * delivers the FollowShopBean response to the listener on the main thread through a
 * ResponseSubscriber.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.follow.FollowShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FollowShopContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowShopImpl implements FollowShopContract.IFollowShopModel {
    @Override
    public void getAttShopList(Map<String, String> map, DefaultModelListener listener) {
        // Parameters come only from the caller's map; nothing is added or checked before the
        // request is made.
        NetWorkUtils.getInstance().requestApi().getAttShopList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FollowShopBean>,DefaultModelListener>(listener, true) {
                    
                    // Answers true for any error, the same as the other list models in this
                    // package.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
