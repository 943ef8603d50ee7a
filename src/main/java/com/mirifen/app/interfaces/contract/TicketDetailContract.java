/*
 * Declares presenter, model and view roles for showing a ticket and using it. Use requests carry a
 * TicketUseParamBean, and model results come back through a DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.ticket.TicketUseParamBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface TicketDetailContract {
    interface ITicketDetailPresenter {
        void getTicketDetail(String ticketId);

        void useTicket(TicketUseParamBean ticketUseParamBean);
    }


    interface ITicketDetailModel {
        void getTicketDetail(String ticketId, DefaultModelListener listener);

        void useTicket(TicketUseParamBean ticketUseParamBean, DefaultModelListener listener);
        /**
         * Has the same parameters as getTicketDetail; the two differ only in name here.
         */
        void getTicketDetailNew(String ticketId, DefaultModelListener listener);

        /**
         * Has the same parameters as useTicket, a TicketUseParamBean and a listener.
         */
        void useTicketNew(TicketUseParamBean ticketUseParamBean, DefaultModelListener listener);
    }


    interface ITicketDetailView<M> extends IBaseView {

        void getTicketDetailSuc(M data);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();

        void useTicketSuc();
    }
}
