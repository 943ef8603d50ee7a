/*
 * Requests one page of new index data: the page number becomes a string parameter, the call is
 * subscribed on the IO scheduler and observed on the main thread, and a ResponseSubscriber typed
 * to BaseResponse<IndexIndexBean> reports back to the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.IndexNewContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexNewModelImpl implements IndexNewContract.IIndexNewModel {
    @Override
    public void getIndexNewData(int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        // The page goes as text, so page 2 is sent as "2"; no bounds are checked here.
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi().getIndexNewData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexBean>, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {

                    // Answers true for every throwable it gets, while the raw subscribers
                    // elsewhere in this package leave this hook at the library default.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }
}
