/*
 * Fetches the detail of one live item by id and reports it to the caller's DefaultModelListener.
 * The id is wrapped in a one-entry parameter map and sent through the shared NetWorkUtils API. The
 * request runs on RxJava's IO scheduler, and the BaseResponse<LiveListBean> is observed on the
 * Android main thread. It then passes through the listener's transformer before a
 * ResponseSubscriber bound to the same listener receives it.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorLiveDetailContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorLiveDetailModelImpl implements AuthorLiveDetailContract.IAuthorLiveDetailModel {
    @Override
    public void getDetail(String id, final DefaultModelListener listener) {
        // A fresh map on each call holds only the "id" key; HashMap accepts a null id, so nothing
        // here rejects it before the request.
        Map<String,String>map = new HashMap<>();
        map.put("id",id);
        NetWorkUtils.getInstance().requestApi().liveDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<LiveListBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveListBean>, DefaultModelListener>(listener, false,
                        new ResponseStatus[0]) {
                    // Returns true for every throwable, whatever its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
