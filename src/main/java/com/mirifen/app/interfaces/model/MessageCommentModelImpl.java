/*
 * Requests comment replies with a query map the caller builds and returns the result to the
 * caller's listener. The map is sent unchanged; the stream is subscribed on the IO scheduler,
 * observed on the Android main thread, run through the listener's transformer and finished by a
 * subscriber bound to that listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.MessageCommentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MessageCommentContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageCommentModelImpl implements MessageCommentContract.IMessageCommentModel {
    @Override
    public void myCommentsReplies(Map<String, String> map, DefaultModelListener listener) {
        // A null listener fails with a NullPointerException at getRxTransformer, before anything
        // is subscribed.
        NetWorkUtils.getInstance().requestApi().myCommentsReplies(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(
                        new ResponseSubscriber<BaseResponse<MessageCommentBean>, DefaultModelListener>(
                                listener, true) {
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                return true;
                            }
                        });
    }
}
