/*
 * Requests one page of the live list and delivers it to the caller's listener. The request is an
 * RxJava stream from the shared API client: it runs on the IO scheduler, switches to the Android
 * main thread, goes through the listener's own transformer, and ends in a subscriber built around
 * that listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.AllLiveBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ManageLiveFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageLiveFragmentModelImpl implements ManageLiveFragmentContainer.IManageLiveFragmentModel {


    @Override
    public void manageLive(int page,DefaultModelListener listener) {
        Map map = new HashMap();
        // Sent as a decimal string, so page 3 becomes "3"; the page size stays fixed at ten.
        map.put("page",""+page);
        map.put("pageSize","10");
        NetWorkUtils.getInstance().requestApi().allLiveList(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AllLiveBean>,DefaultModelListener>(listener,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
