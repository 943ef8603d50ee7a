/*
 * Contract for composing an article: uploading one image as a multipart part, saving a draft and
 * loading content. The presenter and model names differ: publishSingleImage lines up with
 * publishUpload, and saveArticleDraft with authorArticlePublish. The model also declares
 * getArticleDataWeb, which has no presenter twin.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.article.PublishArticleBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface NewArticleContract {
    interface INewArticlePresenter {
        /**
         * publishUpload takes only the part, yet publishSingleImageSuccess receives type again.
         * The presenter is therefore the only side of this contract that sees type at both the
         * request and the callback.
         */
        void publishSingleImage(String  type, MultipartBody.Part part);

        /**
         * actionType is likewise absent from authorArticlePublish and comes back in
         * saveArticleDraftSuccess.
         */
        void saveArticleDraft(int actionType, Map<String, String> map);

        void getArticleData(Map<String, String> map);
    }

    interface INewArticleModel {
        void publishUpload(MultipartBody.Part part, DefaultModelListener defaultModelListener);

        void authorArticlePublish(Map<String, String> map, DefaultModelListener defaultModelListener);

        void getArticleData(Map<String, String> map, DefaultModelListener defaultModelListener);

        void getArticleDataWeb(Map<String, String> map, DefaultModelListener defaultModelListener);
    }

    interface INewArticleView<M> extends IBaseView {

        void publishSingleImageSuccess( String type,PushlishImageBean pushlishImageBean);

        void saveArticleDraftSuccess(int actionType, PublishArticleBean publishArticleBean);

        void saveArticleDraftFail(String msg);

        void getArticleDataSuccess(ArticleContentBean articleContentBean);

        void getArticleDataFailure(String message);

        void publishSingleImageFailure(String message);
    }
}
