/*
 * Loads a paged live management list: the view supplies the page through getPage, the model
 * requests it with a DefaultModelListener, and the view gets a bean of type M2 or a failure
 * message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface ManageLiveFragmentContainer {
    interface IManageLiveFragmentModel {
        void manageLive(int page, DefaultModelListener listener);
    }

    interface IManageLiveFragmentView<M2>extends IBaseView{

        int getPage();
        void manageLiveSuc(M2 m);
        void showNetWorkFailedStatus(String msg);
    }

    interface IManageLiveFragmentPresenter {
        void handleManageLive();

    }

}
