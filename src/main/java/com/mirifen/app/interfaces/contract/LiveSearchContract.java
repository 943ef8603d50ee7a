/*
 * Covers live search, split into all, live and author results. One model serves the three
 * presenters; the live and author searches take a page plus keyword, while the all search takes
 * only a keyword. Each of the three views gets its own typed success callback, a failure message
 * and an empty state.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface LiveSearchContract {
    interface ILiveSearchAllPresenter {
        void getLiveSearchResultAll(String keyword);
    }

    interface ILiveSearchLivePresenter {
        void getLiveSearchResultLive(int page, String keyword);
    }

    interface ILiveSearchAuthorPresenter {
        void getLiveSearchResultAuthor(int page, String keyword);
    }


    interface ILiveSearchModel {
        void getLiveSearchResultLive(int page, String key, DefaultModelListener listener);

        void getLiveSearchResultAuthor(int page, String key, DefaultModelListener listener);

        /**
         * Unpaged: the all search sends no page number.
         */
        void getLiveSearchResultAll(String key, DefaultModelListener listener);
    }

    interface ILiveSearchLiveView<M> extends IBaseView {
        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

        void getLiveSearchResultLiveSuc(M m);
    }

    interface ILiveSearchAuthorView<M> extends IBaseView {
        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

        void getLiveSearchResultAuthorSuc(M m);
    }

    interface ILiveSearchAllView<M> extends IBaseView {
        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

        void getLiveSearchResultAllSuc(M m);
    }
}
