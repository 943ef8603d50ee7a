/*
 * Declares the contracts for a paged recommended-video list selected by a category code.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface VideoChildFragmentContainer {
    interface IVideoChildFragmentModel {
        /**
         * The model offers two loaders, one by category id and page and one by page and category
         * code, while the presenter's single handle method takes only the page.
         */
        void getIndexChildData(String cid, int page, DefaultModelListener listener);

        void indexRecommend(int page, String cateCode, DefaultModelListener listener);
    }

    interface IVideoChildFragmentPresenter {
        void handleIndexRecommend(int page);
    }

    interface IVideoChildFragmentView<M1> extends IBaseView {
        String getCateCode();

        int getPage();

        int getPageSize();

        void indexRecommendSuccessfully(M1 m1);

        void showNetWorkFailedStatus(String txt);
    }
}
