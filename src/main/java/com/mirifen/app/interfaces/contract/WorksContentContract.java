/*
 * Declares presenter, model and view roles for an author's published articles, drafts and
 * deletion. Every request travels as a string parameter map. The presenter's delete also takes a
 * list position, which the view's authorArticleDelSuccess receives as well.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface WorksContentContract {
    public interface IWorksContentPresenter {
        void getAuthorArticleList(Map<String, String> params);

        void getArticleDraftList(Map<String, String> params);

        void authorArticleDel(int position, Map<String, String> params);
    }

    public interface IWorksContentModel {
        void getAuthorArticleList(Map<String, String> params, DefaultModelListener listener);

        void getArticleDraftList(Map<String, String> params, DefaultModelListener listener);

        /**
         * Has no position argument; only the presenter and view carry it.
         */
        void authorArticleDel(Map<String, String> params, DefaultModelListener listener);
    }

    public interface IWorksContentView<M> extends IBaseView {
        void setSuccessDataView(WorksContentBean data);

        void authorArticleDelSuccess(int position);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();
    }
}
