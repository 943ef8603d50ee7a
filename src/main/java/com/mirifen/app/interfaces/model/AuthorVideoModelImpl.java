/*
 * Fetches an author's video works and passes the parsed response to the given listener. The
 * request runs on an IO thread and results are observed on the Android main thread. The listener's
 * transformer is composed in, then a ResponseSubscriber delivers success or failure.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorVideoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorVideoModelImpl implements AuthorVideoContract.IAuthorVideoModel {
    @Override
    public void getVideoWorksList(Map<String, String> map, DefaultModelListener listener) {
        // The map is sent unchanged as request parameters. The response is typed as a single video
        // detail bean, not as a list.
        NetWorkUtils.getInstance()
                .requestApi()
                .getVideoWorksList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(listener, true) {
                    // Returns true for every Throwable, regardless of its type.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
