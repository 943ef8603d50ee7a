/*
 * Splits the shop home page into model, view and presenter roles. The model covers the dealer
 * index page, a paged dealer list, a show-index lookup, following the shop or a seller, and adding
 * a lead, each reporting through a DefaultModelListener. Most presenter methods take no arguments
 * and rely on the view's getters for uid, smid, paging, type and follow state. dealerShowIndex and
 * leadAdd take their values directly.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface HomePageForShopFragmentContainer {
    interface IHomePageForShopFragmentModel {
        void dealerIndexPage(String smid, DefaultModelListener listener);

        void dealerList(String smid, int page, int pageSize, DefaultModelListener listener);

        void dealerShowIndex(String smid, String uid, DefaultModelListener listener);

        void attentionAttShop(String smid, DefaultModelListener listener);

        void leadAdd(String phone, String smid, String from, DefaultModelListener listener);

        void attentionAttSeller(String objectId, int state, int type, DefaultModelListener listener);
    }

    interface IHomePageForShopFragmentView<M1, M2> extends IBaseView {
        String getUid();

        String getSmid();

        int getPage();

        int getPageSize();

        int getType();

        int getIs_att();

        void dealerIndexPageSuc(M1 bean);

        void dealerListSuc(M2 bean);

        /**
         * Shop and seller follows report through separate callbacks, each passing only the new
         * state as an int.
         */
        void attentionAttShopSuc(int newState);

        /**
         * Signals that the lead was added; no bean is passed.
         */
        void leadAddSuc();

        void attentionAttSellerSuc(int newState);

        void showNetWorkFailedStatus(String msg);
    }

    interface IHomePageForShopFragmentPresenter {
        void dealerShowIndex(String phone, String smid);

        void handleDealerIndexPage();

        void handleDealerList();

        void handleAttentionAttShop();

        void leadAdd(String uid, String phone, String from);

        void handleAttentionAttSeller();

    }
}
