/*
 * Splits the personal home page into a model that loads the index page, a paged list and follow
 * changes, each reporting through a DefaultModelListener, and a view and presenter. The
 * presenter's handle methods take no arguments and pair with the view's getters for smid, page,
 * page size, type and follow state, while results return through the view's Suc callbacks.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface HomePageForPersonalFragmentContainer {
    interface IHomePageForPersonalFragmentModel {
        void salesHomeIndexPage(String smid, DefaultModelListener listener);

        void salesHomeList(String smid, int page, int pageSize, DefaultModelListener listener);

        void attentionAttSeller(String objectId, int state, int type, DefaultModelListener listener);
    }

    interface IHomePageForPersonalFragmentView<M1, M2> extends IBaseView {
        String getSmid();

        int getPage();

        int getPageSize();

        int getType();

        int getIs_att();

        void salesHomeIndexPageSuc(M1 bean);

        void salesHomeListSuc(M2 bean);

        /**
         * Receives the resulting follow state as a bare int rather than a bean.
         */
        void attentionAttSellerSuc(int newState);

        void showNetWorkFailedStatus(String msg);
    }

    interface IHomePageForPersonalFragmentPresenter {
        void handleSalesHomeIndexPage();

        void handleSalesHomeList();

        void handleAttentionAttSeller();
    }
}
