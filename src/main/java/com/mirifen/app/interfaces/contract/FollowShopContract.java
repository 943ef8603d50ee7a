/*
 * Declares roles for getAttShopList: the presenter takes a parameter map, the model takes the same
 * map plus a DefaultModelListener, and the view receives a FollowShopBean, an empty state or a
 * failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.follow.FollowShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface FollowShopContract {

    interface IFollowShopView<M> extends IBaseView {

        void setSuccessDataView(FollowShopBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IFollowShopPresenter {

        void getAttShopList(Map<String, String> map);

    }

    interface IFollowShopModel {

        void getAttShopList(Map<String, String> map, DefaultModelListener listener);

    }
}
