/*
 * Declares the contracts for a paged shop dynamic list. The presenter takes page, smid and uid
 * directly rather than through view getters, and the view has a result callback, a failure
 * callback that takes text, and an empty-view setter.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface ShopDynamicContract {

    interface IShopDynamicModel {
        void getShopDynamicList(int page, String smid, String uid, DefaultModelListener listener);
    }

    interface IShopDynamicView<M> extends IBaseView {
        void getShopDynamicListSuc(M m);

        void showNetWorkFailedStatus(String txt);

        void setEmptyView();
    }

    interface IShopDynamicPresenter {
        void getShopDynamicList(int page, String smid, String uid);
    }
}
