/*
 * Declares roles for loading a series' sales scale from a parameter map. The model replies through
 * a listener, and the view receives data typed as M, an error string, or an empty signal.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseMarketContract {

    interface IChooseMarketPresenter {
        /**
         * 获取车系销量规模
         */
        void getSalesStar(Map<String,String> map);
    }

    interface IChooseMarketModel {

        void getSalesStar(Map<String,String> map, DefaultModelListener defaultModelListener);

    }

    interface IChooseMarketView<M> extends IBaseView {

        void setSuccessDataView(M data);
        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);
        /**
         * 处理车系销量数据为空
         */
        void setEmptyView();
    }


}
