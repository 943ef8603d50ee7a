/*
 * Declares the contracts for fetching basic data, with the result of type M delivered to the view.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SplashActivityContainer {

    interface ISplashActivityModel {
        /**
         * otherGetBasicData is overloaded: one form reports through an MVCResponseSubscriber and
         * the other through a DefaultModelListener, so every model implementation must provide
         * both.
         */
        void otherGetBasicData(MVCResponseSubscriber responseSubscriber);

        void otherGetBasicData(DefaultModelListener listener);
    }

    interface ISplashActivityPresenter {
        void handleOtherGetBasicData();
    }

    interface ISplashActivityView<M> extends IBaseView {
        void otherGetBasicDataSuc(M m);
    }
}
