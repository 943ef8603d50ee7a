/*
 * Fetches an author's live works list and hands the parsed response to the given listener. The
 * request runs on an IO thread and its result is observed on the Android main thread. The
 * listener's transformer is composed in before a ResponseSubscriber delivers the outcome.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.AuthorLiveListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorLiveContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorLiveModelImpl implements AuthorLiveContract.IAuthorLiveModel {
    @Override
    public void getWorksList(Map<String, String> map, DefaultModelListener listener) {
        // The query map goes straight to the live-list endpoint. The scheduler order keeps network
        // work off the main thread while callbacks arrive on it.
        NetWorkUtils.getInstance()
                .requestApi()
                .getLiveWorksList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AuthorLiveListBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every Throwable, regardless of its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
