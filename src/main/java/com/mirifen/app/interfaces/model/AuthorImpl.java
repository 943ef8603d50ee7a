/*
 * Loads an author's index page data and adds or removes a user shield, reporting each result to
 * the supplied DefaultModelListener. Each request forwards the caller's map unchanged, subscribes
 * on the io scheduler, observes on the Android main thread, applies the listener's transformer,
 * and consumes the response with a ResponseSubscriber built with true whose error hook returns
 * true. Only getAuthorIndex expects a typed body, BaseResponse<AuthorInfoBean>; the shield calls
 * receive an untyped BaseResponse.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AuthorContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorImpl implements AuthorContract.IAuthorModel {

    @Override
    public void getAuthorIndex(Map<String, String> maps, final DefaultModelListener callback) {
        // The index response is typed, so the listener gets an AuthorInfoBean inside the
        // BaseResponse.
        NetWorkUtils.getInstance().requestApi().getAuthorIndex(maps)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(callback.getRxTransformer())
                        .subscribe(new ResponseSubscriber<BaseResponse<AuthorInfoBean>, DefaultModelListener>(callback, true) {
                            @Override
                            public boolean onInterceptShowError(Throwable e) {
                                return true;
                            }
                        });
    }

    @Override
    public void userShieldDel(Map<String, String> mapsDel, final DefaultModelListener callback) {
        // Removal and addition are separate endpoints with the same chain; calling both in quick
        // succession sends two independent io-scheduler requests whose results can reach the
        // listener in either order.
        NetWorkUtils.getInstance().requestApi().userShieldDel(mapsDel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void userShieldAdd(Map<String, String> mapsAdd, final DefaultModelListener callback) {
        NetWorkUtils.getInstance().requestApi().userShieldAdd(mapsAdd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void attentionAttSeller(Map<String, String> mapsAtt, DefaultModelListener callback) {

    }
}
