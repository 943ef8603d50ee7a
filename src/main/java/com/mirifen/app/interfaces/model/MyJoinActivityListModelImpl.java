/*
 * Fetches a list of activities through the API's myCollectActivityList endpoint, using a query map
 * from the caller, and hands the result to the caller's listener. The request runs on the IO
 * scheduler and is observed on the Android main thread after the listener's transformer is
 * applied, with a subscriber built around the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.my.MyJoinActivityListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MyJoinActivityListContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyJoinActivityListModelImpl implements MyJoinActivityListContract.IMyJoinActivityListModel {
    /**
     * The argument order is listener first, then the map, the reverse of the other map-taking
     * models here.
     */
    @Override
    public void getData(DefaultModelListener listener, Map<String, String> stringStringMap) {
        NetWorkUtils.getInstance().requestApi().myCollectActivityList(stringStringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyJoinActivityListBean>, DefaultModelListener>(listener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
