/*
 * Declares presenter, model and view roles for a ticket list requested by an int type and for
 * checking a coupon. The view is not generic; its callbacks take TicketListBean and
 * CouponCheckBean directly.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.CouponCheckBean;
import com.mirifen.app.bean.ticket.TicketListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface TicketListContract {
    interface ITicketListPresenter {
        void getTicketList(int type);

        /**
         * Takes a single string, like the model's checkCoupon.
         */
        void checkCoupon(String id);
    }


    interface ITicketListModel {
        void getTicketList(int type, DefaultModelListener listener);

        void checkCoupon(String code, DefaultModelListener listener);
    }


    interface ITicketListView extends IBaseView {
        void getTicketListSuc(TicketListBean data);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();

        void checkCouponResult(CouponCheckBean result);
    }
}
