/*
 * Sends two search requests, hot-search info and associated-search content, through the shared
 * NetWorkUtils API and hands each BaseResponse<SearchBean> reply to a ResponseSubscriber bound to
 * the caller's listener. Each chain subscribes on the IO scheduler, observes on the Android main
 * thread, then applies the listener's own transformer.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.search.SearchBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchModelImpl implements SearchContract.ISearchModel {
    @Override
    public void getModelBaseInfo(Map<String, String> map, DefaultModelListener listener) {
        // The map is passed to getHotSearch as is, so the caller supplies every request parameter.
        NetWorkUtils.getInstance().requestApi().getHotSearch(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SearchBean>, DefaultModelListener>(listener,true) {
                    // Returns true for every Throwable, so the error hook gives the same answer
                    // whatever the failure.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getSearchContent(Map<String, String> map, DefaultModelListener listener) {
        // Same chain as getModelBaseInfo, but against searchAssociate.
        NetWorkUtils.getInstance().requestApi().searchAssociate(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SearchBean>, DefaultModelListener>(listener,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }


}
