/*
 * Builds request maps for two coupon endpoints from the same shop, con and seller identifiers;
 * getCoupon also sends a mobile number. Each call starts the API request on the Rx IO scheduler
 * and switches delivery to the Android main thread. It then applies the transformer the listener
 * supplies and subscribes a ResponseSubscriber that wraps the same listener, so results come back
 * only through that listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.DiscountCouponContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiscountCouponModelImpl implements DiscountCouponContract.IDiscountCouponModel {

    @Override
    public void getCouponInfo(String shopCode, String conId, String sellerId, final DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        // Appending "" (and String.valueOf below) turns a null argument into the four-letter text
        // "null", so a missing shopCode is sent as the value "null" rather than left out of the
        // map.
        map.put("shopCode",shopCode+"");
        map.put("conId",String.valueOf(conId));
        map.put("sellerId",sellerId+"");
        NetWorkUtils.getInstance().requestApi().getCouponInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void getCoupon(String shopCode, String conId, String sellerId,String tel, final DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("shopCode",shopCode+"");
        map.put("conId",String.valueOf(conId));
        map.put("sellerId",sellerId+"");
        // The tel argument is stored under the key "mobile"; the other three keys repeat those of
        // getCouponInfo, so the two requests differ only by this entry.
        map.put("mobile",tel+"");

        NetWorkUtils.getInstance().requestApi().getCoupon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));

    }
}
