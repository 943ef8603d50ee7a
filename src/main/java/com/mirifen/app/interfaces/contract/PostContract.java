/*
 * Contract for writing a post: image upload, draft saving, article loading and topic listing. Some
 * presenter arguments never reach the model, so only the presenter sees them at both request and
 * callback.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface PostContract {

    interface Presenter {

        /**
         * select is not passed to the model's publishUpload, but it returns in
         * publishSingleImageSuccess together with a file path.
         */
        void publishSingleImage(int select, MultipartBody.Part exist);

        /**
         * update likewise stays out of authorArticlePublish and comes back in
         * saveArticleDraftSuccess. There are two draft-failure callbacks, saveArticleDraftFail and
         * saveArticleDraftFail2.
         */
        void saveArticleDraft(boolean update, Map<String, String> map);

        void getArticleData(Map<String, String> map);

        void showTopicList();
    }

    interface View extends IBaseView {

        void publishSingleImageSuccess(int select, String filePath);

        void publishSingleImageError(String err);

        void saveArticleDraftSuccess(boolean update);

        void saveArticleDraftFail(String msg);

        void saveArticleDraftFail2(String msg);

        void getArticleDataSuccess(ArticleContentBean articleContentBean);

        void getArticleDataFailure(String message);

        void showTopicListSuccess(TopicBean topicBean);
    }

    interface Model {

        void publishUpload(MultipartBody.Part exist, DefaultModelListener listener);

        void authorArticlePublish(Map<String, String> map, DefaultModelListener listener);

        void getArticleData(Map<String, String> map, DefaultModelListener listener);

        void showTopicList(DefaultModelListener defaultModelListener);
    }
}
