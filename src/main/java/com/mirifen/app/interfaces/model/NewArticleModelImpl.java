/*
 * Backs an article editor with four requests: publish an article, upload one file part, and load
 * article content from two endpoints. Each method takes the caller's input, calls the shared API,
 * subscribes on the IO scheduler, observes on the Android main thread, applies the listener's
 * transformer and subscribes with a ResponseSubscriber wrapping that listener. The methods share
 * no state, and nothing here orders an upload before a publish; each call starts its own
 * independent request.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.article.PublishArticleBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NewArticleContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewArticleModelImpl implements NewArticleContract.INewArticleModel {


    @Override
    public void authorArticlePublish(Map<String, String> map, DefaultModelListener listener) {
        // The map is sent as given, so every field the publish needs must already be in it.
        NetWorkUtils.getInstance().requestApi().authorArticlePublish(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PublishArticleBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void publishUpload(MultipartBody.Part file, DefaultModelListener listener) {
        // Sends a single multipart part exactly as the caller built it; this method sets neither
        // its part name nor its media type.
        NetWorkUtils.getInstance().requestApi().publishUpload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PushlishImageBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {

                        return true;
                    }
                });
    }

    @Override
    public void getArticleData(Map<String, String> map, DefaultModelListener listener) {
        // Content comes back as ArticleContentBean through the listener's subscriber; the map is
        // forwarded unchanged.
        NetWorkUtils.getInstance().requestApi().getArticleData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {

                        return true;
                    }
                });
    }

    /**
     * Same response type as getArticleData; only the API endpoint called differs.
     */
    @Override
    public void getArticleDataWeb(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().getArticleDataWeb(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ArticleContentBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {

                        return true;
                    }
                });
    }
}
