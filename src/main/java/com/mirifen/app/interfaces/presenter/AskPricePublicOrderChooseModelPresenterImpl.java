/*
 * Loads the models of one series and reports them to a model-picker view, with no user id
 * involved. The handler takes the series id from the view and asks
 * AskPricePublicOrderChooseModelModelImpl for the list. A DefaultModelListener bound to the view
 * carries back either the data or the failure message. The view and model are assigned once in the
 * constructor.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AskPricePublicOrderChooseModelBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPricePublicOrderChooseModelContainer;
import com.mirifen.app.interfaces.model.AskPricePublicOrderChooseModelModelImpl;

import java.lang.ref.WeakReference;

public class AskPricePublicOrderChooseModelPresenterImpl
        extends BasePresenter<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView>
        implements AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelPresenter {

    private AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView<AskPricePublicOrderChooseModelBean> modelView;
    private AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelModel modelModel;


    /**
     * The view is captured from the base presenter once. A null view turns the handler below into
     * a no-op.
     */
    public AskPricePublicOrderChooseModelPresenterImpl(WeakReference<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView> weakReference) {
        super(weakReference);

        this.modelView = getView();
        this.modelModel = new AskPricePublicOrderChooseModelModelImpl();
    }

    @Override
    public void handleLeadGetModelsInPseriesModes() {

        if(null != modelView) {
            // Only the series id is sent. Unlike the private-order model picker, no uid is read
            // from the view.
            String pSeriesId = modelView.getPsid();

            if(null != modelModel) {
                modelModel.leadGetModelsInPseries(pSeriesId, new DefaultModelListener<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView,
                        BaseResponse<AskPricePublicOrderChooseModelBean>>(modelView) {

                    @Override
                    public void onSuccess(BaseResponse<AskPricePublicOrderChooseModelBean> parsedModel) {

                        if(null != modelView) {
                            // Passes the unwrapped data, not the whole response, to the view.
                            modelView.leadGetModelsInPseriesSuc(parsedModel.getData());
                        }

                    }

                    @Override
                    public void onFailure(String message) {

                        if(null != modelView) {
                            // A failure shows no toast; the view alone receives the message
                            // through its network-failure state.
                            modelView.showNetWorkFailedStatus(message);
                        }

                    }
                });
            }
        }
    }
}
