/*
 * Groups the model, presenter and view contracts for a series screening request: the presenter
 * reads pbid and both broker ids from the view and returns the model's result through
 * screeningPseriesSuc or showNetWorkFailedStatus.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface QuotedPricePbPsActivityContainer {
    interface IQuotedPricePbPsActivityModel {
        void screeningPseries(String pBid, String brokerBuid, String brokerCuid, DefaultModelListener modelListener);

    }

    interface IQuotedPricePbPsActivityPresenter {
        void handleScreeningPseries();

    }

    interface IQuotedPricePbPsActivityView<M2> extends IBaseView {

        String getPbid();

        void screeningPseriesSuc(M2 data);

        void showNetWorkFailedStatus(String msg);

        String getBrokerBuid();

        String getBrokerCuid();

    }
}
