/*
 * Contract for a ranking list queried with a string map. getTopSales exists on both the presenter
 * and the model, and the model's version adds a DefaultModelListener. The view handles data typed
 * by M, an empty state and a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface SaleRankingContract {

    interface ISaleRankingView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void setSuccessDataView(M data);

        void setEmptyView();
    }

    interface ISaleRankingPresenter {
        void getTopSales(Map<String, String> map);
    }


    interface ISaleRankingModel {
        void getTopSales(Map<String, String> map, DefaultModelListener defaultModelListener);
    }
}
