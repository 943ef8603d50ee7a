/*
 * Loads the brand list for one user and hands it to a brand-picker view. The single handler reads
 * the uid from the view and asks AskPricePrivateOrderChooseBrandModelImpl for the brands. A
 * DefaultModelListener bound to the view then sends the reply to either the success callback or
 * the network-failure state. The view and model are cached once in the constructor and never
 * reassigned.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AskPricePrivateOrderChooseBrandBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChooseBrandContainer;
import com.mirifen.app.interfaces.model.AskPricePrivateOrderChooseBrandModelImpl;

import java.lang.ref.WeakReference;

public class AskPricePrivateOrderChooseBrandPresenterImpl
        extends BasePresenter<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView>
        implements AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandPresenter {

    /**
     * View typed with its payload bean, so the success callback receives
     * AskPricePrivateOrderChooseBrandBean directly.
     */
    private AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView<AskPricePrivateOrderChooseBrandBean> iAskPricePrivateOrderChooseBrandView;
    private AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandModel iAskPricePrivateOrderChooseBrandModel;

    /**
     * If getView yields null here, handleLeadGetPriceBrand never contacts the model.
     */
    public AskPricePrivateOrderChooseBrandPresenterImpl(WeakReference<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView> iAskPricePrivateOrderChooseBrandViewWeakReference) {
        super(iAskPricePrivateOrderChooseBrandViewWeakReference);

        this.iAskPricePrivateOrderChooseBrandView = getView();
        iAskPricePrivateOrderChooseBrandModel = new AskPricePrivateOrderChooseBrandModelImpl();
    }

    @Override
    public void handleLeadGetPriceBrand() {
        if (null != iAskPricePrivateOrderChooseBrandView) {

            // The uid is read fresh from the view every time the handler runs.
            String uid = iAskPricePrivateOrderChooseBrandView.getUid();
            if(null !=  iAskPricePrivateOrderChooseBrandModel) {

                iAskPricePrivateOrderChooseBrandModel.leadGetPriceBrand(uid, new DefaultModelListener<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView,
                        BaseResponse<AskPricePrivateOrderChooseBrandBean>>(iAskPricePrivateOrderChooseBrandView) {

                    @Override
                    public void onSuccess(BaseResponse<AskPricePrivateOrderChooseBrandBean> parsedModel) {

                        if (null != iAskPricePrivateOrderChooseBrandView) {
                            // Only the data field of the response reaches the view.
                            iAskPricePrivateOrderChooseBrandView.leadGetPriceBrandSuc(parsedModel.getData());
                        }

                    }

                    @Override
                    public void onFailure(String message) {

                        // A failed load shows no toast; the message goes only to the view's
                        // network-failure state.
                        if (null != iAskPricePrivateOrderChooseBrandView) {
                            iAskPricePrivateOrderChooseBrandView.showNetWorkFailedStatus(message);
                        }
                    }
                });
            }
        }
    }
}
