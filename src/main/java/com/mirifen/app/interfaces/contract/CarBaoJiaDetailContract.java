/*
 * Declares roles for a vehicle model's detail page: adding it to a comparison, loading its base
 * info, and following it. Presenter methods for comparison and following take plain ids, while all
 * model methods take maps, so the presenter builds the request maps.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface CarBaoJiaDetailContract {

    /**
     * addCompareModels needs only modelId, and getAttModel needs an id and an attType.
     */
    interface ICarBaoJiaDetailPresenter {
        /**
         * 添加对比
         */
        void addCompareModels(String modelId);

        /**
         * 获取车型基本信息
         * @param map
         */
        void getModelBaseInfo(Map<String,String> map);

        //关注
        void getAttModel(String id,int attType);
    }

    interface ICarBaoJiaDetailModel {
        /**
         * 添加对比
         */
        void addCompareModels(Map<String,String> map,
                           DefaultModelListener defaultModelListener);

        /**
         * 获取车型基本信息
         * @param map
         */
        void getModelBaseInfo(Map<String,String>map,
                          DefaultModelListener defaultModelListener);

        //关注
        void getAttModel(Map<String,String>map,
                               DefaultModelListener defaultModelListener);

    }

    /**
     * Success callbacks for comparison and following carry positions, so the view can update a
     * specific row.
     */
    interface ICarBaoJiaDetailView<M> extends IBaseView {
        /**
         * 添加对比
         */
        void addCompareModelsSuccess(int postion, int count, String modelId);

        /**
         * 获取车型基本信息
         */
        void setSuccessDataView(M data);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * 处理已售车型数据为空
         */
        void setEmptyView();

        /**
         * Reports only a position.
         */
        void setAttModelSuccess(int postion);
    }


}
