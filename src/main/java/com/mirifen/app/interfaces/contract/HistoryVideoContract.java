/*
 * Declares roles for getGetHistory1 with the same method names and HistoryContentBean type as
 * HistoryContentContract, but in separate interfaces: the presenter takes a parameter map and the
 * model adds a DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.history.HistoryContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface HistoryVideoContract {

    interface IHistoryVideoView<M> extends IBaseView {

        void setSuccessDataView(HistoryContentBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IHistoryVideoPresenter {

        void getGetHistory1(Map<String, String> map);


    }

    interface IHistoryVideoModel {

        void getGetHistory1(Map<String, String> map, DefaultModelListener listener);

    }
}
