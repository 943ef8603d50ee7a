/*
 * Contract for loading brand data without parameters. The getBrandData of
 * INearbyDistributorSelectPrandPresenter pairs with a model call that takes only a
 * DefaultModelListener. The view gets data typed by M, or a message string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface NearbyDistributorSelectBrandContract {

    interface INearbyDistributorSelectPrandPresenter{
        void getBrandData();
    }

    interface INearbyDistributorSelectPrandModel{
        void getBrandData(DefaultModelListener defaultModelListener);
    }

    interface INearbyDistributorSelectPrandView<M> extends IBaseView {
        void showNetWorkFailedStatus(String msg);
        void setSuccessDataView(M data);
    }

}
