/*
 * Requests the list of comment likes with a query map supplied by the caller and forwards the
 * result to the caller's listener. The map goes to the API untouched; network work is scheduled on
 * the IO pool, emissions are observed on the Android main thread, and the listener's transformer
 * is applied before its subscriber receives them.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.MessageLikesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MessageLikesContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageLikesModelImpl implements MessageLikesContract.IMessageLikesModel {

    @Override
    public void myCommentLikeList(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().myCommentLikeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MessageLikesBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
