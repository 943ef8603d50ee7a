/*
 * Loads live check city data: the model takes a string parameter map and a DefaultModelListener,
 * the view exposes that map through getLiveCheckCityParams and receives a result of type M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface LiveCheckCityActivityContainer {
    interface ILiveCheckCityActivityModel{
        void  getLiveCheckCityData(Map<String, String> params, DefaultModelListener listener);
    }

    interface ILiveCheckCityActivityView<M>extends IBaseView{
        void  getLiveCheckCityDataSuc(M m);
        Map<String, String> getLiveCheckCityParams();
    }
    interface ILiveCheckCityActivityPresenter{
        void handleGetLiveCheckCityData();
    }
}
