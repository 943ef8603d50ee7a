/*
 * Declares the model, presenter and view contracts for a paged dealer car list with a lead-adding
 * action. The model's dealerShowCarList takes every query value plus a DefaultModelListener. The
 * view's getters expose the same values in the same order, and the view has two success callbacks
 * and one failure callback that takes a message text.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 首页报价
 */
public interface QuotedPriceForHomePageFragmentContainer {

    interface IQuotedPriceForHomePageFragmentModel {
        void dealerShowCarList(String pbid, String psid, int min_price, int max_price, String smid, String sort, String keyword, int page, int pagesize, String uid, DefaultModelListener listener);

        void leadAdd(String hash, String pbid, String shopId, DefaultModelListener listener);
    }

    interface IQuotedPriceForHomePageFragmentPresenter {
        void handDealerShowCarList();

        void leadAdd(String uid, String targetId, String type);
    }

    interface IQuotedPriceForHomePageFragmentView<M> extends IBaseView {
        String getPbid();

        String getPsid();

        int getMin_price();

        int getMax_price();

        String getSmid();

        String getSort();

        String getKeyword();

        int getPage();

        int getPageSize();

        String getUid();

        /**
         * M is the view's own type parameter, so each view implementation chooses the result type
         * it accepts here.
         */
        void dealerShowCarListSuc(M m);

        void leadAddSuc();

        void showNetWorkFailedStatus(String text);
    }
}
