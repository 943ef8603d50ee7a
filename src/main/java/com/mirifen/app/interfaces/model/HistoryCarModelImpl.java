/*
 * Forwards a caller-built map to getGetHistory2 and delivers the HistoryCarBean result to the
 * listener on the main thread, with the request running on the IO scheduler.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.history.HistoryCarBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HistoryCarContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryCarModelImpl implements HistoryCarContract.IHistoryCarModel {
    @Override
    public void getGetHistory2(Map<String, String> map, DefaultModelListener listener) {
        // This model alone uses getGetHistory2; the content and video history models both call
        // getGetHistory1.
        NetWorkUtils.getInstance().requestApi().getGetHistory2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HistoryCarBean>,DefaultModelListener>(listener, true) {
                    
                    // Returns true for every throwable, like the other list models in this
                    // package.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
