/*
 * Fetches live-tab data for a caller-supplied parameter map and passes the result to the activity
 * view. The constructor caches the view from BasePresenter and creates a LiveTabActivityModelImpl.
 * handleLiveTabParams forwards the map to the model, and an anonymous DefaultModelListener routes
 * the reply. A response hands its data to liveTabParamsSuc, while a null response produces no view
 * call. onFailure shows the network-failure status with the model's message.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveTabActivityContainer;
import com.mirifen.app.interfaces.model.LiveTabActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveTabActivityPresenterImpl extends BasePresenter<LiveTabActivityContainer.ILiveTabActivityView>
        implements LiveTabActivityContainer.ILiveTabActivityPresenter {

    private LiveTabActivityContainer.ILiveTabActivityView<LiveTabBean> iLiveTabActivityView;
    private LiveTabActivityContainer.ILiveTabActivityModel iLiveTabActivityModel;

    public LiveTabActivityPresenterImpl(WeakReference<LiveTabActivityContainer.ILiveTabActivityView> reference) {
        super(reference);
        iLiveTabActivityView = getView();
        iLiveTabActivityModel = new LiveTabActivityModelImpl();
    }

    @Override
    public void handleLiveTabParams(Map<String, String> params) {
        // Both the view and the model must exist before the request goes out; the map is passed on
        // unchanged, with no check on its keys or values here.
        if (iLiveTabActivityView != null && iLiveTabActivityModel != null) {
            iLiveTabActivityModel.liveTabParams(params, new DefaultModelListener
                    <LiveTabActivityContainer.ILiveTabActivityView, BaseResponse<LiveTabBean>>(iLiveTabActivityView) {
                @Override
                public void onSuccess(BaseResponse<LiveTabBean> response) {
                    if (iLiveTabActivityView != null) {
                        if (response != null) {
                            LiveTabBean bean = response.getData();
                            iLiveTabActivityView.liveTabParamsSuc(bean);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (iLiveTabActivityView != null) {
                        iLiveTabActivityView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}
