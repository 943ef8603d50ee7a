/*
 * Declares roles for reading coupon info by model_id, type_id and uid, and for a getCoupon request
 * that sends model_id, type_id, name and phone. The model forms take the same strings plus a
 * DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface DiscountCouponContract {

    interface IDiscountCouponView<M> extends IBaseView {

        void getCouponInfoSuc(M bean);//加载成功

        void setEmptyView(); //数据为空

        void showNetWorkFailedStatus(String msg); //网络连接异常

        /**
         * Takes no argument, unlike getCouponInfoSuc, so no result data reaches the view through
         * it.
         */
        void getCouponSuc();  //创建裸车优惠券成功
    }

    interface IDiscountCouponPresenter {

        void getCouponInfo(String model_id, String type_id, String uid);

        void getCoupon(String model_id, String type_id, String name, String phone);
    }

    interface IDiscountCouponModel {

        void getCouponInfo(String model_id, String type_id, String uid, DefaultModelListener listener);

        void getCoupon(String model_id, String type_id, String name, String phone, DefaultModelListener listener);

    }
}
