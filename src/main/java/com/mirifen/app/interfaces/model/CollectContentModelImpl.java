/*
 * Loads two content lists, one through getAttMyContentList2 and one through getStarMyContentList2,
 * and types both responses as CollectContentBean. Each method forwards the caller's map, runs the
 * request on the io scheduler, observes on the Android main thread, applies the listener's
 * transformer and subscribes a ResponseSubscriber with the true flag. That subscriber returns true
 * from onInterceptShowError for every throwable.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.collect.CollectContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CollectContentContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectContentModelImpl implements CollectContentContract.ICollectContentModel {

    @Override
    public void getAttMyContentList2(Map<String, String> map, DefaultModelListener baseView) {
        // The caller's map is passed straight through, so any paging or filter keys must come from
        // the caller.
        NetWorkUtils.getInstance().requestApi().getAttMyContentList2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CollectContentBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getStarMyContentList2(Map<String, String> map, DefaultModelListener baseView) {
        // Same chain and response type as getAttMyContentList2; only the endpoint differs.
        NetWorkUtils.getInstance().requestApi().getStarMyContentList2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CollectContentBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
