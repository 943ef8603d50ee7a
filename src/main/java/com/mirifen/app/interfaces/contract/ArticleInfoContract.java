/*
 * Declares roles for uploading a single image, saving an article draft and loading the topic list.
 * The presenter's saveArticleDraft takes an isUpdate flag, but the model's authorArticlePublish
 * takes only the map. Since the view's success callback gets isUpdate back, the flag has to be
 * held on the presenter side while the request runs.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface ArticleInfoContract {

    interface IArticleInfoPresenter {

        //上传单张图片
        void publishSingleImage(MultipartBody.Part file);
        //文章保存
        void saveArticleDraft(boolean isUpdate,Map<String,String> data);
        //获取话题列表
        void showTopicList();

    }

    interface IArticleInfoModel {

        /**
         * Takes the same multipart part the presenter received, and the outcome arrives through
         * the listener rather than as a return value.
         */
        void publishUpload(MultipartBody.Part file, DefaultModelListener defaultModelListener);

        void authorArticlePublish( Map<String, String> map,
                             DefaultModelListener defaultModelListener);
        void showTopicList(DefaultModelListener defaultModelListener);

    }

    interface IArticleInfoView<M> extends IBaseView {

        //上传文件成功
        void publishSingleImageSuccess(PushlishImageBean markertBean);
        /**
         * Upload failures come back as a plain message, separate from the PushlishImageBean
         * success path.
         */
        void publishSingleImageFailure(String msg);

        void showTopicListSuccess(TopicBean markertBean);
        //保存文章成功
        void saveArticleDraftSuccess(boolean isUpdate);
        /**
         * Save failures carry an error string, while success carries only the isUpdate flag.
         */
        void saveArticleDraftFailure(String error);



    }


}
