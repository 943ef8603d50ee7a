/*
 * Declares roles for fiexdTimeParams loaded from a parameter map: the view receives bean type M1
 * or an error message, and the model call adds a DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface FiexdTimeActivityContainer {

    interface IFiexdTimeActivityView<M1> extends IBaseView {

        void fiexdTimeParamsSuc(M1 bean);//定时活动


        void showNetWorkFailedStatus(String errorMsg); //网络问题
    }

    interface IFiexdTimeActivityPresenter {

        void handleFiexdTimeParams(Map<String, String> map);

    }

    interface IFiexdTimeActivityModel {

        void fiexdTimeParams(Map<String, String> map, DefaultModelListener listener);

    }
}
