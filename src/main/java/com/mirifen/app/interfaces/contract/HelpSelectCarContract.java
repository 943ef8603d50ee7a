/*
 * Declares roles for a selection screen. getSearchNum takes a parameter map, while the presenter's
 * getDataNet and the model's getSearchItem each take a flag string. The view's success callbacks
 * take type M or a SearchNumBean.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.select.SearchNumBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface HelpSelectCarContract {

    interface IHelpSelectCarView<M> extends IBaseView {

        void setSuccessDataView(M bean);//加载成功

        void setSearchNumSuccess(SearchNumBean bean);//加载成功

        void showNetWorkFailedStatus(String msg); //网络连接异常

    }

    interface IHelpSelectCarPresenter {

        void getSearchNum(Map<String,String> map);

        /**
         * final on an interface parameter does not bind implementations, which may declare the
         * parameter either way.
         */
        void getDataNet(final String flag);

    }

    interface IHelpSelectCarModel {

        void getSearchNum(Map<String,String> map,DefaultModelListener listener);

        void getSearchItem(String flag, DefaultModelListener listener);

    }

}
