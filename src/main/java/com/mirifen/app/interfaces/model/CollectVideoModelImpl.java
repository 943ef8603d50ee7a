/*
 * Issues three list requests and delivers the results asynchronously to the caller's
 * DefaultModelListener. Each method forwards the caller's map to its endpoint, runs on the io
 * scheduler, observes on the Android main thread and applies the listener's transformer. Unlike
 * the other model classes in this package, the subscriber here is a plain raw ResponseSubscriber
 * with the false flag and no subclass, so no response type is declared and onInterceptShowError
 * keeps the library's own behavior.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CollectVideoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectVideoModelImpl implements CollectVideoContract.ICollectVideoModel {
    @Override
    public void getAttMyContentList1(Map<String, String> map, DefaultModelListener baseView) {
        // Because ResponseSubscriber is used as a raw type, the BaseResponse payload type is not
        // checked at compile time.
        NetWorkUtils.getInstance().requestApi().getAttMyContentList1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber(baseView, false));
    }

    @Override
    public void getStarMyContentList1(Map<String, String> map, DefaultModelListener baseView) {
        NetWorkUtils.getInstance().requestApi().getStarMyContentList1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber(baseView, false));
    }

    @Override
    public void getGetHistory3(Map<String, String> map, DefaultModelListener baseView) {
        NetWorkUtils.getInstance().requestApi().getGetHistory3(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber(baseView, false));
    }
}
