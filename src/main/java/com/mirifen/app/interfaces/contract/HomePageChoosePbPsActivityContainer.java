/*
 * Splits the Pseries choice screen into a model that issues three requests, each answering through
 * a DefaultModelListener, a view that shows the results, and a presenter whose handle methods take
 * no arguments. Inputs such as the uid and pbid are therefore exposed by the view's getters.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface HomePageChoosePbPsActivityContainer {
    interface IHomePageChoosePbPsActivityModel {
        void offerCarPseries1(String uid, DefaultModelListener listener);

        void dealerPseries(String pid, String sort, DefaultModelListener listener);

        void salesHomePseries(String pbId, String uid, DefaultModelListener listener);
    }

    interface IHomePageChoosePbPsActivityView<M2> extends IBaseView {
        String getUid();

        String getSmid();

        String getPbid();

        /**
         * Takes no bean, unlike the other two success callbacks in this view.
         */
        void offerCarPseries1Suc();

        void dealerPseriesSuc(M2 bean);

        void salesHomePseriesSuc(M2 bean);

        void showNetWorkFailedStatus(String msg);
    }

    interface IHomePageChoosePbPsActivityPresenter {
        void handleOfferCarPseries1();

        void handleDealerPseries();

        void handleSalesHomePseries();
    }
}
