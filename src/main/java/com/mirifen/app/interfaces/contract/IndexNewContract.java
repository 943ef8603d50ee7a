/*
 * Loads a paged index list: the model requests one page through a DefaultModelListener, and the
 * view gets an IndexIndexNewBean, a failure signal with no message, or an empty state.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface IndexNewContract {
    interface IIndexNewModel {
        void getIndexNewData(int page, DefaultModelListener listener);
    }

    interface IIndexNewView<M> extends IBaseView{

        void setSuccessDataView(IndexIndexNewBean m);
        void showNetWorkFailedStatus();

        void setEmptyView();

    }

    interface IIndexNewPresenter {
        void getIndexNewData(int type);
    }
}
