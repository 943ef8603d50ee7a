/*
 * Declares the contracts for a paged ticket list. Both the presenter and the model take the page
 * number directly, and the view has a result callback, a failure callback that takes text, and an
 * empty-view setter.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface TicketListContract {

    interface ITicketListModel {
        void getTicketList(int page, DefaultModelListener listener);
    }

    interface ITicketListView<M> extends IBaseView {
        void getTicketListSuc(M m);

        void showNetWorkFailedStatus(String text);

        void setEmptyView();
    }

    interface ITicketListPresenter {
        void getTicketList(int page);
    }
}
