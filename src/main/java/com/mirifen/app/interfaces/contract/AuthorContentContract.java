/*
 * Declares the model, presenter and view interfaces for loading an author's works list. The
 * presenter passes a query map to the model along with a listener, and the outcome reaches the
 * view as data, an empty state or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.author.AuthorListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface AuthorContentContract {

    interface  IAuthorContentModel {

        void getWorksList(Map<String, String> map, DefaultModelListener listener);
    }

    interface  IAuthorContentPresenter {

        void getWorksList(Map<String, String> map);

    }

    interface  IAuthorContentView<M> extends IBaseView {

        /**
         * Takes the concrete list bean directly, so the view's type parameter M plays no part
         * here.
         */
        void setSuccessDataView(AuthorListBean data);

        void showNetWorkFailedStatus(String errServerInfo);

        void setEmptyView();
    }

}
