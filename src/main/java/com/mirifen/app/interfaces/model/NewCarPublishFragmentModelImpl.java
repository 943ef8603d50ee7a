/*
 * Requests one page of the new-publish listing for a given month and day. The three arguments
 * become string entries of a fresh map. The call runs on the io scheduler with results observed on
 * the main thread, and the listener's transformer is composed in. A ResponseSubscriber typed to
 * BaseResponse<NewPublishBean> receives the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.NewPublishBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NewCarPublishFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCarPublishFragmentModelImpl implements NewCarPublishFragmentContainer.INewCarPublishFragmentModel {

    @Override
    public void priceReduceNewPublis(String month, String day, int page, DefaultModelListener defaultModelListener) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("month", month);
        param.put("day", day);
        // Concatenating with an empty string turns the int into its decimal text, so page 3
        // becomes "3". month and day go in as given, and a null among them stays a null value in
        // the map.
        param.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .priceReduceNewPublis(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<NewPublishBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every throwable, so no failure is treated differently from
                    // another.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
