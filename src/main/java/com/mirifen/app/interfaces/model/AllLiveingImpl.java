/*
 * Fetches the live list for the parameters the caller passes and delivers it, typed as
 * BaseResponse<LiveingBean>, to the given listener; the request runs on RxJava's io scheduler and
 * its results arrive on the Android main thread.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AllLiveingContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllLiveingImpl implements AllLiveingContainer.IAllLiveingModel {

    @Override
    public void allLiveing(Map<String, String> maps, final DefaultModelListener callback) {
        // The listener's transformer is composed after observeOn, so any operators it adds receive
        // emissions on the main thread.
        NetWorkUtils.getInstance().requestApi().liveList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveingBean>, DefaultModelListener>(callback, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
