/*
 * Declares roles for loading an article list from a parameter map. The model reports through a
 * DefaultModelListener, and the view receives a MarketArticleBean, an empty signal, or an error
 * string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseArticleContract {

    interface IChooseArticlePresenter {

        void getArticleList(Map<String,String> map);

    }

    interface IChooseArticleModel {

        void getArticleList( Map<String,String> map,
                             DefaultModelListener defaultModelListener);

    }

    interface IChooseArticleView<M> extends IBaseView {

        /**
         * Fixed to MarketArticleBean rather than the generic M.
         */
        void setSuccessDataView(MarketArticleBean marketArticleBean);
        /**
         * 处理为空
         */
        void setEmptyView();

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);
    }


}
