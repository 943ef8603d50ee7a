/*
 * Loads live tab data: the presenter takes a string parameter map from its caller, the model takes
 * the same map with a DefaultModelListener, and the view receives a bean of type M1 or a failure
 * message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface LiveTabActivityContainer {

    interface ILiveTabActivityModel {
        void liveTabParams(Map<String, String> params, DefaultModelListener listener);
    }

    interface ILiveTabActivityView<M1>extends IBaseView{
        void liveTabParamsSuc(M1 m);
        void showNetWorkFailedStatus(String msg);
    }

    interface ILiveTabActivityPresenter {
        void handleLiveTabParams(Map<String, String> params);

    }

}
