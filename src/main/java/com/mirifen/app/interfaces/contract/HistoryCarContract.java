/*
 * Declares roles for getGetHistory2: the presenter takes a parameter map, the model adds a
 * DefaultModelListener, and the view receives bean type M, an empty state or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface HistoryCarContract {

    interface IHistoryCarView<M> extends IBaseView {

        void setSuccessDataView(M bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IHistoryCarPresenter {

        void getGetHistory2(Map<String, String> map);


    }

    interface IHistoryCarModel {

        void getGetHistory2(Map<String, String> map, DefaultModelListener listener);

    }
}
