/*
 * Declares presenter, model and view roles for a video child page's recommended content. The view
 * exposes page, page size and cateCode getters. The model offers both a paged child-data request
 * and a recommend request keyed by type and cateCode.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface VideoChildFragmentContainer {

    interface IVideoChildFragmentPresenter{
        void handleIndexRecommend(int type);
    }
    interface IVideoChildFragmentModel{
        void getIndexChildData(String cateCode,int p, DefaultModelListener defaultModelListener);

        void indexRecommend(int type, String cateCode, DefaultModelListener defaultModelListener);
    }
    interface IVideoChildFragmentView<M1> extends IBaseView {
        int getPage();
        int getPageSize();
        String getCateCode();
        void indexRecommendSuccessfully(M1 data);

        void showNetWorkFailedStatus(String msg);
    }
}
