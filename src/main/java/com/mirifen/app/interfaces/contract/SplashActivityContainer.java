/*
 * Declares presenter, model and view roles for loading basic data at start-up. The model offers
 * the same request in two overloads.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SplashActivityContainer {


    interface ISplashActivityPresenter{
        void handleOtherGetBasicData();

    }
    interface ISplashActivityModel{
        void otherGetBasicData(DefaultModelListener defaultModelListener);

        /**
         * Overload that reports through an MVCResponseSubscriber instead of a
         * DefaultModelListener.
         */
        void otherGetBasicData(MVCResponseSubscriber mvcResponseSubscriber);
    }
    interface ISplashActivityView<M> extends IBaseView {

         void otherGetBasicDataSuc(M data);
    }
}
