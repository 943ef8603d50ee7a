/*
 * Loads delivery-car and shop image lists. getModelBaseInfo chooses between two endpoints and two
 * id keys from an int type. The other two methods send uid, page and a fixed type value to their
 * own endpoints. Every request runs on the IO scheduler, is observed on the main thread and
 * reports through a raw ResponseSubscriber built with the false flag.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.GiveCarPhotoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiveCarPhotoImpl implements GiveCarPhotoContract.IGiveCarPhotoModel {
    @Override
    public void getModelBaseInfo(String page, String pageSize, int type, String id, DefaultModelListener listener) {
        Map<String, String> params = new HashMap<>();
        // Appending "" leaves page and pageSize as given; a null value becomes the text "null".
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        // Type 1 sends the id as "smid" to salesHomeDeliveryCarImage, and type 0 sends it as "uid"
        // to dealerDeliveryCarImage. Any other type, such as 2, builds the map but starts no
        // request, so the listener is never called.
        if(type == 1){
            params.put("smid", id);
            NetWorkUtils.getInstance().requestApi().salesHomeDeliveryCarImage(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(listener.getRxTransformer())
                    .subscribe(new ResponseSubscriber(listener,false));
        }else if(type == 0){
            // The same id argument goes under a different key per branch, so the caller must pass
            // the id that matches the chosen type.
            params.put("uid", id);
            NetWorkUtils.getInstance().requestApi().dealerDeliveryCarImage(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(listener.getRxTransformer())
                    .subscribe(new ResponseSubscriber(listener,false));
        }

    }

    @Override
    public void getShopHeadImgs(String uid, int page, DefaultModelListener listener) {
        Map<String,String> params = new HashMap<>();
        // uid + "" sends a null uid as "null"; page is converted with String.valueOf, so page 1 is
        // sent as "1".
        params.put("uid",uid + "");
        params.put("page",String.valueOf(page));
        // A fixed type of "1" is always added here, while getGiveCarImgs adds "2"; otherwise the
        // two maps have the same keys.
        params.put("type","1");
        NetWorkUtils.getInstance().requestApi().getShopHeadImgs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener,false));
    }

    @Override
    public void getGiveCarImgs(String uid, int page, DefaultModelListener listener) {
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid + "");
        params.put("page",String.valueOf(page));
        // The fixed type "2" is the only map difference from getShopHeadImgs, and the request goes
        // to getGiveCarImgs instead.
        params.put("type","2");
        NetWorkUtils.getInstance().requestApi().getGiveCarImgs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener,false));
    }
}
