/*
 * Declares presenter, model and view roles for listing and deleting an author's published small
 * videos. The view has one callback for a single deletion by position and another for a batch
 * deletion.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface WorksSmallVideoContract {
    interface IWorksSmallVideoPresenter {
        void getVideoList(Map<String, String> params);

        void publishDelVideo(int position, Map<String, String> params);

        void authorVideoDel(int position, Map<String, String> params);
    }

    interface IWorksSmallVideoModel {
        /**
         * Paired by name with the presenter's getVideoList; both take a string parameter map.
         */
        void publishVideoList(Map<String, String> params, DefaultModelListener listener);

        void publishDelVideo(Map<String, String> params, DefaultModelListener listener);
    }

    interface IWorksSmallVideoView<M> extends IBaseView {
        void getDataSuccessfully(ShortVideoDetailBean data);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);


        void delVideoSuccess(int position);
        void delBatchVideoSuccess();
    }
}
