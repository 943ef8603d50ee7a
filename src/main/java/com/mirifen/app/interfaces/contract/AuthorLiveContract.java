/*
 * Declares the model, presenter and view interfaces for loading an author's live works list. The
 * presenter forwards a query map to the model with a listener, and the view receives the data, an
 * empty state or an error.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface AuthorLiveContract {

    interface  IAuthorLiveModel {

        void getWorksList(Map<String, String> map, DefaultModelListener listener);
    }

    interface  IAuthorLivePresenter {

        void getWorksList(Map<String, String> map);

    }

    interface  IAuthorLiveView<M> extends IBaseView {

        /**
         * M is bound by the presenter, which fixes it to the live list bean.
         */
        void setSuccessDataView(M data);

        void showNetWorkFailedStatus(String errServerInfo);

        void setEmptyView();
    }

}
