/*
 * Declares roles for fetching small-video data from a parameter map: the view receives bean type M
 * on success, or an empty state or a failure message, and the model call adds a
 * DefaultModelListener for the result.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseVideoContract {

    interface IChooseVideoView<M> extends IBaseView {

        void setSuccessDataView(M bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IChooseVideoPresenter {

        void getPserNewsSmallVideo(Map<String, String> map);

    }

    interface IChooseVideoModel {

        void getPserNewsSmallVideo(Map<String, String> map, DefaultModelListener listener);

    }

}
