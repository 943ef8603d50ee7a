/*
 * Fetches a series news list with the caller's parameter map and delivers a
 * BaseResponse<ChooseMessageBean> to the listener. The call runs on the IO scheduler, results are
 * observed on the Android main thread, and they pass through the listener's transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseMessageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseMessageContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资讯接口
 */
public class ChooseMessageModelImpl implements ChooseMessageContract.IChooseMessageModel {
    @Override
    public void getPserNewsList(Map<String, String> map, final DefaultModelListener listener) {
        // The map goes to getPserNewsList unchanged; the subscriber gets true as its flag and
        // returns true from onInterceptShowError for every throwable.
        NetWorkUtils.getInstance().requestApi().getPserNewsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<ChooseMessageBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ChooseMessageBean>, DefaultModelListener>(listener, true,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
