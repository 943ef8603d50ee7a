/*
 * Loads the index page's category list: the model's one request takes only a DefaultModelListener,
 * and the view gets an IndexCateListBean on success or separate failure and empty callbacks.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.index.IndexCateListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface IndexFragmentContract {
    interface IIndexFragmentModel {
        void indexIndexData (DefaultModelListener listener);
    }

    interface IIndexFragmentView<M>extends IBaseView{

        void setIndexDataSuccess(IndexCateListBean indexCateListBean);
        void setIndexDataFailure();
        void setIndexDataEmpty();
    }

    interface IIndexFragmentPresenter {
        void getIndexData();

    }
}
