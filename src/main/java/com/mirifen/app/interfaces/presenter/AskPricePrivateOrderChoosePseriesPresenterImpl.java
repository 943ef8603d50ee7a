/*
 * Requests the series available for a given pbid and user and passes the result to a series-picker
 * view. The handler reads the uid and pbid from the view and calls
 * AskPricePrivateOrderChoosePseriesModelImpl. It relies on a DefaultModelListener bound to the
 * same view to deliver the reply. The view reference and the model are fixed in the constructor,
 * so every call uses the view that was cached then.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AskPricePrivateOrderChoosePseriesBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChoosePseriesContainer;
import com.mirifen.app.interfaces.model.AskPricePrivateOrderChoosePseriesModelImpl;

import java.lang.ref.WeakReference;

public class AskPricePrivateOrderChoosePseriesPresenterImpl
        extends BasePresenter<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView>
        implements AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesPresenter{

    /**
     * Typed view used both to read the request ids and to receive the series bean.
     */
    private AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView<AskPricePrivateOrderChoosePseriesBean> iAskPricePrivateOrderChoosePseriesView;
    private AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesModel iAskPricePrivateOrderChoosePseriesModel;

    /**
     * The view is read from the base presenter after super stores the weak reference. When it is
     * null, handleLeadGetPrivatePseries sends nothing.
     */
    public AskPricePrivateOrderChoosePseriesPresenterImpl(WeakReference<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView> iAskPricePrivateOrderChoosePseriesViewWeakReference) {
        super(iAskPricePrivateOrderChoosePseriesViewWeakReference);

        this.iAskPricePrivateOrderChoosePseriesView = getView();
        this.iAskPricePrivateOrderChoosePseriesModel = new AskPricePrivateOrderChoosePseriesModelImpl();
    }

    @Override
    public void handleLeadGetPrivatePseries() {
        if (null != iAskPricePrivateOrderChoosePseriesView) {

            // Both ids are taken from the view on every call, so the view's values at that moment
            // decide what is requested.
            String uid = iAskPricePrivateOrderChoosePseriesView.getUid();
            String pbid = iAskPricePrivateOrderChoosePseriesView.getPbid();

            if (null != iAskPricePrivateOrderChoosePseriesModel) {

                // The model receives uid first and pbid second; swapping them would send each
                // value in the other's place.
                iAskPricePrivateOrderChoosePseriesModel.leadGetPrivatePseries(uid,
                        pbid,
                        new DefaultModelListener<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView,
                                BaseResponse<AskPricePrivateOrderChoosePseriesBean>>
                                (iAskPricePrivateOrderChoosePseriesView) {

                            @Override
                            public void onSuccess(BaseResponse<AskPricePrivateOrderChoosePseriesBean> parsedModel) {

                                if (null != iAskPricePrivateOrderChoosePseriesView) {
                                    // Hands the view only the data payload of the response.
                                    iAskPricePrivateOrderChoosePseriesView.leadGetPrivatePseriesSuc(parsedModel.getData());
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                if (null != iAskPricePrivateOrderChoosePseriesView) {
                                    // The failure message goes to showNetWorkFailedStatus; no
                                    // toast is shown here.
                                    iAskPricePrivateOrderChoosePseriesView.showNetWorkFailedStatus(message);
                                }
                            }
                        });
            }
        }
    }
}
