/*
 * Gathers the network calls behind writing and publishing an article: an image upload sent as a
 * multipart part, the topic list, two article fetches and the publish request. Every method builds
 * the same chain of io-scheduler subscription, main-thread observation and the listener's
 * transformer, then subscribes a ResponseSubscriber. The class keeps no state, so the calls are
 * independent. The typed subscribers return true from onInterceptShowError, while showTopicList
 * uses the raw subscriber and keeps the base behaviour.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.article.PublishArticleBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PostContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PostModel implements PostContract.Model {
    @Override
    public void publishUpload(MultipartBody.Part image, final DefaultModelListener defaultModelListener) {
        // The multipart part is passed straight to publishUpload, so building it, including its
        // form name and body, is the caller's job.
        NetWorkUtils.getInstance().requestApi()
                .publishUpload(image)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PushlishImageBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every upload failure.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void showTopicList(DefaultModelListener defaultModelListener) {
        // getAllTopics takes no parameters, so nothing is built first. The raw ResponseSubscriber
        // below has no type arguments and no onInterceptShowError override, so its base behaviour
        // applies.
        NetWorkUtils.getInstance().requestApi()
                .getAllTopics()
                .subscribeOn(Schedulers.io())        //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())            //请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }

    @Override
    public void getArticleData(Map<String, String> getArticleParams, final DefaultModelListener defaultModelListener) {
        // Calls getArticleData, the same endpoint PreviewIArticlempl uses, and yields a
        // BaseResponse<ArticleContentBean>.
        NetWorkUtils.getInstance().requestApi()
                .getArticleData(getArticleParams)
                .subscribeOn(Schedulers.io())        //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())            //请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Mirrors getArticleData but calls getArticleDataWeb. Both deliver ArticleContentBean, so the
     * listener cannot tell from the type which endpoint answered.
     */
    public void getArticleDataWeb(Map<String, String> getArticleDataWeb, final DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi()
                .getArticleDataWeb(getArticleDataWeb)
                .subscribeOn(Schedulers.io())        //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())            //请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every throwable.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void authorArticlePublish(Map<String, String> publishParams, final DefaultModelListener defaultModelListener) {
        // publishParams goes through unchanged, and the result is typed as
        // BaseResponse<PublishArticleBean>.
        NetWorkUtils.getInstance().requestApi()
                .authorArticlePublish(publishParams)
                .subscribeOn(Schedulers.io())        //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())            //请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PublishArticleBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for any publish failure.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
