/*
 * Declares roles for loading vehicle model data for a public order. Unlike the private-order
 * contracts, the model call needs only a psid and no uid. The presenter's no-argument method draws
 * that psid from the view's getPsid, and the outcome returns as M1 or as an error string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 询价下单流程--leadActivity车辆车型--presenter view model 定义
 *
 */
public interface AskPricePublicOrderChooseModelContainer {

    /**
     * Takes nothing, because the psid comes from the view.
     */
    interface IAskPricePublicOrderChooseModelPresenter {
        /**
         * 公建订单，获取车型数据
         */
        void handleLeadGetModelsInPseriesModes();

    }

    interface IAskPricePublicOrderChooseModelModel {

        /**
         * 公建订单，获取车型数据
         */
        void leadGetModelsInPseries( String psid,
                                     DefaultModelListener defaultModelListener);

    }

    interface IAskPricePublicOrderChooseModelView<M1> extends IBaseView {

        /**
         * 公建订单，获取车型数据成功
         */
        void leadGetModelsInPseriesSuc(M1 publicModes);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * The only input to leadGetModelsInPseries.
         */
        String getPsid();

    }
}
