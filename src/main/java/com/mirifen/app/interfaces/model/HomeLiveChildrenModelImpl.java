/*
 * Loads the two parts of a live-streaming home page from one caller-built parameter map each. The
 * top part calls liveLing and parses LiveingBean, and the bottom part calls liveAnnounce and
 * parses HomeAllBean. Both requests run on the IO scheduler, are observed on the main thread and
 * go through the listener's transformer. Both subscribe with the true flag and an error hook that
 * returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.HomeAllBean;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HomeLiveChildrenContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeLiveChildrenModelImpl implements HomeLiveChildrenContainer.IHomeLiveChildrenModel {
    @Override
    public void getHomeLiveTop(Map<String, String> map, DefaultModelListener listener) {
        // The two methods share no state, so callers may issue top and bottom requests in either
        // order or together.
        NetWorkUtils.getInstance().requestApi().liveLing(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveingBean>,DefaultModelListener>(listener, true) {
                    // Answers true for every throwable from the top request.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getHomeLiveBottom(Map<String, String> map, DefaultModelListener listener) {
        // Sent independently of the top request; the map is forwarded as given.
        NetWorkUtils.getInstance().requestApi().liveAnnounce(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomeAllBean>,DefaultModelListener>(listener, true) {

                    // Returns true for any error, the same as the top request's subscriber.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
