/*
 * Requests otherGetBasicData with an empty parameter map in two ways. One overload reports to a
 * DefaultModelListener through that listener's transformer. The other subscribes a ready-made
 * MVCResponseSubscriber supplied by the caller. The class keeps no state.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OpenScreenBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.interfaces.contract.SplashActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivityModelImpl implements SplashActivityContainer.ISplashActivityModel {

    @Override
    public void otherGetBasicData(DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .otherGetBasicData(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<OpenScreenBean>, DefaultModelListener>(listener,
                        true) {
                    // Returns true for every error of this request, overriding the base
                    // subscriber's onInterceptShowError.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });

    }


    /**
     * 开屏广告
     */
    @Override
    public void otherGetBasicData(MVCResponseSubscriber responseSubscriber) {
        // There is no compose step here, so no listener transformer is applied. The caller's
        // subscriber alone handles the result and any error, on the main thread.
        NetWorkUtils.getInstance().requestApi()
                .otherGetBasicData(new HashMap<String, String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseSubscriber);
    }
}
