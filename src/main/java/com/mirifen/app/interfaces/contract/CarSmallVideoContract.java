/*
 * Declares roles for loading a series' short videos from a parameter map. The model replies
 * through a listener, and the view receives data typed as M, an error, or an empty signal.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface CarSmallVideoContract {

    /**
     * Shares its simple name with the nested types in CarLongVideoContract, so imports must name
     * the outer interface to tell them apart.
     */
    interface ICarVideoPresenter {
        /**
         * 获取短视频
         */
        void getPserNewsSmallVideo(Map<String, String> map);
    }

    interface ICarVideoModel {

        void getPserNewsSmallVideo(Map<String, String> map,
                                   DefaultModelListener defaultModelListener);

    }

    interface ICarVideoView<M> extends IBaseView {

        void setSuccessDataView(M data);
        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);
        /**
         * 处理视频数据为空
         */
        void setEmptyView();
    }


}
