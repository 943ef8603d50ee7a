/*
 * Declares the contracts for a paged recommended-video list filtered by a category code, with
 * empty-view and error-view setters in place of a failure callback that takes text.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SearchVideoChildFragmentContainer {
    interface IVideoChildFragmentModel {
        void indexRecommend(int page, String cateCode, DefaultModelListener listener);
    }

    interface IVideoChildFragmentPresenter {
        void handleIndexRecommend();
    }

    interface IVideoChildFragmentView<M1> extends IBaseView {
        String getCateCode();

        int getPage();

        /**
         * getPageSize has no matching model parameter, because indexRecommend takes only the page
         * and the category code.
         */
        int getPageSize();

        void indexRecommendSuccessfully(M1 m1);

        void setEmptyView();

        void setErrorView();
    }
}
