/*
 * Sends one image-list request with broker id, page and type. It runs on the IO scheduler and
 * delivers on the main thread through the listener's transformer and a plain response subscriber.
 */
package com.mirifen.app.onlineStore.mvp;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HeadGiveCarPhotoImpl implements HeadGiveCarPhotoContract.IGiveCarPhotoModel {
    @Override
    public void getShopHeadGiveCarImgs(String brokerBuid, String type, int page, DefaultModelListener defaultModelListener) {

        Map<String, String> map = new HashMap<>();
        // A null broker id is sent as the text "null", while a null type is stored as a null map
        // value, which HashMap accepts.
        map.put("brokerBuid", "" + brokerBuid);
        map.put("page", String.valueOf(page));
        map.put("type", type);


        NetWorkUtils.getInstance().requestApi().getShopHeadCarImgs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, false));

    }
}
