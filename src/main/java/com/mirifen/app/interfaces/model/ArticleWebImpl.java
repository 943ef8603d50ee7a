/*
 * Backs the actions offered on an article page: following a seller, liking, collecting, commenting
 * and deleting an article. Each method forwards its caller-built map to one server call,
 * subscribes on the io scheduler, observes on the Android main thread, applies the listener's
 * transformer, and consumes an untyped BaseResponse with a ResponseSubscriber built with true. The
 * methods differ only in the endpoint and in the error hook: the follow, like, collect and comment
 * calls return false from onInterceptShowError, and the delete call returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ArticleWebContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
* Description: 文章 H5 实现
***************************************
*/
public class ArticleWebImpl implements ArticleWebContract.IArticleWebModel {
    @Override
    public void attentionAttSeller(Map<String, String> maps, final DefaultModelListener callback) {
        // Nothing in this class keeps state between calls, so each invocation sends its own
        // request and the listener passed in receives its result.
        NetWorkUtils.getInstance().requestApi().attentionAttSeller(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns false for any Throwable; the like, collect and comment calls
                        // below make the same choice, while deletion returns true.
                        return false;
                    }
                });
    }

    @Override
    public void attentionLikeNews(Map<String, String> maps, final DefaultModelListener callback) {
        NetWorkUtils.getInstance().requestApi().attentionLikeNews(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }

    @Override
    public void attentionCollectNews(Map<String, String> maps, final DefaultModelListener callback) {
        // Same map-in, untyped-response pattern as the like call; only the endpoint differs.
        NetWorkUtils.getInstance().requestApi().attentionCollectNews(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }

    @Override
    public void addComment(Map<String, String> maps, final DefaultModelListener callback) {
        // Comment text and target IDs travel in the caller's map; no key is added or checked
        // before sending.
        NetWorkUtils.getInstance().requestApi().addComment(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }

    @Override
    public void authorArticleDel(Map<String, String> maps, final DefaultModelListener callback) {
        // The method is named authorArticleDel but the endpoint called is authorArticleWebDel.
        NetWorkUtils.getInstance().requestApi().authorArticleWebDel(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Deletion is the only call in this class whose error hook returns true.
                        return true;
                    }
                });
    }
}
