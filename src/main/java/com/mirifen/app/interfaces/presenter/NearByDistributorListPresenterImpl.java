/*
 * Finds shops near a location for a price-reduction list, one page at a time, and passes them to
 * the view. The view is read from the weak reference once at construction.
 * handleGetPriceReduceNearbyShop passes longitude, latitude and page to its own model and routes
 * the callback to the captured view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.NearByShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.NearByDistributorListContainer;
import com.mirifen.app.interfaces.model.NearByDistributorListModelImpl;

import java.lang.ref.WeakReference;

public class NearByDistributorListPresenterImpl extends BasePresenter<NearByDistributorListContainer.INearByDistributorListView>
        implements NearByDistributorListContainer.INearByDistributorListPresenter{
    /**
     * Null when getView() returned null during construction. Because the field is never
     * reassigned, every handleGetPriceReduceNearbyShop call then does nothing.
     */
    private NearByDistributorListContainer.INearByDistributorListView<NearByShopBean> nearByDistributorListView;
    private NearByDistributorListContainer.INearByDistributorListModel nearByDistributorListModel;

    public NearByDistributorListPresenterImpl(WeakReference<NearByDistributorListContainer.INearByDistributorListView> nearByDistributorListViewWeakReference) {
        super(nearByDistributorListViewWeakReference);
        nearByDistributorListView = getView();
        nearByDistributorListModel = new NearByDistributorListModelImpl();
    }

    @Override
    public void handleGetPriceReduceNearbyShop(String lng, String lat, int page) {
        if (nearByDistributorListView!= null) {
            // The coordinates are forwarded as the strings received, with no parsing here,
            // together with the int page. Note that longitude comes before latitude in the
            // argument order.
            nearByDistributorListModel.getPriceReduceNearbyShop(lng, lat, page, new DefaultModelListener<NearByDistributorListContainer
                    .INearByDistributorListView<NearByShopBean>, BaseResponse<NearByShopBean>>(nearByDistributorListView) {
                @Override
                public void onSuccess(BaseResponse<NearByShopBean> data) {
                    if (null != nearByDistributorListView) {
                        // Only the payload of the response reaches the view, through
                        // getPriceReduceNearbyShopSuccessfully.
                        nearByDistributorListView.getPriceReduceNearbyShopSuccessfully(data.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (null != nearByDistributorListView) {
                        // The failure message is shown on the view as a network failure, without
                        // logging.
                        nearByDistributorListView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}
