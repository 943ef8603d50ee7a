/*
 * Contract for a new-car list plus history. handleNewCarData takes no arguments, while the model's
 * getNewCarData needs an int viewType, which the view exposes through getViewType. getHistory
 * corresponds to getPseriesHistory, whose result reaches the view as a concrete BaoJiaHistoryBean.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.baojia.BaoJiaHistoryBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface NewCarFragmentContainer {

    interface INewCarFragmentView<M> extends IBaseView {

        void getNewCarDataSuccessfully(M data);

        void showNetWorkFailedStatus(String msg);

        int getViewType();

        void setHistorySuccessData(BaoJiaHistoryBean baoJiaHistoryBean);
    }

    interface INewCarFragmentPresenter {
        void handleNewCarData();

        void getHistory();
    }


    interface INewCarFragmentModel {
        void getNewCarData(int viewType, DefaultModelListener defaultModelListener);

        void getPseriesHistory(DefaultModelListener defaultModelListener);
    }
}
