/*
 * Requests one page of the recommendation feed. The page number is written as decimal text into a
 * new map and sent through the shared API, with the request on the IO scheduler and delivery on
 * the Android main thread. The reply is parsed as IndexIndexBean, not the IndexIndexNewBean that
 * IndexChildModelImpl's feeds use. It reaches the caller only through the listener's
 * ResponseSubscriber, whose onInterceptShowError returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.IndexChildTuiJianContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexChildTuiJianModelImpl implements IndexChildTuiJianContract.IIndexChildTuiJianModel {
    @Override
    public void getIndexChildTuiJianData(int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .getIndexChildTuiJianData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
