/*
 * Declares the presenter, model and view roles for loading the full live list. The presenter gets
 * the request parameter map, the model takes the same map plus a DefaultModelListener for its
 * reply, and the view receives either the typed data or an error string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 直播首页--全部直播--presenter view model 定义
 *
 */
public interface AllLiveingContainer {

    interface IAllLiveingPresenter {
        /**
         * 全部直播
         */
        void handleAllLiveing(Map<String, String> map);
    }

    interface IAllLiveingModel {
        /**
         * 全部直播
         */
        void allLiveing(Map<String, String> map, DefaultModelListener defaultModelListener);
    }

    interface IAllLiveingView<M> extends IBaseView {

        /**
         * 全部直播成功
         */
        void allLiveingSuc(M data);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);
    }
}
