/*
 * Declares roles for getAttPserisList: the presenter takes a parameter map, the model takes the
 * same map plus a DefaultModelListener, and the view receives a FollowPserisBean, an empty state
 * or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.follow.FollowPserisBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface FollowPserisContract {

    interface IFollowPserisView<M> extends IBaseView {

        void setSuccessDataView(FollowPserisBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IFollowPserisPresenter {

        void getAttPserisList(Map<String, String> map);

    }

    interface IFollowPserisModel {

        void getAttPserisList(Map<String, String> map, DefaultModelListener listener);

    }
}
