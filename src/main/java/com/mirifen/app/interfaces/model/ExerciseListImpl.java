/*
 * Fetches one page of a broker's article list through the shared API client on the IO scheduler,
 * observes it on the main thread, and reports to the listener through an anonymous
 * ResponseSubscriber whose error hook always answers true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ExerciseListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ExerciseListContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExerciseListImpl implements ExerciseListContract.IExerciseListModel {
    @Override
    public void getArticleList(int page, String brokerBuid,String type, final DefaultModelListener listener){
        Map<String,String> params = new HashMap<>();
        // Only page and brokerBuid go into the map; page is converted with String.valueOf, so page
        // 3 is sent as "3".
        params.put("page",String.valueOf(page));
        params.put("brokerBuid",brokerBuid+"");
        NetWorkUtils.getInstance().requestApi().getDealerShowArticleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ExerciseListBean>,DefaultModelListener>(listener,true) {
                    
                    // Returns true for every throwable, whatever its type, so this subscriber
                    // gives the same answer for every failure of the request.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
