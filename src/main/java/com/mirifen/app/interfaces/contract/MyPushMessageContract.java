/*
 * Groups the view, presenter and model interfaces for push messages. Each presenter request takes
 * a string map and has a model twin that adds a DefaultModelListener. The view's two success
 * methods are typed separately by M1 and M2.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface MyPushMessageContract {

    interface IMyPushMessageView<M1, M2> extends IBaseView {
        void setSuccessDataView(M1 bean);

        void setSuccessDataView2(M2 bean);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();
    }

    interface IMyPushMessagePresenter {
        void getMyPushMessage(Map<String, String> map);

        void getMyPushNotify(Map<String, String> map);
    }


    interface IMyPushMessageModel {
        void getMyPushMessage(Map<String, String> map, DefaultModelListener defaultModelListener);

        void getMyPushNotify(Map<String, String> map, DefaultModelListener defaultModelListener);
    }
}
