/*
 * Declares roles for loading brand data when building a private order. The presenter's
 * handleLeadGetPriceBrand takes no arguments while the model needs a uid, and the view's getUid
 * supplies it. So the presenter reads the uid from the view, then hands it to the model with a
 * listener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 询价下单流程--leadActivity选择品牌--presenter view model 定义
 *
 */
public interface AskPricePrivateOrderChooseBrandContainer {

    /**
     * Takes nothing, because its input comes from the view's getUid.
     */
    interface IAskPricePrivateOrderChooseBrandPresenter {
        /**
         * 自建订单，获取品牌数据
         */
        void handleLeadGetPriceBrand();

    }

    interface IAskPricePrivateOrderChooseBrandModel {

        /**
         * 自建订单，获取品牌数据
         */
        void leadGetPriceBrand( String uid,
                                DefaultModelListener defaultModelListener);

    }

    interface IAskPricePrivateOrderChooseBrandView<M1> extends IBaseView {

        /**
         * 自建订单，获取品牌数据成功
         */
        void leadGetPriceBrandSuc(M1 priceBrand);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * Source of the uid passed to leadGetPriceBrand.
         */
        String getUid();

    }
}
