/*
 * Sends one paged feed request per call and hands the reply to the caller's listener. The request
 * runs on the IO scheduler and results come back on the Android main thread. The listener's own
 * transformer is composed in before the response subscriber passes the reply on to that listener.
 */
package com.mirifen.app.onlineStore.mvp;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicModelImpl implements DynamicContract.IShopDynamicModel {

    @Override
    public void getShopDynamicList(int page, String brokerBuid, DefaultModelListener defaultModelListener) {

        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Concatenation turns a null broker id into the text "null" instead of failing.
        map.put("brokerBuid", "" + brokerBuid);


        NetWorkUtils.getInstance().requestApi().getOnlineStoreDynamicList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<DynamicBeanResult>, DefaultModelListener>(defaultModelListener, false) {
                    // Returns true for every throwable, whatever its type.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });

    }
}
