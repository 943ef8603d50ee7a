/*
 * Builds a pbid and type query and fetches series through priceGetPseries, decoding the reply as
 * BaseResponse<ShortVideoDetailBean>. The chain runs the request on the IO scheduler, switches to
 * the Android main thread, applies the listener's transformer and ends in a ResponseSubscriber
 * whose error hook returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectSeriesCarActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectSeriesCarActivityModelImpl implements SelectSeriesCarActivityContainer.ISelectSeriesCarActivityModel {

    @Override
    public void getPseries(String pbid, String type, DefaultModelListener listener) {
        // Both keys are always present; a null pbid or type is kept as a null map value rather
        // than left out.
        Map<String, String> params = new HashMap<>();
        params.put("pbid", pbid);
        params.put("type", type);
        NetWorkUtils.getInstance().requestApi().priceGetPseries(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(listener,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
