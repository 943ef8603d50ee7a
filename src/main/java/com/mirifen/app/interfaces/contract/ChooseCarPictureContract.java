/*
 * Declares roles for the three picture base loads: series, the imported-car subdirectory, and a
 * specific model. Each presenter method takes a map and has a model twin that adds a
 * DefaultModelListener. All three report to the same generic view callbacks.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseCarPictureContract {

    /**
     * Nested names match those in CarPictureContract, so references must be qualified by the outer
     * interface.
     */
    interface ICarPicturePresenter {
        /**
         * 获取图片
         */
        void getPseriesModelPicBase(Map<String, String> map);
        /**
         * 获取进口车子目录
         */
        void getImportPseriesModelPicBase(Map<String, String> map);

        /**
         * 获取具体车型图片
         */
        void getModelPicBase(Map<String, String> map);

    }

    interface ICarPictureModel {

        void getPseriesModelPicBase(Map<String, String> map,
                              DefaultModelListener defaultModelListener);
        void getImportPseriesModelPicBase(Map<String, String> map,
                               DefaultModelListener defaultModelListener);
        void getModelPicBase(Map<String, String> map,
                               DefaultModelListener defaultModelListener);

    }

    interface ICarPictureView<M> extends IBaseView {

        /**
         * Shared by all three loads and typed as M, so the view cannot tell from this call which
         * request answered.
         */
        void setSuccessDataView(M data);
        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);
        /**
         * 处理图片数据为空
         */
        void setEmptyView();
    }


}
