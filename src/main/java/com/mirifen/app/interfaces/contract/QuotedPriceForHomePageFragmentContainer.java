/*
 * Contract for a dealer car list with lead submission. handDealerShowCarList takes no arguments,
 * so every filter for the model's dealerShowCarList is exposed by the view's getters, including
 * the int page, pageSize and price bounds. leadAdd passes its three id strings directly, and
 * leadAddSuc carries no data.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface QuotedPriceForHomePageFragmentContainer {

    interface IQuotedPriceForHomePageFragmentView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void leadAddSuc();

        void dealerShowCarListSuc(M data);

        int getPage();

        int getPageSize();

        String getUid();

        String getPbid();

        String getPsid();

        String getSort();

        String getKeyword();

        String getSmid();

        int getMin_price();

        int getMax_price();
    }

    interface IQuotedPriceForHomePageFragmentPresenter {

        void leadAdd(String uid, String pbid, String psid);

        void handDealerShowCarList();
    }


    interface IQuotedPriceForHomePageFragmentModel {

        void leadAdd(String uid, String psId, String psid, DefaultModelListener defaultModelListener);

        /**
         * The order differs from the order of the view's getters: uid, psId, page, pageSize, smid,
         * sort, pbid, min_price, max_price, keyword, then the listener.
         */
        void dealerShowCarList(String uid, String psId,
                               int page, int pageSize,
                               String smid, String sort, String pbid,
                               int min_price, int max_price,
                               String keyword, DefaultModelListener defaultModelListener);
    }

}
