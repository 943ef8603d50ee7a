/*
 * Contract for a quoted-price car list. The presenter's list method takes no arguments. The values
 * the model needs (uid, page, page size, pbId, psId, sort, price and keyword) are exposed as view
 * getters for the presenter to read.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface QuotedPriceContainer {

    interface IQuotedPriceModel {

        void dealerShowCarList(String uid, int page, int pageSize, String pbId, String psId, String sort, int price, String keyword,DefaultModelListener defaultModelListener);

        void quoteChooseList(String uid, DefaultModelListener defaultModelListener);

        void leadAdd(String buid, String about_id, String mobile, DefaultModelListener defaultModelListener);

    }

    interface IQuotedPriceView<M> extends IBaseView {

        void dealerShowCarListSuc(M m);

        String getUid();

        int getPage();

        int getPageSize();

        void showNetWorkFailedStatus(String msg);

        /**
         * Both list callbacks share the single type parameter M, so a view implementing this
         * contract gets both payloads as that one type.
         */
        void quoteChooseListSuc(M m);

        String getPbid();

        String getPsid();

        String getSort();

        int getPrice();

        String getKeyword();

        void leadAddSuc();

    }

    interface IQuotedPricePresenter{
        void handDealerShowCarList();

        void quoteChooseList();

        void leadAdd(String buid, String about_id, String mobile);
    }
}
