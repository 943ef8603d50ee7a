/*
 * Requests the series screening list by putting the three ids into a map under pbid, brokerBuid
 * and brokerCuid. The call runs on RxJava's IO scheduler. Its BaseResponse of a
 * ScreeningPseriesBean array is delivered on the Android main thread to the given listener, after
 * that listener's own transformer is composed onto the request.
 */
package com.mirifen.app.onlineStore.mvp;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ScreeningPseriesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotedPricePbPsActivityModelImpl implements QuotedPricePbPsActivityContainer.IQuotedPricePbPsActivityModel {

    @Override
    public void screeningPseries(String pBid, String brokerBuid, String brokerCuid, final DefaultModelListener modelListener) {
        // Unlike QuotedPriceModelImpl, values are put without a "" prefix, so null ids stay null
        // in the map.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("pbid", pBid);
        map.put("brokerBuid", brokerBuid);
        map.put("brokerCuid", brokerCuid);
        NetWorkUtils.getInstance().requestApi()
                .screeningPseries(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(modelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ScreeningPseriesBean[]>, DefaultModelListener>(modelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }
}
