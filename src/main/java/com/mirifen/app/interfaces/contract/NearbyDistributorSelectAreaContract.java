/*
 * Contract for loading area data with no parameters. The presenter's getAreaData pairs with a
 * model call that takes only a DefaultModelListener. The view's success method takes M and its
 * failure method takes a message string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface NearbyDistributorSelectAreaContract {

    interface INearbyDistributorSelectAreaPresenter{
        void getAreaData();
    }

    interface INearbyDistributorSelectAreaModel{
        void getAreaData(DefaultModelListener defaultModelListener);
    }

    interface INearbyDistributorSelectAreaView<M> extends IBaseView {
        void showNetWorkFailedStatus(String msg);
        void setSuccessDataView(M data);
    }

}
