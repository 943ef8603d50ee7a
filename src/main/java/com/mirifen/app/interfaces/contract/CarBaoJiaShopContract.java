/*
 * Declares roles for loading recommended stores from a parameter map. The model answers through a
 * DefaultModelListener, and the view receives a ChooseShopBean, an error string, or an empty-data
 * signal.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 门店服务mvp接口
 */
public interface CarBaoJiaShopContract {

    interface ICarBaoJiaShopPresenter {
        /**
         * Forwards the same map to the model, which adds the listener.
         */
        void getGetStores(Map<String,String> map);
    }

    interface ICarBaoJiaShopModel {
        /**
         * 获取推荐门店
         */
        void getGetStores(Map<String,String>map,
                          DefaultModelListener defaultModelListener);

    }

    interface ICarBaoJiaShopView<M> extends IBaseView {

        /**
         * 获取推荐门店成功
         */
        void setSuccessDataView(ChooseShopBean chooseShopBean);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * Lets an empty store list be shown differently from a failure.
         */
        void setEmptyView();


    }


}
