/*
 * Wraps two live-related requests, each taking a caller-built parameter map unchanged. openLive
 * calls getAttributes and yields a BaseResponse<AttributesBean>, while sumit calls joinLive and
 * yields a BaseResponse<SumitOpenLiveBean>. Both follow the same chain: io-scheduler subscription,
 * main-thread observation, then the listener's transformer. Unlike the other model classes beside
 * it, both construct ResponseSubscriber with false as its second argument.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.AttributesBean;
import com.mirifen.app.bean.live.SumitOpenLiveBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.OpenLiveContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenLiveImpl implements OpenLiveContainer.IOpenLiveModel {
    @Override
    public void openLive(final Map<String, String> params, final DefaultModelListener defaultModelListener) {
        // Despite the method name, this only calls getAttributes. params is passed through without
        // checks, so the caller owns its contents.
        NetWorkUtils.getInstance().requestApi()
                .getAttributes(params)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AttributesBean>, DefaultModelListener>(defaultModelListener, false) {

                    // Returns true for every error from the attributes request.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void sumit(Map<String, String> params, DefaultModelListener defaultModelListener) {
        // The same kind of caller-built map is forwarded to joinLive, so any key the endpoint
        // needs must already be in it.
        NetWorkUtils.getInstance().requestApi()
                .joinLive(params)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SumitOpenLiveBean>, DefaultModelListener>(defaultModelListener, false) {

                    // Returns true for every error from the join request as well.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
