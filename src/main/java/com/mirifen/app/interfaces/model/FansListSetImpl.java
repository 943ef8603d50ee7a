/*
 * Passes a caller-built parameter map straight to the fans-list endpoint, running the request on
 * the IO scheduler and delivering the typed response to the listener on the main thread.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FansListContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansListSetImpl implements FansListContract.IFansListModel {
    @Override
    public void getFansList(Map<String, String> map, DefaultModelListener listener) {
        // The map is forwarded unchanged, so the caller must supply every parameter; this class
        // adds none.
        NetWorkUtils.getInstance().requestApi().getFansListNew(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexBigVBean>,DefaultModelListener>(listener,true) {
                    
                    // Answers true for any error, matching the other list models in this package.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
