/*
 * Declares the contracts for a series search whose parameters travel as a string map. The view's
 * getSearchPseriesParams returns the map, the model takes a map and a DefaultModelListener, and
 * searchPseriesSuc receives a result of type M.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface SearchPseriesSeriesActivityContainer {

    interface ISearchPseriesSeriesActivityModel {
        void searchPseries(Map<String, String> params, DefaultModelListener listener);
    }

    interface ISearchPseriesSeriesActivityPresenter {
        void handleSearchPseries();
    }

    interface ISearchPseriesSeriesActivityView<M> extends IBaseView {
        Map<String, String> getSearchPseriesParams();

        void searchPseriesSuc(M m);
    }
}
