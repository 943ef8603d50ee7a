/*
 * Declares roles for loading vehicle model data for a private order. The presenter's no-argument
 * handleLeadGetPrivateModes depends on the view's getUid and getPsid, which match the model's
 * leadGetPrivateModes parameters. The result returns to the view as M1, or as an error string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 询价下单流程--leadActivity选择车型--presenter view model 定义
 *
 */
public interface AskPricePrivateOrderChooseModelContainer {

    /**
     * Takes nothing, because uid and psid come from the view's getters.
     */
    interface IAskPricePrivateOrderChooseModelPresenter {
        /**
         * 自建订单，获取车型数据
         */
        void handleLeadGetPrivateModes();

    }

    interface IAskPricePrivateOrderChooseModelModel {

        /**
         * 自建订单，获取车型数据
         */
        void leadGetPrivateModes(String uid,String psid,
                                 DefaultModelListener defaultModelListener);

    }

    interface IAskPricePrivateOrderChooseModelView<M1> extends IBaseView {

        /**
         * 自建订单，获取车型数据成功
         */
        void leadGetPrivateModesSuc(M1 priceModes);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * Supplies the first leadGetPrivateModes argument, and getPsid below supplies the second.
         */
        String getUid();

        String getPsid();

    }
}
