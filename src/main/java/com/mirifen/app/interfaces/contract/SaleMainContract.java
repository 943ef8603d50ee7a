/*
 * Contract for loading ranking parameters with no input. The presenter's getTopSalesParams pairs
 * with a model call that takes only a DefaultModelListener. The view has a success state typed by
 * M, plus empty and failure states.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SaleMainContract {

    interface ISaleRankingView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void setSuccessDataView(M data);

        void setEmptyView();
    }

    interface ISaleRankingPresenter {
        void getTopSalesParams();
    }


    interface ISaleRankingModel {
        void getTopSalesParams(DefaultModelListener defaultModelListener);
    }
}
