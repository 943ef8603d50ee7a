/*
 * Declares roles for fetching one live session's detail by liveId. The model takes the same id
 * plus a DefaultModelListener, and the view receives the result typed as M or an error string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 作者直播详情
 */
public interface AuthorLiveDetailContract {

    interface IAuthorLiveDetailPresenter {

        void getDetail(String liveId);

    }

    interface IAuthorLiveDetailModel {

        /**
         * Takes liveId as a plain string, not in a map.
         */
        void getDetail( String liveId,
                      DefaultModelListener defaultModelListener);


    }

    interface IAuthorLiveDetailView<M> extends IBaseView {
        /**
         * 获取详情
         */
        void getDetailSuc(M data);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);
    }


}
