/*
 * Contract for a paged list of nearby shops. The presenter request passes pbId, a longlat string
 * and an int page. The model version takes the same three values plus a DefaultModelListener, and
 * the view's success method takes data typed by M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface NearByDistributorListContainer {

    interface INearByDistributorListView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void getPriceReduceNearbyShopSuccessfully(M data);
    }

    interface INearByDistributorListPresenter {

        void handleGetPriceReduceNearbyShop(String pbId, String longlat, int page);
    }


    interface INearByDistributorListModel {

        void getPriceReduceNearbyShop(String pbId, String longlat, int page, DefaultModelListener defaultModelListener);
    }
}
