/*
 * Contract for previewing an article. The presenter's getArticleData takes a string map, and the
 * model's version adds a DefaultModelListener. The view's success method takes a concrete
 * ArticleContentBean and its failure method takes a message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface PreviewArticleContract {
    interface IPreviewArticlePresenter {
        void getArticleData(Map<String, String> map);
    }

    interface IPreviewArticleModel {
        void getArticleData(Map<String, String> map, DefaultModelListener listener);
    }

    interface IPreviewArticleView<M> extends IBaseView {
        void getArticleDataSuccess(ArticleContentBean articleContentBean);

        void getArticleDataFailure(String msg);
    }
}
