/*
 * Declares roles for getGetHistory1: the presenter takes a parameter map, the model takes the same
 * map plus a DefaultModelListener, and the view receives a HistoryContentBean, an empty state or a
 * failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.history.HistoryContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface HistoryContentContract {

    interface IHistoryContentView<M> extends IBaseView {

        void setSuccessDataView(HistoryContentBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IHistoryContentPresenter {

        void getGetHistory1(Map<String, String> map);


    }

    interface IHistoryContentModel {

        void getGetHistory1(Map<String, String> map, DefaultModelListener listener);

    }
}
