/*
 * Declares the contracts for loading the brand list and a brand's series. The view has separate
 * type parameters, M for the brand result and T for the series result.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 投稿模块 选择车型
 */
public interface SelectBrandAndPseriesContainer {
    interface ISelectBrandAndPseriesModel {
        void offerCarBrand(DefaultModelListener listener);

        /**
         * This method takes a hash string and a listener, while the presenter's handle method
         * takes nothing and the view exposes only getPbid as an input.
         */
        void offerCarPseries(String hash, DefaultModelListener listener);
    }

    interface ISelectBrandAndPseriesPresenter {
        void handleOfferCarBrand();

        void handleOfferCarPseries();
    }

    interface ISelectBrandAndPseriesView<M, T> extends IBaseView {
        String getPbid();

        void offerCarBrandSuccessfully(M m);

        void offerCarPseriesSuccessfully(T t);
    }
}
