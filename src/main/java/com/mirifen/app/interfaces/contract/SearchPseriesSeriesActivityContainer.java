/*
 * Contract for a series search. handleSearchPseries takes no arguments, so the parameter map that
 * the model's searchPseries needs is exposed by the view's getSearchPseriesParams. Results arrive
 * typed by M, and the view declares no failure callback.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface SearchPseriesSeriesActivityContainer {

    interface ISearchPseriesSeriesActivityView<M> extends IBaseView {

        void searchPseriesSuc(M data);

        Map<String, String> getSearchPseriesParams();
    }

    interface ISearchPseriesSeriesActivityPresenter {

        void handleSearchPseries();
    }


    interface ISearchPseriesSeriesActivityModel {

        void searchPseries(Map<String, String> mapParams, DefaultModelListener defaultModelListener);
    }
}
