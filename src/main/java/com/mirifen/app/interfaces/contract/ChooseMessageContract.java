/*
 * Declares roles for loading a series' news list from a parameter map. The model replies through a
 * DefaultModelListener, and the view receives data typed as M, an error string, or an empty
 * signal.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车系——资讯——mvp接口
 */
public interface ChooseMessageContract {

    interface IChooseMessagePresenter {
        /**
         * 获取车系资讯
         */
        void getPserNewsList(Map<String, String> map);
    }

    interface IChooseMessageModel {

        /**
         * Same map as the presenter, plus the listener.
         */
        void getPserNewsList(Map<String, String> map,
                                   DefaultModelListener defaultModelListener);

    }

    interface IChooseMessageView<M> extends IBaseView {

        void setSuccessDataView(M data);
        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);
        /**
         * 处理资讯数据为空
         */
        void setEmptyView();
    }


}
