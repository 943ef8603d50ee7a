/*
 * Fetches an author's works list over the network and reports the result to the listener it is
 * given. The request is issued on an IO thread and delivered on the Android main thread. The
 * listener supplies its own Rx transformer and receives the response through a ResponseSubscriber.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.AuthorListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorContentContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorContentModelImpl implements AuthorContentContract.IAuthorContentModel {

    @Override
    public void getWorksList(Map<String, String> map, DefaultModelListener listener) {
        // The map is passed unchanged as the request parameters. Subscribing on IO and observing
        // on the main thread lets listener callbacks touch views directly.
        NetWorkUtils.getInstance()
                .requestApi()
                .getWorksList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AuthorListBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every Throwable, whatever its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

}
