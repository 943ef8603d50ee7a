/*
 * Declares presenter, model and view roles for publishing a long video article: refreshing video
 * auth, loading article data, publishing and listing topics. Presenter methods take no arguments.
 * The view exposes HashMap getters for the auth, article data and publish parameters. Its
 * callbacks for auth and article data results are typed M2 and M3.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.HashMap;
import java.util.Map;

public interface UploadLongVideoActivityContainer {

    interface IUploadLongVideoActivityPresenter{
        void handleRefreshVideoAuth();
        void handleAuthorArticleArticleData();
        void handleAuthorArticlePublish();

        void showTopicList();
    }
    interface IUploadLongVideoActivityModel{
        void refreshVideoAuth(Map<String, String> params, DefaultModelListener defaultModelListener);
        void authorArticleArticleData(Map<String, String> params, DefaultModelListener defaultModelListener);
        /**
         * Takes HashMap rather than Map, the same type the view's getPublishParams returns.
         */
        void authorArticlePublish(HashMap<String, String> params, DefaultModelListener defaultModelListener);

        void showTopicList(DefaultModelListener defaultModelListener);
        void getArticleDataWeb(Map<String, String> params, DefaultModelListener defaultModelListener);

    }
    interface IUploadLongVideoActivityView<M2,M3> extends IBaseView{
        HashMap<String,String> getRefreshVideoAuthParams();

        HashMap<String,String> getAuthorArticleArticleDataParams();
        HashMap<String,String> getPublishParams();

        void refreshVideoAuthParamsSuc(M2 data);

        void authorArticleArticleDataSuc(M3 data);

        void authorArticlePublishSuc();
        /**
         * Topic results are fixed to TopicBean, independent of the M2 and M3 type parameters.
         */
        void showTopicListSuccess(TopicBean data);

    }
}
