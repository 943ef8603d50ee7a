/*
 * Declares the contracts for loading the brand list with no inputs. The model takes only a
 * DefaultModelListener, and the view has one success callback with a result of type M.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 投稿模块 选择车型
 */
public interface SelectBrandOnlyOneContainer {
    interface ISelectBrandOnlyOneModel {
        void offerCarBrand(DefaultModelListener listener);
    }

    interface ISelectBrandOnlyOnePresenter {
        void handleOfferCarBrand();
    }

    interface ISelectBrandOnlyOneView<M> extends IBaseView {
        void offerCarBrandSuccessfully(M m);
    }
}
