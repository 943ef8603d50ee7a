/*
 * Loads a paged list of joined activities: the presenter takes a page, the model takes a
 * DefaultModelListener before a string parameter map, an order unlike most sibling models, and the
 * view receives a MyJoinActivityListBean through showList.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.my.MyJoinActivityListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface MyJoinActivityListContract {

    interface IMyJoinActivityListPresenter{
        void getListData(int page);
    }

    interface IMyJoinActivityListModel{
        void getData(DefaultModelListener listener, Map<String, String> params);
    }

    interface IMyJoinActivityListView extends IBaseView {
        void showList(MyJoinActivityListBean listBean);
    }

}
