/*
 * Declares the roles for loading a store list: the presenter takes a parameter map, the model
 * takes the same map plus a DefaultModelListener, and the view receives a ChooseShopBean, an empty
 * state or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseShopContract {

    interface IChooseShopView<M> extends IBaseView {

        void setSuccessDataView(ChooseShopBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IChooseShopPresenter {

        void getGetStores(Map<String, String> map);


    }

    interface IChooseShopModel {

        void getGetStores(Map<String, String> map, DefaultModelListener listener);

    }

}
