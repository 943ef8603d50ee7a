/*
 * Declares roles for fetching price quotations from a parameter map. The model replies through a
 * DefaultModelListener, and the view gets a ChooseQuotationBean, an error string, or an empty-data
 * signal.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface CarBaoJiaQuotationContract {

    interface ICarBaojiaQuotationPresenter {
        /**
         * 获取报价
         * @param map
         */
        void getGetPrices(Map<String,String> map);
    }

    interface ICarBaojiaQuotationModel {
        /**
         * 获取报价
         */
        void getGetPrices(Map<String,String>map,
                          DefaultModelListener defaultModelListener);


    }

    interface ICarBaojiaQuotationView<M> extends IBaseView {

        /**
         * 获取报价成功
         */
        void setSuccessDataView(ChooseQuotationBean data);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * Used when the quotation result has nothing to show.
         */
        void setEmptyView();


    }


}
