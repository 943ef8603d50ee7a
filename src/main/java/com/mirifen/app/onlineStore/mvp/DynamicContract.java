/*
 * Contract for a paged shop feed: the presenter takes a page and broker id, the model runs the
 * request through a listener, and the view gets the payload, a failure message or an empty state.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface DynamicContract {

    interface IShopDynamicView<M1> extends IBaseView {

        void getShopDynamicListSuc(M1 m1);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();

    }

    interface IShopDynamicModel {
        void getShopDynamicList(int page, String brokerBuid, DefaultModelListener defaultModelListener);
    }

    interface IShopDynamicPresenter {
        void getShopDynamicList(int page, String brokerBuid);
    }
}
