/*
 * Presenter that loads a brand list for a live-check screen. handleGetBrandList asks the view for
 * request parameters, sends them to LiveCheckBrandModelImpl, and passes the response data to
 * getBrandListSuc. Failures produce no view callback.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.LiveUserBrandListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveCheckBrandContact;
import com.mirifen.app.interfaces.model.LiveCheckBrandModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveCheckBrandPresenterImpl extends BasePresenter<LiveCheckBrandContact.ILiveCheckBrandView> implements LiveCheckBrandContact.ILiveCheckBrandPresenter {

    /**
     * Field initializers run after super(...) returns, so getView() is called only once the base
     * constructor has the weak reference. The result is kept for all later requests.
     */
    private LiveCheckBrandContact.ILiveCheckBrandView<LiveUserBrandListBean> iView = getView();
    private LiveCheckBrandContact.ILiveCheckBrandModel iModel = new LiveCheckBrandModelImpl();

    public LiveCheckBrandPresenterImpl(WeakReference<LiveCheckBrandContact.ILiveCheckBrandView> liveCheckBrandViewWeakReference) {
        super(liveCheckBrandViewWeakReference);
    }

    @Override
    public void handleGetBrandList() {
        if (iView != null) {
            // The view builds the parameter map, so the request's contents are decided there and
            // passed to the model as returned.
            Map<String, String> params = iView.getBrandListParams();
            if (iModel != null) {
                iModel.getBrandList(params, new DefaultModelListener<LiveCheckBrandContact.ILiveCheckBrandView, BaseResponse<LiveUserBrandListBean>>(iView) {
                    @Override
                    public void onSuccess(BaseResponse<LiveUserBrandListBean> respond) {
                        if (iView != null) {
                            iView.getBrandListSuc(respond.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }
}
