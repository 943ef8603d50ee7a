/*
 * Fetches the models within a series for one user and delivers them to a model-picker view. The
 * handler reads two identifiers from the view and passes them to
 * AskPricePrivateOrderChooseModelModelImpl. The DefaultModelListener bound to the view then
 * returns either the data payload or the failure message. Both collaborators are set once in the
 * constructor.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AskPricePrivateOrderChooseModelBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPricePrivateOrderChooseModelContainer;
import com.mirifen.app.interfaces.model.AskPricePrivateOrderChooseModelModelImpl;

import java.lang.ref.WeakReference;

public class AskPricePrivateOrderChooseModelPresenterImpl
        extends BasePresenter<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView>
        implements AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelPresenter {

    private AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView<AskPricePrivateOrderChooseModelBean> modelView;
    private AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelModel modelModel;


    /**
     * The view is captured right after the base presenter receives the weak reference. A null
     * result makes handleLeadGetPrivateModes do nothing.
     */
    public AskPricePrivateOrderChooseModelPresenterImpl(WeakReference<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView> weakReference) {
        super(weakReference);

        this.modelView = getView();
        this.modelModel = new AskPricePrivateOrderChooseModelModelImpl();
    }

    @Override
    public void handleLeadGetPrivateModes() {
        if(null != modelView) {

            // Both the uid and the series id are read from the view at call time and passed to the
            // model in that order.
            String uid = modelView.getUid();
            String pseries_id = modelView.getPsid();

            if(null != modelModel) {
                modelModel.leadGetPrivateModes(uid, pseries_id, new DefaultModelListener<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView, BaseResponse<AskPricePrivateOrderChooseModelBean>>(
                        modelView) {

                    @Override
                    public void onSuccess(BaseResponse<AskPricePrivateOrderChooseModelBean> parsedModel) {

                        if(null != modelView) {
                            // Unwraps the response envelope and passes only its data to the view.
                            modelView.leadGetPrivateModesSuc(parsedModel.getData());
                        }

                    }

                    @Override
                    public void onFailure(String message) {

                        if(null != modelView) {
                            // A failure goes straight to the view's network-failure state, with no
                            // toast.
                            modelView.showNetWorkFailedStatus(message);
                        }
                    }
                });
            }
        }
    }
}
