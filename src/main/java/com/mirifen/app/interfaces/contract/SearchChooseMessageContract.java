/*
 * Contract for a news list queried with a string map. getPserNewsList appears on both the
 * presenter and the model, and the model's version adds a DefaultModelListener. The view has
 * error, empty and success states, the success typed by M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface SearchChooseMessageContract {

    interface IChooseMessageView<M> extends IBaseView {

        void setErrorView();

        void setEmptyView();

        void setSuccessDataView(M data);
    }

    interface IChooseMessagePresenter {
        void getPserNewsList(Map<String, String> map);
    }


    interface IChooseMessageModel {
        void getPserNewsList(Map<String, String> map, DefaultModelListener defaultModelListener);
    }
}
