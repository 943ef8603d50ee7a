/*
 * Fetches one page of shop dynamics through getShopDynamicList, sending page, uid and smid as
 * string parameters. The request is subscribed on the IO scheduler, observed on the Android main
 * thread, passed through the listener's transformer and handled by a ResponseSubscriber whose
 * error hook returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ShopDynamicContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopDynamicModelImpl implements ShopDynamicContract.IShopDynamicModel {
    @Override
    public void getShopDynamicList(int currentPage, String uid, String smid, DefaultModelListener defaultModelListener) {

        Map<String, String> map = new HashMap();
        map.put("page", String.valueOf(currentPage));
        // Concatenation with "" turns a null uid or smid into the text "null" rather than a null
        // value; page 3 is sent as "3".
        map.put("uid", "" + uid);
        map.put("smid", "" + smid);
        NetWorkUtils.getInstance().requestApi().getShopDynamicList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShopDynamicBean>, DefaultModelListener>(defaultModelListener,false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }
}
