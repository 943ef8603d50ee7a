/*
 * Declares presenter, model and view roles for a paged shop dynamic list, with view callbacks for
 * data, the empty state and failure.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface ShopDynamicContract {

    interface IShopDynamicPresenter{
        void getShopDynamicList(int page, String id,String type);
    }

   interface IShopDynamicModel{
        /**
         * Takes the same page, id and type as the presenter method, plus the listener that
         * receives the result, since the method itself returns void.
         */
        void getShopDynamicList(int page, String id,String type, DefaultModelListener listener);
    }

    interface IShopDynamicView<M> extends IBaseView {
        void showNetWorkFailedStatus(String msg);
        void setEmptyView();
        void getShopDynamicListSuc(M data);
    }
}
