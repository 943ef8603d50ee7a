/*
 * Declares presenter, model and view roles for loading a category list. The model reports through
 * a DefaultModelListener, and the view receives an M payload or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface VideoFragmentContainer {

    interface IVideoFragmentPresenter{
        void HandleGetCateList();

    }
    interface IVideoFragmentModel{
        void getCateList(DefaultModelListener defaultModelListener);
    }

    interface IVideoFragmentView<M> extends IBaseView {

        void getCateListSuc(M data);
        void showNetWorkFailedStatus(String msg);
    }
}
