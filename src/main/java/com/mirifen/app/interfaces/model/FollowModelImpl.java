/*
 * Forwards a caller-built map to the followed-models list endpoint, runs it on the IO scheduler
 * and hands the typed response to the listener on the main thread through a ResponseSubscriber.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.follow.FollowModelBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FollowModelContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowModelImpl implements FollowModelContract.IFollowModelModel {
    @Override
    public void getAttModelList(Map<String, String> map, DefaultModelListener listener) {
        // No parameters are added here; whatever the caller placed in the map is what the endpoint
        // receives.
        NetWorkUtils.getInstance().requestApi().getAttModelList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FollowModelBean>,DefaultModelListener>(listener, true) {

                    // Returns true for every throwable, the same answer as the other list
                    // subscribers.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
