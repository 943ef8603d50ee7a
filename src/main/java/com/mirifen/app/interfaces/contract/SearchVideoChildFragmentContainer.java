/*
 * Contract for a paged video list. handleIndexRecommend takes no arguments. The model's
 * indexRecommend takes an int page and a cate_code string, which the view exposes through getPage
 * and getCateCode. Results arrive typed by M1, alongside error and empty states.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SearchVideoChildFragmentContainer {

    interface IVideoChildFragmentView<M1> extends IBaseView {

        void indexRecommendSuccessfully(M1 data);

        void setErrorView();

        void setEmptyView();

        int getPage();

        int getPageSize();

        String getCateCode();
    }

    interface IVideoChildFragmentPresenter {

        void handleIndexRecommend();
    }


    interface IVideoChildFragmentModel {

        void indexRecommend(int page, String cate_code, DefaultModelListener defaultModelListener);
    }
}
