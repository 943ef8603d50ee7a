/*
 * Declares roles for three picture loads: series pictures, the imported-car subdirectory, and
 * pictures of one specific model. All three presenter methods take a parameter map, and each has a
 * model twin with a DefaultModelListener. All of them report to the same view callbacks.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车系--图片频道--mvp接口
 */
public interface CarPictureContract {

    interface ICarPicturePresenter {
        /**
         * 获取图片
         */
        void getPseriesModelPicList(Map<String, String> map);
        /**
         * 获取进口车子目录
         */
        void getImportPseriesModelPicList(Map<String, String> map);

        /**
         * 获取具体车型图片
         */
        void getModelPicList(Map<String, String> map);

    }

    /**
     * One model method per presenter method, each taking the same map plus a listener.
     */
    interface ICarPictureModel {

        void getPseriesModelPicList(Map<String, String> map,
                              DefaultModelListener defaultModelListener);
        void getImportPseriesModelPicList(Map<String, String> map,
                                    DefaultModelListener defaultModelListener);
        void getModelPicList(Map<String, String> map,
                                           DefaultModelListener defaultModelListener);

    }

    interface ICarPictureView<M> extends IBaseView {

        /**
         * Shared by all three loads and carries no marker of which request produced the array, so
         * the caller must track that itself. The array type is fixed regardless of M.
         */
        void setSuccessDataView(PseriesModelPicListBean[] data);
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
