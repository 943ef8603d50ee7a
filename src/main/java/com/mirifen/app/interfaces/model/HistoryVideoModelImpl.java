/*
 * Sends a caller-built map to getGetHistory1, the same endpoint and HistoryContentBean type as the
 * content history model, and delivers the result to the listener on the main thread.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.history.HistoryContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HistoryVideoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryVideoModelImpl implements HistoryVideoContract.IHistoryVideoModel {
    @Override
    public void getGetHistory1(Map<String, String> map, DefaultModelListener listener) {
        // The request itself is the same as HistoryContentModelImpl's, so any video-specific
        // filtering must come from keys the caller puts in the map.
        NetWorkUtils.getInstance().requestApi().getGetHistory1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryContentBean>,DefaultModelListener>(listener, true) {
                    
                    // Returns true for any throwable, the same as the content history subscriber.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
