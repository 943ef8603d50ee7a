/*
 * Loads the TuiJian list: the model requests a page through a DefaultModelListener, and the view
 * receives an IndexIndexBean, a failure signal without a message, or an empty state.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface IndexChildTuiJianContract {
    interface IIndexChildTuiJianModel {
        void getIndexChildTuiJianData(int page, DefaultModelListener listener);
    }

    interface IIndexChildTuiJianView<M> extends IBaseView {

        void setSuccessDataView(IndexIndexBean m);

        void showNetWorkFailedStatus();

        void setEmptyView();


    }

    interface IIndexChildTuiJianPresenter {
        void getIndexChildTuiJianData(int type);
    }
}
