/*
 * Declares presenter, model and view roles for an author's video works: published and draft lists
 * and deletion. It has the same shape as WorksContentContract, with string parameter maps
 * everywhere and a list position on delete.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface WorksVideoContract {
    public interface IWorksVideoPresenter {
        void getAuthorArticleList(Map<String, String> params);

        void getArticleDraftList(Map<String, String> params);

        void authorArticleDel(int position, Map<String, String> params);
    }

    public interface IWorksVideoModel {
        void getAuthorArticleList(Map<String, String> params, DefaultModelListener listener);

        void getArticleDraftList(Map<String, String> params, DefaultModelListener listener);

        /**
         * Takes no position; the presenter and view carry it.
         */
        void authorArticleDel(Map<String, String> params, DefaultModelListener listener);
    }

    public interface IWorksVideoView<M> extends IBaseView {
        /**
         * Fixed to WorksContentBean regardless of the type parameter M.
         */
        void setSuccessDataView(WorksContentBean data);

        void authorArticleDelSuccess(int position);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();
    }
}
