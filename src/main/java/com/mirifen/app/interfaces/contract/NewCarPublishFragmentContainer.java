/*
 * Contract for a paged publish list. The presenter call takes no arguments, so the month, day and
 * page that the model's priceReduceNewPublis needs are exposed by the view's getMonth, getDay and
 * getPage. Results arrive typed by M2.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface NewCarPublishFragmentContainer {

    interface INewCarPublishFragmentView<M2> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void priceReduceNewPublisSuc(M2 data);

        String getMonth();

        String getDay();

        int getPage();
    }

    interface INewCarPublishFragmentPresenter {

        void handlePriceReduceNewPublis();
    }


    interface INewCarPublishFragmentModel {

        void priceReduceNewPublis(String month, String day, int page, DefaultModelListener defaultModelListener);
    }
}
