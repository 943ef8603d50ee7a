/*
 * Declares roles for two loads: all vehicle models of a series, and quotations. getcarModelList
 * takes a psid on the presenter side but a map on the model side, so the presenter wraps the psid
 * into the request map. Each load has its own success callback type.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.choose.AllCarTypeBean;
import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseQuotationContract {

    interface IChooseQuotationPresenter {
        //获取全部车型
        void getcarModelList(String psid);

        //获取数据
        void getGetPrices(Map<String,String> map);
    }

    interface IChooseQuotationModel {

        void getGetPrices( Map<String,String> map,
                               DefaultModelListener defaultModelListener);
        /**
         * Receives the map built from the presenter's psid.
         */
        void getcarModelList( Map<String,String> map,
                           DefaultModelListener defaultModelListener);

    }

    interface IChooseQuotationView<M> extends IBaseView {

        /**
         * Quotation results arrive here, fixed to ChooseQuotationBean.
         */
        void setSuccessDataView(ChooseQuotationBean shopBean);
        /**
         * 处理已售车型数据为空
         */
        void setEmptyView();
        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * Model-list results arrive here, separately from quotation results.
         */
        void setAllCarTypeSuccessDataView(AllCarTypeBean allCarTypeBean);
    }


}
