/*
 * Sends article content and images to the server and loads the topic list, reporting each result
 * to the supplied DefaultModelListener. Publishing forwards a caller-built parameter map,
 * uploading sends one multipart file part and expects BaseResponse<PushlishImageBean>, and the
 * topic request needs no parameters. All three subscribe on the io scheduler, observe on the
 * Android main thread and build their ResponseSubscriber with true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ArticleInfoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
* Description: 发送文章实现
***************************************
*/
public class ArticleInfoModelImpl implements ArticleInfoContract.IArticleInfoModel {
    @Override
    public void authorArticlePublish(Map<String, String> maps, final DefaultModelListener callback) {
        // The response is an untyped BaseResponse, so the listener receives no article-specific
        // bean from this call.
        NetWorkUtils.getInstance().requestApi().authorArticlePublish(maps)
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
    public void publishUpload(MultipartBody.Part file, final DefaultModelListener callback) {
        // The part is sent as given; its name, file name and media type come entirely from whoever
        // built it.
        NetWorkUtils.getInstance().requestApi().publishUpload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<PushlishImageBean>, DefaultModelListener>(callback, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void showTopicList(final DefaultModelListener callback) {
        // No onInterceptShowError override is supplied for this request, so it uses
        // ResponseSubscriber's own default for that hook.
        NetWorkUtils.getInstance().requestApi().getAllTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback, true));
    }
}
