/*
 * Fetches a list through the yiluNews endpoint using a caller-built map.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchChooseMessageContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchChooseMessageModelImpl implements SearchChooseMessageContract.IChooseMessageModel {
    @Override
    public void getPserNewsList(Map<String, String> param, DefaultModelListener callBack) {
        // No keys are added here. The raw ResponseSubscriber has no override, so the base class
        // handles errors and the result type is unchecked.
        NetWorkUtils.getInstance().requestApi()
                .yiluNews(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(callBack.getRxTransformer())
                .subscribe(new ResponseSubscriber(callBack, true));
    }

}
