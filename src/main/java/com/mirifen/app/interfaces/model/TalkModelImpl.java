/*
 * Implements TalkContract's model. Each of the four methods passes the caller's parameter map
 * unchanged to one endpoint, runs it on the IO scheduler, and delivers on the Android main thread
 * after the listener's transformer. All four use the same subscriber shape: typed
 * BaseResponse<TalkBean>, built with the false flag, and with an onInterceptShowError that returns
 * true. No fields are kept, so calls do not depend on each other.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.talk.TalkBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.TalkContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TalkModelImpl implements TalkContract.ITalkModel {

    @Override
    public void getTalkList(Map<String, String> params, DefaultModelListener listener) {
        // getTalkList calls the getTopicList endpoint; the map, possibly null, is neither checked
        // nor copied here.
        NetWorkUtils.getInstance().requestApi()
                .getTopicList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TalkBean>, DefaultModelListener>(listener,
                        false) {
                    // Returns true for every Throwable; the same override is repeated in each
                    // method of this class.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

    @Override
    public void topicDetail(Map<String, String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .topicDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TalkBean>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

    @Override
    public void attentionTopic(Map<String, String> params, DefaultModelListener listener) {
        // attentionTopic and cancelAttentionTopic also parse their replies as TalkBean, so a
        // change to that bean affects those replies too.
        NetWorkUtils.getInstance().requestApi()
                .attentionTopic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TalkBean>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

    @Override
    public void cancelAttentionTopic(Map<String, String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi()
                .cancelAttentionTopic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TalkBean>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }
}
