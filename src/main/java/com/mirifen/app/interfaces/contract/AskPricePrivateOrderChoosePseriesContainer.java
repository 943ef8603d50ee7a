/*
 * Declares roles for loading series data for a private order. The presenter's no-argument
 * handleLeadGetPrivatePseries relies on the view's getUid and getPbid, which line up with the two
 * string parameters of the model's leadGetPrivatePseries. The outcome returns as M1 or as an error
 * string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 询价下单流程--leadActivity选择车系--presenter view model 定义
 *
 */
public interface AskPricePrivateOrderChoosePseriesContainer {

    /**
     * Takes nothing, because uid and pbid are read from the view.
     */
    interface IAskPricePrivateOrderChoosePseriesPresenter {
        /**
         * 自建订单，获取车系数据
         */
        void handleLeadGetPrivatePseries();

    }

    interface IAskPricePrivateOrderChoosePseriesModel {

        /**
         * 自建订单，获取车系数据
         */
        void leadGetPrivatePseries( String uid, String pbid,
                                   DefaultModelListener defaultModelListener);

    }

    interface IAskPricePrivateOrderChoosePseriesView<M1> extends IBaseView {

        /**
         * 自建订单，获取车系数据成功
         */
        void leadGetPrivatePseriesSuc(M1 priceSeries);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * Supplies the uid argument, and getPbid supplies the pbid argument.
         */
        String getUid();

        String getPbid();
    }
}
