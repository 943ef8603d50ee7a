/*
 * Contract for picking a brand and then its series. Neither presenter call takes arguments. The
 * model's offerCarPseries needs a pbid, which the view exposes through getPbid, while
 * offerCarBrand needs none. Brand results are typed by M and series results by T.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SelectBrandAndPseriesContainer {

    interface ISelectBrandAndPseriesView<M, T> extends IBaseView {

        void offerCarBrandSuccessfully(M data);

        void offerCarPseriesSuccessfully(T data);

        String getPbid();
    }

    interface ISelectBrandAndPseriesPresenter {

        void handleOfferCarBrand();

        void handleOfferCarPseries();
    }


    interface ISelectBrandAndPseriesModel {

        void offerCarBrand(DefaultModelListener defaultModelListener);

        void offerCarPseries(String pbid, DefaultModelListener defaultModelListener);
    }

}
