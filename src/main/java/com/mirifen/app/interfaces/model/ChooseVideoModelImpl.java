/*
 * Requests short video data through the getPserSmallVideo endpoint and delivers it asynchronously
 * to the caller's DefaultModelListener. The request runs on the io scheduler, emissions are
 * observed on the Android main thread, the listener's transformer is applied, and a
 * ResponseSubscriber typed for ShortVideoDetailBean consumes the result.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseVideoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseVideoModelImpl implements ChooseVideoContract.IChooseVideoModel {
    @Override
    public void getPserNewsSmallVideo(Map<String, String> map, DefaultModelListener baseView) {
        // The method is named getPserNewsSmallVideo, but the endpoint it calls is
        // getPserSmallVideo; the caller's map is passed through unchanged.
        NetWorkUtils.getInstance().requestApi().getPserSmallVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
