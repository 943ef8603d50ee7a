/*
 * Contract for a shop search by keyword and cityid. The presenter passes both strings, and the
 * model adds a DefaultModelListener. The view offers error, empty and success states, the last
 * typed by M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SearchCarShopContract {

    interface ISearchResultView<M> extends IBaseView {

        void setErrorView();

        void setEmptyView();

        void setSuccessDataView(M data);
    }

    interface ISearchResultPresenter {
        void getSearchResult(String keyword, String cityid);
    }


    interface ISearchResultModel {
        void getSearchResult(String keyword, String cityid, DefaultModelListener defaultModelListener);
    }
}
