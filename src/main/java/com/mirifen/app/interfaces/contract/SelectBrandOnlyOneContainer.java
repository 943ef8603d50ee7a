/*
 * Contract for a single brand list. The argument-free handleOfferCarBrand pairs with the model's
 * offerCarBrand, which takes only a DefaultModelListener. The view declares only a success
 * callback typed by M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface SelectBrandOnlyOneContainer {

    interface ISelectBrandOnlyOneView<M> extends IBaseView {

        void offerCarBrandSuccessfully(M data);

    }

    interface ISelectBrandOnlyOnePresenter {

        void handleOfferCarBrand();
    }


    interface ISelectBrandOnlyOneModel {

        void offerCarBrand(DefaultModelListener defaultModelListener);

    }

}
