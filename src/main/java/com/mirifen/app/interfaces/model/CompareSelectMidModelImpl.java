/*
 * Fetches a CommonPseriesModelListBean for a given psid and year through
 * pricePseriesCommonPseriesModelList and returns it asynchronously to the caller's
 * DefaultModelListener. The method builds the parameter map itself, runs the request on the io
 * scheduler, observes on the Android main thread and applies the listener's transformer before a
 * ResponseSubscriber with the true flag consumes it.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CommonPseriesModelListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CompareSelectMidContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompareSelectMidModelImpl implements CompareSelectMidContainer.ICompareSelectModel {


    @Override
    public void pricePseriesCommonPseriesModelList(String year, String psid, DefaultModelListener baseView) {
        // Both psid and year are stored as given, including empty or null strings, since HashMap
        // accepts null values; validating them is left to the caller.
        Map<String, String> map = new HashMap<>();
        map.put("psid", psid);
        map.put("year", year);
        NetWorkUtils.getInstance().requestApi().pricePseriesCommonPseriesModelList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CommonPseriesModelListBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
