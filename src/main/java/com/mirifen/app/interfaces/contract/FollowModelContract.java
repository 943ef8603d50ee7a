/*
 * Declares roles for getAttModelList: the presenter takes a parameter map, the model takes the
 * same map plus a DefaultModelListener, and the view receives a FollowModelBean, an empty state or
 * a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.follow.FollowModelBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface FollowModelContract {

    interface IFollowModelView<M> extends IBaseView {

        void setSuccessDataView(FollowModelBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IFollowModelPresenter {

        void getAttModelList(Map<String, String> map);

    }

    interface IFollowModelModel {

        void getAttModelList(Map<String, String> map, DefaultModelListener listener);

    }
}
