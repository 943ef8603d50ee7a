/*
 * Declares roles for loading a series' long videos from a parameter map. The model replies through
 * a listener, and the view receives data typed as M, an error, or an empty signal.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车系——长视频——mvp接口
 */
public interface CarLongVideoContract {

    interface ICarVideoPresenter {
        /**
         * 获取长视频
         */
        void getPserNewsVideo(Map<String, String> map);
    }

    interface ICarVideoModel {

        /**
         * Same map as the presenter, plus the listener.
         */
        void getPserNewsVideo(Map<String, String> map,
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
