/*
 * Requests the compare-models list through compareModelsList and returns it asynchronously to the
 * caller's DefaultModelListener as a CompareModelsListBean. The request runs on the io scheduler,
 * is observed on the Android main thread, passes through the listener's transformer and ends in a
 * ResponseSubscriber bound to that listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CompareModelsListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CompareSelectContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompareSelectModelImpl implements CompareSelectContainer.ICompareSelectModel {


    @Override
    public void pricePseriesCompareModelsList(DefaultModelListener baseView) {
        // The map is left empty, so this class adds no request parameters.
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().compareModelsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CompareModelsListBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
