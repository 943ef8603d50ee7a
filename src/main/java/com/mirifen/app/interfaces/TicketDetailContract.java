/*
 * Declares the contracts for loading a ticket by coupon id and for using that ticket.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.bean.ticket.TicketUseParamBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface TicketDetailContract {

    interface ITicketDetailModel {
        void getTicketDetail(String couponId, DefaultModelListener listener);

        /**
         * The use parameters travel as one TicketUseParamBean instead of separate values. The
         * presenter's useTicket passes the same bean type, and useTicketSuc reports success
         * without a result.
         */
        void useTicket(TicketUseParamBean param, DefaultModelListener listener);
    }

    interface ITicketDetailView<M> extends IBaseView {
        void getTicketDetailSuc(M m);

        void showNetWorkFailedStatus(String text);

        void setEmptyView();

        void useTicketSuc();
    }

    interface ITicketDetailPresenter {
        void getTicketDetail(String couponId);

        void useTicket(TicketUseParamBean param);
    }
}
