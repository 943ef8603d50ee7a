/*
 * Contract for shop selection content. The presenter and the model share one request over a string
 * map, and the model adds a DefaultModelListener. The view takes a concrete MySiftBean rather than
 * a type parameter.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface MySiftContract {

    interface View extends IBaseView {
        void setSuccessDataView(MySiftBean bean);
    }

    interface Presenter {
        void userShopSelectionContent(Map<String, String> map);
    }


    interface Model {
        void userShopSelectionContent(Map<String, String> map, DefaultModelListener defaultModelListener);
    }
}
