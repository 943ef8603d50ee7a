/*
 * Contract for loading brand data without parameters. getBrandData on the presenter pairs with a
 * model call that takes only a DefaultModelListener. The view gets data typed by M, or a failure
 * message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SelectBrandContract {

    interface ISelectBrandView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void setSuccessDataView(M data);

    }

    interface ISelectBrandPresenter {

        void getBrandData();
    }


    interface ISelectBrandModel {

        void getBrandData(DefaultModelListener defaultModelListener);
    }

}
