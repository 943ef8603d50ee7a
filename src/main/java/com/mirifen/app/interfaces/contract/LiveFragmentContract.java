/*
 * Loads live data: the model takes only a DefaultModelListener, and the view gets a bean of type M
 * on success or separate failure and empty callbacks, neither with a message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface LiveFragmentContract {
    interface ILiveFragmentModel{
        void getLiveData(DefaultModelListener listener);
    }
    interface ILiveFragmentView<M> extends IBaseView{
        void setLiveDataSuccess(M bean);
        void setLiveDataFailure();
        void setLiveDataEmpty();
    }
    interface ILiveFragmentPresenter{
        void handleLiveData();
    }
}
