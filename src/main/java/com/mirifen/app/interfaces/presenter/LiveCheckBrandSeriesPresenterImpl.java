/*
 * Presenter with the same request flow as LiveCheckBrandPresenterImpl: view parameters go to the
 * model and the response data goes to getBrandListSuc. It uses LiveCheckBrandSeriesModelImpl and
 * LiveUserBrandSeriesListBean instead. Because it implements the same ILiveCheckBrandPresenter
 * contract, a screen can use either presenter through that interface.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.LiveUserBrandSeriesListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveCheckBrandContact;
import com.mirifen.app.interfaces.model.LiveCheckBrandSeriesModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveCheckBrandSeriesPresenterImpl extends BasePresenter<LiveCheckBrandContact.ILiveCheckBrandView> implements LiveCheckBrandContact.ILiveCheckBrandPresenter {

    /**
     * Initialized after super(...) returns, so the view comes from the reference the base
     * constructor received. Its type argument makes getBrandListSuc receive series-list data.
     */
    private LiveCheckBrandContact.ILiveCheckBrandView<LiveUserBrandSeriesListBean> iView = getView();
    /**
     * Besides the bean type, this model is the only difference from the brand presenter, so which
     * list gets fetched depends on this implementation.
     */
    private LiveCheckBrandContact.ILiveCheckBrandModel iModel = new LiveCheckBrandSeriesModelImpl();

    public LiveCheckBrandSeriesPresenterImpl(WeakReference<LiveCheckBrandContact.ILiveCheckBrandView> liveCheckBrandViewWeakReference) {
        super(liveCheckBrandViewWeakReference);
    }


    @Override
    public void handleGetBrandList() {
        if (iView != null) {
            Map<String, String> params = iView.getBrandListParams();
            if (iModel != null) {
                iModel.getBrandList(params, new DefaultModelListener<LiveCheckBrandContact.ILiveCheckBrandView, BaseResponse<LiveUserBrandSeriesListBean>>(iView) {
                    @Override
                    public void onSuccess(BaseResponse<LiveUserBrandSeriesListBean> respond) {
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
