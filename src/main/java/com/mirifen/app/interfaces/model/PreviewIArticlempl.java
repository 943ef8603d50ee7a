/*
 * Loads article content through the getArticleData endpoint, the same request
 * PostModel.getArticleData makes, and the result is typed as BaseResponse<ArticleContentBean>.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.PreviewArticleContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreviewIArticlempl implements PreviewArticleContract.IPreviewArticleModel {
    @Override
    public void getArticleData(Map<String, String> getArticleParams, final DefaultModelListener defaultModelListener) {
        // The caller's map is forwarded unchanged. The listener's transformer is composed after
        // observeOn, so its operators see items on the main thread.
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
}
