/*
 * Declares roles for loading compare-detail data for a set of ids; the view receives bean type M
 * or an error message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface CompareDetailContainer {

    interface ICompareDetailView<M> extends IBaseView {

        void offerCarModelConfigsModelsSuccessfully(M bean);//车型配置加载成功

        void showNetWorkFailedStatus(String errorMsg); //网络问题

        String getIds();
    }

    interface ICompareDetailPresenter {

        /**
         * Takes no arguments; the ids string that the model call needs is exposed by the view
         * through getIds.
         */
        void handleOfferCarModelConfigsModels();

    }

    interface ICompareDetailModel {

        void offerCarModelConfigsModels(String ids,DefaultModelListener listener);
    }
}
