/*
 * Declares roles for loading a comparison list: the view receives bean type M or an error message
 * and also exposes getPsid.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface CompareSelectContainer {

    interface ICompareSelectView<M> extends IBaseView {

        void pricePseriesCompareModelsListSuccessfully(M bean);//对比车型列表加载成功

        void showNetWorkFailedStatus(String errorMsg); //网络问题

        String getPsid();
    }

    interface ICompareSelectPresenter {

        /**
         * Takes no arguments, and the matching model call takes only a DefaultModelListener.
         */
        void handlePricePseriesCompareModelsList();
    }

    interface ICompareSelectModel {

        void pricePseriesCompareModelsList(DefaultModelListener listener);
    }
}
