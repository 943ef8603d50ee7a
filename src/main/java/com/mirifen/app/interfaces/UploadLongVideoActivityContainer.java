/*
 * Declares the contracts for publishing a long video: refreshing video auth, loading article data,
 * and publishing the article. Each step's string parameter map comes from a view getter, and its
 * result comes back through a matching success callback.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.HashMap;
import java.util.Map;

/**
 * 投稿 长视频
 */
public interface UploadLongVideoActivityContainer {

    interface IUploadLongVideoActivityModel {
        void refreshVideoAuth(Map<String, String> map, DefaultModelListener listener);

        void authorArticleArticleData(Map<String, String> map, DefaultModelListener listener);

        /**
         * authorArticlePublish takes a HashMap while the other two model methods take a Map. All
         * three view getters return HashMap, so each one fits its model method.
         */
        void authorArticlePublish(HashMap<String, String> map, DefaultModelListener listener);
    }

    interface IUploadLongVideoActivityPresenter {
        void handleRefreshVideoAuth();

        void handleAuthorArticleArticleData();

        void handleAuthorArticlePublish();
    }

    interface IUploadLongVideoActivityView<M2, M3> extends IBaseView {
        HashMap<String, String> getRefreshVideoAuthParams();

        HashMap<String, String> getAuthorArticleArticleDataParams();

        HashMap<String, String> getPublishParams();

        void refreshVideoAuthParamsSuc(M2 m2);

        void authorArticleArticleDataSuc(M3 m3);

        void authorArticlePublishSuc();
    }
}
