/*
 * Declares the contracts for loading the series of a brand, filtered by a type string.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SelectSeriesCarActivityContainer {
    interface ISelectSeriesCarActivityModel {
        void getPseries(String pbid, String ptype, DefaultModelListener listener);
    }

    interface ISelectSeriesCarActivityPresenter {
        void handleGetPseries();
    }

    interface ISelectSeriesCarActivityView<M> extends IBaseView {
        /**
         * getPbid and getType correspond by name to the pbid and ptype strings that the model's
         * getPseries takes, and showNetWorkFailedStatus covers the failure case with a text.
         */
        String getPbid();

        String getType();

        void getPseriesSuc(M m);

        void showNetWorkFailedStatus(String text);
    }
}
