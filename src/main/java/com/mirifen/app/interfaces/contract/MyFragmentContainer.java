/*
 * Drives the personal page: the model loads the index data and sets a show mode, each through a
 * DefaultModelListener. The view gets a MineBean, a SetShowModeBean or a failure code for the mode
 * change, and a CouponCheckBean after a coupon check.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.CouponCheckBean;
import com.mirifen.app.bean.live.SetShowModeBean;
import com.mirifen.app.bean.my.MineBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface MyFragmentContainer {
    interface IMyFragmentModel {
        void myIndex(DefaultModelListener listener);
        void setShowMode(String status, DefaultModelListener listener);
    }

    interface IMyFragmentView extends IBaseView {

        void myIndexSuc(MineBean bean);

        void showNetWorkFailedStatus(String msg);
        void setShowModeSuc(SetShowModeBean data);
        void setShowModeFiale(String code);
        /**
         * Has an empty default body, so views that never check coupons need not implement it; the
         * presenter's checkCoupon has no model counterpart here.
         */
        default void checkCouponResult(CouponCheckBean bean) {}
    }

    interface IMyFragmentPresenter {
        void handleMyIndex();

        void setShowMode(String status);

        void checkCoupon(String code);
    }
}
