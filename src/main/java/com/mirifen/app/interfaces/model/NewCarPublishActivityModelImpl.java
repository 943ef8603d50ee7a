/*
 * Fetches data from the priceReduceNewPublisParams endpoint in one request that carries an empty
 * parameter map. The call subscribes on the io scheduler and observes on the Android main thread,
 * then passes through the listener's own transformer. It ends in a ResponseSubscriber typed to
 * BaseResponse<NewCarPublishMonthBean>, which is given the same listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.NewCarPublishMonthBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NewCarPublishActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCarPublishActivityModelImpl implements NewCarPublishActivityContainer.INewCarPublishActivityModel {

    @Override
    public void priceReduceNewPublisParams(final DefaultModelListener defaultModelListener) {
        // No key is ever added, but the empty map is still handed to the endpoint because its
        // signature takes one.
        Map<String, String> param = new HashMap<String, String>();
        NetWorkUtils.getInstance().requestApi()
                .priceReduceNewPublisParams(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<NewCarPublishMonthBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every throwable, so each failure takes the same path
                    // whatever its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
