/*
 * Contract for the shop home page. Most presenter methods take no arguments and read their request
 * inputs (uid, page, page size, smid, type and follow state) from the view's getters, so the view
 * must hold current values before each call. The model has one method per backend request, and
 * each reports through a listener. The view receives the home data as M1 and the list data as M2.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface HomePageContainer {

    interface IHomePageForShopFragmentModel {

        void dealerIndexPage(String uid, DefaultModelListener defaultModelListener);

        void leadAdd(String buid, String about_id, String mobile, DefaultModelListener defaultModelListener);

        void dealerShowIndex(String brokerBuid, DefaultModelListener defaultModelListener);

        void dealerList(String uid, int page, int pageSize, DefaultModelListener defaultModelListener);

        void attentionAttShop(String uid, String smid, DefaultModelListener defaultModelListener);

        void attentionAttSeller(String uid, int type, int is_att, DefaultModelListener defaultModelListener);

    }

    interface IHomePageForShopFragmentView<M1, M2> extends IBaseView {

        void dealerIndexPageSuc(M1 m1);

        void showNetWorkFailedStatus(String msg);

        String getUid();

        int getPageSize();

        void leadAddSuc();

        void dealerListSuc(M2 m2);

        int getPage();

        String getSmid();

        /**
         * Receives the follow state returned by the server.
         */
        void attentionAttShopSuc(int isAtt);

        void attentionAttSellerSuc(int isAtt);

        int getType();

        int getIs_att();
    }

    interface IHomePageForShopFragmentPresenter{
        void handleDealerIndexPage();

        void dealerShowIndex(String uid);

        void handleDealerList();

        void handleAttentionAttShop();

        void leadAdd(String buid, String about_id, String mobile);

        void handleAttentionAttSeller();
    }
}
