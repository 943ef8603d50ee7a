/*
 * Loads import details: the model fetches Pser base info and prices from a string parameter map,
 * each answering through a DefaultModelListener. The view receives the base info as a
 * ChooseResultBean and the prices as a ChooseQuotationBean, or else a failure message or an empty
 * state.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.choose.ChooseQuotationBean;
import com.mirifen.app.bean.choose.ChooseResultBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ImportDetailContract {
    interface IImportDetailModel {
        void getPserBaseInfo(Map<String, String> params, DefaultModelListener listener);
        void getGetPrices(Map<String, String> params, DefaultModelListener listener);
    }

    interface IImportDetailView<M> extends IBaseView{

        void setSuccessInfoData(ChooseResultBean pbPsSeSmListBean);

        void setSuccessDataView(ChooseQuotationBean chooseQuotationBean);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();

    }

    interface IImportDetailPresenter {
        //获取搜索结果的数据
        void getPserBaseInfo(Map<String, String> params);

        void getGetPrices(Map<String, String> params);

    }

}
