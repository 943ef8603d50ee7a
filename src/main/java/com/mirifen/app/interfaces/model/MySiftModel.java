/*
 * Requests selection content for a user's shop with a query map from the caller and passes the
 * response to the caller's listener. The stream runs its work on the IO scheduler, is observed on
 * the Android main thread, goes through the listener's transformer, and ends in a subscriber that
 * wraps that listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MySiftContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySiftModel implements MySiftContract.Model {

    @Override
    public void userShopSelectionContent(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().userShopSelectionContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MySiftBean>, DefaultModelListener>(listener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
