/*
 * Implements UploadLongVideoActivityContainer's model. Every method forwards the caller's map, or
 * no arguments, to one endpoint and runs it on the IO scheduler. Results are observed on the
 * Android main thread after the listener's transformer, and each subscriber is built with the true
 * flag. Only getArticleDataWeb types its reply and overrides onInterceptShowError; the others use
 * a raw ResponseSubscriber. No fields are kept.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.UploadLongVideoActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadLongVideoActivityModelImpl implements UploadLongVideoActivityContainer.IUploadLongVideoActivityModel {


    @Override
    public void authorArticlePublish(HashMap<String, String> map, DefaultModelListener listener) {
        // The parameter is declared as HashMap rather than Map, so callers must pass that concrete
        // type; it is forwarded unchanged.
        NetWorkUtils.getInstance().
                requestApi()
                .authorArticlePublish(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));

    }

    @Override
    public void refreshVideoAuth(Map<String, String> params, DefaultModelListener listener) {
        // Calls the same publishVideoRefreshVideoAuth endpoint as
        // UploadShortVideoModelImpl.refreshVideoAuth, with the same flag.
        NetWorkUtils.getInstance().requestApi()
                .publishVideoRefreshVideoAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void authorArticleArticleData(Map<String, String> params, DefaultModelListener listener) {
        // Calls authorArticleGetArticleData, the counterpart of the authorArticleGetArticleDataWeb
        // call in getArticleDataWeb below.
        NetWorkUtils.getInstance().requestApi()
                .authorArticleGetArticleData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));

    }

    /**
     * 从云记录加载文章
     */
    @Override
    public void getArticleDataWeb(Map<String, String> params, DefaultModelListener listener) {
        // The reply is parsed as ArticleContentBean, and every error makes onInterceptShowError
        // return true.
        NetWorkUtils.getInstance().requestApi()
                .authorArticleGetArticleDataWeb(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(listener,
                        true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * 显示话题
     */
    @Override
    public void showTopicList(DefaultModelListener listener) {
        // getAllTopics takes no parameters, so the result does not depend on anything the caller
        // passes.
        NetWorkUtils.getInstance().requestApi()
                .getAllTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }
}
