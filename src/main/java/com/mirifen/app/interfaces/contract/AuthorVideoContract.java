/*
 * Declares the model, presenter and view interfaces for an author's video works. The presenter
 * forwards a query map to the model with a listener, and the view receives the data, an empty
 * state or an error.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface AuthorVideoContract {

    interface  IAuthorVideoModel {

        /**
         * The model method is named differently from the presenter's getWorksList, so
         * implementations must match this name.
         */
        void getVideoWorksList(Map<String, String> map, DefaultModelListener listener);
    }

    interface  IAuthorVideoPresenter {

        void getWorksList(Map<String, String> map);

    }

    interface  IAuthorVideoView<M> extends IBaseView {

        void setSuccessDataView(M data);

        void showNetWorkFailedStatus(String errServerInfo);

        void setEmptyView();
    }

}
