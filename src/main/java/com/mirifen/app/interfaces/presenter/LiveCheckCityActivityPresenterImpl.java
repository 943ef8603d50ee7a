/*
 * Presenter that loads the city list for a live-check screen. It takes request parameters from the
 * view, sends them to LiveCheckCityActivityModelImpl, and passes the response data to
 * getLiveCheckCityDataSuc. A failure produces no callback to the view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.LiveUserCityListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveCheckCityActivityContainer;
import com.mirifen.app.interfaces.model.LiveCheckCityActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveCheckCityActivityPresenterImpl extends BasePresenter<LiveCheckCityActivityContainer.ILiveCheckCityActivityView>
        implements LiveCheckCityActivityContainer.ILiveCheckCityActivityPresenter {
    /**
     * Assigned after super(...) returns, so getView() sees the reference passed to the
     * constructor.
     */
    private LiveCheckCityActivityContainer.ILiveCheckCityActivityView<LiveUserCityListBean> iView = getView();
    private LiveCheckCityActivityContainer.ILiveCheckCityActivityModel iModel = new LiveCheckCityActivityModelImpl();

    /**
     * The parameter is a raw WeakReference, so the compiler does not check that it holds an
     * ILiveCheckCityActivityView.
     */
    public LiveCheckCityActivityPresenterImpl(WeakReference weakReference) {
        super(weakReference);
    }


    @Override
    public void handleGetLiveCheckCityData() {
        if (iView != null) {
            Map<String, String> params = iView.getLiveCheckCityParams();
            // There is no model null check here, unlike the brand presenters; iModel comes from
            // its own initializer.
            iModel.getLiveCheckCityData(params, new DefaultModelListener<LiveCheckCityActivityContainer.ILiveCheckCityActivityView, BaseResponse<LiveUserCityListBean>>(iView) {
                @Override
                public void onSuccess(BaseResponse<LiveUserCityListBean> respond) {
                    if (iView != null) {
                        iView.getLiveCheckCityDataSuc(respond.getData());
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }
}
