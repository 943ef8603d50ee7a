/*
 * Contract for a flow with two requests over string maps. handleOpenLive pairs with the model's
 * openLive, and handleOpenSumitLive with sumit, each model call adding a DefaultModelListener. The
 * view's two success methods are typed separately by M and M2.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 直播联盟 openLive 接口
 */

public interface OpenLiveContainer {

    interface IOpenLiveView<M, M2> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void openLiveSuc(M data);

        void sumitLiveSuc(M2 data);
    }

    interface IOpenLivePresenter {

        void handleOpenLive(Map<String, String> map);

        void handleOpenSumitLive(Map<String, String> map);
    }


    interface IOpenLiveModel {

        void openLive(Map<String, String > map, DefaultModelListener defaultModelListener);

        void sumit(Map<String, String > map, DefaultModelListener defaultModelListener);
    }

}
