/*
 * Contract for loading publish parameters. The argument-free handlePriceReduceNewPublisParams
 * pairs with a model call that takes only a DefaultModelListener. The view takes the result typed
 * by M1, or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface NewCarPublishActivityContainer {

    interface INewCarPublishActivityView<M1> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void priceReduceNewPublisParamsSuc(M1 data);

    }

    interface INewCarPublishActivityPresenter {

        void handlePriceReduceNewPublisParams();
    }


    interface INewCarPublishActivityModel {

        void priceReduceNewPublisParams(DefaultModelListener defaultModelListener);
    }

}
