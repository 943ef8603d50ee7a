/*
 * Declares roles for loading a vehicle model's sales data from a parameter map. The view receives
 * the data typed as M, an error string, or an empty-data signal.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface CarBaoJiaMarketContract {

    interface ICarBaoJiaMarketPresenter {
        /**
         * 获取车型销量信息
         * @param map
         */
        void getSalesStar(Map<String,String>map);
    }

    interface ICarBaoJiaMarketModel {
        /**
         * 获取车型销量信息
         */
        void getSalesStar(Map<String,String>map,
                           DefaultModelListener defaultModelListener);



    }

    interface ICarBaoJiaMarketView<M> extends IBaseView {

        /**
         * 获取车型销量信息成功
         */
        void setSuccessDataView(M data);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * Separate from setSuccessDataView, so empty results have their own display path.
         */
        void setEmptyView();


    }


}
