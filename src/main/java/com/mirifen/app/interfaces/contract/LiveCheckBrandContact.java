/*
 * Loads a brand list from a string parameter map. The view supplies that map through
 * getBrandListParams and receives the result as a bean of type M, while the presenter's handle
 * method takes no arguments.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface LiveCheckBrandContact {
    interface ILiveCheckBrandModel {
        void getBrandList(Map<String, String> params, DefaultModelListener listener);
    }

    interface ILiveCheckBrandView<M> extends IBaseView {

        Map<String, String> getBrandListParams();

        void getBrandListSuc(M bean);
    }

    interface ILiveCheckBrandPresenter{
        void handleGetBrandList();
    }
}
