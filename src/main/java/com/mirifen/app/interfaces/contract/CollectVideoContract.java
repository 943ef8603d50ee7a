/*
 * Declares roles for lists from getAttMyContentList1 and getStarMyContentList1 plus a history list
 * from getGetHistory3, each taking a parameter map and, on the model side, a DefaultModelListener.
 * The view takes type M in setSuccessDataView but a fixed HistoryVideoBean in
 * setHistorySuccessDataView, so history data has its own callback typed to that bean.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.history.HistoryVideoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface CollectVideoContract {

    interface ICollectVideoView<M> extends IBaseView {

        void setSuccessDataView(M bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

        void setHistorySuccessDataView(HistoryVideoBean bean);//历史记录加载成功
    }

    interface ICollectVideoPresenter {

        void getAttMyContentList1(Map<String, String> map);

        void getStarMyContentList1(Map<String, String> map);

        void getGetHistory3(Map<String, String> map);//历史记录
    }

    interface ICollectVideoModel {

        void getAttMyContentList1(Map<String, String> map, DefaultModelListener listener);

        void getStarMyContentList1(Map<String, String> map, DefaultModelListener listener);

        void getGetHistory3(Map<String, String> map,DefaultModelListener listener);
    }
}
