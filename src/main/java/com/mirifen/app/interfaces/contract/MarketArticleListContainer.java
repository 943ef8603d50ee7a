/*
 * Loads a paged market article list: the presenter takes the page from its caller, the model
 * requests it through a DefaultModelListener, and the view gets a result of type M or a failure
 * message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface MarketArticleListContainer {
    interface IMarketArticleListModel {
        void getMarketArticle(int page, DefaultModelListener listener);
    }

    interface IMarketArticleListView<M> extends IBaseView{

        void getMarketArticleSuccessfully(M m);
        void showNetWorkFailedStatus(String msg);
    }

    interface IMarketArticleListPresenter {
        void handleGetMarketArticle(int page);

    }

}
