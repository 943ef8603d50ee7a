/*
 * Fetches one page of nearby shops for a price reduction, keyed by two ids and a page number, and
 * routes the result to the listener. The three values go into one map; the API stream is
 * subscribed on the IO scheduler, observed on the Android main thread, passed through the
 * listener's transformer and consumed by a subscriber tied to the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.NearByShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NearByDistributorListContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NearByDistributorListModelImpl implements NearByDistributorListContainer.INearByDistributorListModel {
    @Override
    public void getPriceReduceNearbyShop(String proid, String pbid,int page,DefaultModelListener listener) {
        Map map = new HashMap<>();
        map.put("proid",proid);
        map.put("pbid",pbid);
        // page is turned into text, so page 2 is sent as "2".
        map.put("page",page+"");
        NetWorkUtils.getInstance().requestApi().getPriceReduceNearbyShop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<NearByShopBean>,DefaultModelListener>(listener,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
