/*
 * Declares roles for loading a price comparison detail from a parameter map. The model replies
 * through a DefaultModelListener, and the view receives the result typed as M or an error string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 比价详情mvp接口
 */
public interface CarPriceDetailContract {

    interface ICarPriceDetailPresenter {
        /**
         * 获取比价详情
         * @param map
         */
        void getCarPriceInfo(Map<String,String> map);
    }

    interface ICarPriceDetailModel {
        /**
         * 获取比价详情
         */
        void getCarPriceInfo(Map<String,String>map,
                              DefaultModelListener defaultModelListener);

    }

    /**
     * Has no empty-data callback, unlike most neighbouring views.
     */
    interface ICarPriceDetailView<M> extends IBaseView {

        /**
         * 获取比价详情
         */
        void setSuccessDataView(M data);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

    }


}
