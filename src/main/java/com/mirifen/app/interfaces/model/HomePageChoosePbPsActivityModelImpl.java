/*
 * Builds the parameters for three series-listing calls and sends them through the shared API from
 * NetWorkUtils. Each call is keyed by pbid. Every method starts the request on the RxJava IO
 * scheduler, delivers on the Android main thread and applies the listener's own transformer. It
 * then subscribes a ResponseSubscriber bound to that listener, so the caller gets results only
 * through the listener, after the method has returned.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ComparePsPseriesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HomePageChoosePbPsActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageChoosePbPsActivityModelImpl implements HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityModel {
    /**
     * Sends pbid and uid as the only two keys. Both strings go in unchanged, so a null argument is
     * stored as a null map value, not as text.
     */
    @Override
    public void dealerPseries(String pbid, String uid, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pbid", pbid);
        params.put("uid", uid);
        NetWorkUtils.getInstance().requestApi()
                .dealerPseries(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ComparePsPseriesBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns false, while every override in the other model classes here returns
                    // true. salesHomePseries keeps the same false value.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }

    /**
     * Same chain and response type as dealerPseries, but with smid in place of uid, sent to the
     * salesHomePseries endpoint.
     */
    @Override
    public void salesHomePseries(String pbid, String smid, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pbid", pbid);
        params.put("smid", smid);
        NetWorkUtils.getInstance().requestApi()
                .salesHomePseries(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ComparePsPseriesBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }

    /**
     * Only pbid is sent. The subscriber uses the raw ResponseSubscriber type with no override, so
     * no response type is fixed here and onInterceptShowError keeps its base behaviour.
     */
    @Override
    public void offerCarPseries1(String pbid, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("pbid", pbid);
        NetWorkUtils.getInstance().requestApi()
                .offerCarPseries1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }
}
