/*
 * Declares the contracts for loading series through a string parameter map. The view's
 * getPseriesParams returns the map, the model's getPseries takes it along with a
 * DefaultModelListener, and getPseriesSuc receives the result of type M.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 投稿 选择 车型级别
 */
public interface SelectPseriesSeriesActivityContainer {

    interface ISelectPseriesSeriesActivityModel {
        void getPseries(Map<String, String> params, DefaultModelListener listener);
    }

    interface ISelectPseriesSeriesActivityPresenter {
        void handlePseries();
    }

    interface ISelectPseriesSeriesActivityView<M> extends IBaseView {
        Map<String, String> getPseriesParams();

        void getPseriesSuc(M m);
    }
}
