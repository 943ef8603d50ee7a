/*
 * Declares presenter, model and view roles for loading Pseries data. The view exposes the string
 * map of request parameters that the model method takes, and receives the result typed as M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface SelectPseriesSeriesActivityContainer {


    interface ISelectPseriesSeriesActivityPresenter{
        void handlePseries();

    }
    interface ISelectPseriesSeriesActivityModel{
        void getPseries(Map<String, String> map, DefaultModelListener defaultModelListener);
    }
    interface ISelectPseriesSeriesActivityView<M> extends IBaseView {
         void getPseriesSuc(M data);

        Map<String, String> getPseriesParams();
    }
}
