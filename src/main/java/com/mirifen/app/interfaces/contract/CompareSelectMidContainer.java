/*
 * Declares roles for a condition-based model list, with its own ICompareSelectView and
 * ICompareSelectPresenter, which are separate from the same-named types in CompareSelectContainer.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface CompareSelectMidContainer {

    interface ICompareSelectView<M> extends IBaseView {

        void offerConditionCarModelsSuccessfully(M bean);//对比车型“从数据库设置条件获取”列表加载成功

        void showNetWorkFailedStatus(String errorMsg); //网络问题

        String getPsid();

        String getYear();
    }

    interface ICompareSelectPresenter {

        /**
         * Takes no arguments; the psid and year that the model call needs are exposed by the view
         * through getPsid and getYear.
         */
        void handleOfferConditionCarModels();
    }

    interface ICompareSelectModel {

        void pricePseriesCommonPseriesModelList(String psid,String year,DefaultModelListener listener);
    }
}
