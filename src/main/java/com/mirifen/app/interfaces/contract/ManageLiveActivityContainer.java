/*
 * Loads live management data: the model's one request takes only a DefaultModelListener, and the
 * view receives a bean of type M1 or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface ManageLiveActivityContainer {
    interface IManageLiveActivityModel {
        void manageLiveParams(DefaultModelListener listener);
    }

    interface IManageLiveActivityView<M1>extends IBaseView{

        void manageLiveParamsSuc(M1 m);
        void showNetWorkFailedStatus(String msg);
    }

    interface IManageLiveActivityPresenter {
        void handleManageLiveParams();

    }

}
