/*
 * Declares the contracts for loading the video category list. The model takes only a
 * DefaultModelListener, and the view has a success callback and a failure callback that takes
 * text.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface VideoFragmentContainer {
    interface IVideoFragmentModel {
        void getCateList(DefaultModelListener listener);
    }

    interface IVideoFragmentPresenter {
        void HandleGetCateList();
    }

    interface IVideoFragmentView<M> extends IBaseView {
        void getCateListSuc(M m);

        void showNetWorkFailedStatus(String txt);
    }
}
