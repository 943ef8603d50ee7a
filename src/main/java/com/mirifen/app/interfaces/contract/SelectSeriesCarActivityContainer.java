/*
 * Declares presenter, model and view roles for loading Pseries data by pbid and type, with results
 * or a failure message going to the view.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SelectSeriesCarActivityContainer {


    interface ISelectSeriesCarActivityPresenter{
        void handleGetPseries();

    }
    interface ISelectSeriesCarActivityModel{
        /**
         * pbid and type travel as plain strings, matching the two string getters on the view.
         */
        void getPseries(String pbid,String type, DefaultModelListener defaultModelListener);
    }
    interface ISelectSeriesCarActivityView<M> extends IBaseView {
        String getPbid();

        String getType();

         void getPseriesSuc(M data);
        void showNetWorkFailedStatus(String msg);

    }
}
