/*
 * Fetches the fixed publish-time data with the caller's parameter map and delivers a
 * BaseResponse<FixedPublishTimeBean> to the listener. The call runs on the IO scheduler, results
 * are observed on the Android main thread, and they pass through the listener's transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.FixedPublishTimeBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FiexdTimeActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseFiexdTimeImpl implements FiexdTimeActivityContainer.IFiexdTimeActivityModel {

    @Override
    public void fiexdTimeParams(Map<String,String> map, final DefaultModelListener listener) {
        // The API method is getFixedDate; the subscriber gets false as its flag and returns true
        // from onInterceptShowError for every throwable.
        NetWorkUtils.getInstance().requestApi().getFixedDate(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.<BaseResponse<FixedPublishTimeBean>>getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FixedPublishTimeBean>, DefaultModelListener>(listener, false,
                        new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
