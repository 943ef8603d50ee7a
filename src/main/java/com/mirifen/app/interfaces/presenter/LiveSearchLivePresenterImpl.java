/*
 * Runs the live-stream search for one page and keyword and turns the model's callback into view
 * updates. The constructor caches the view from BasePresenter and builds its own
 * LiveSearchModelImpl. getLiveSearchResultLive then hands page and key to the model with an
 * anonymous DefaultModelListener bound to that view. A non-null response delivers its data to the
 * view, while a null response or the onAnOtherFailure path shows the empty state. onFailure and
 * showError both show the network-failure status.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveSearchResultLivingBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveSearchContract;
import com.mirifen.app.interfaces.model.LiveSearchModelImpl;

import java.lang.ref.WeakReference;

public class LiveSearchLivePresenterImpl extends BasePresenter<LiveSearchContract.ILiveSearchLiveView>
        implements LiveSearchContract.ILiveSearchLivePresenter {

    private LiveSearchContract.ILiveSearchLiveView<LiveSearchResultLivingBean> view;
    private LiveSearchContract.ILiveSearchModel model;

    public LiveSearchLivePresenterImpl(WeakReference<LiveSearchContract.ILiveSearchLiveView> reference) {
        super(reference);
        view = getView();
        model = new LiveSearchModelImpl();
    }

    @Override
    public void getLiveSearchResultLive(int page, String key) {
        // The view was cached at construction; if it was null then, the request is never sent, so
        // no callback can reach a null view.
        if (view != null) {
            model.getLiveSearchResultLive(page, key, new DefaultModelListener<LiveSearchContract.ILiveSearchLiveView,
                    BaseResponse<LiveSearchResultLivingBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<LiveSearchResultLivingBean> response) {
                    if (response != null) {
                        // getData's result goes to the view without a check, so the view must cope
                        // with whatever it returns.
                        LiveSearchResultLivingBean resultLivingBean = response.getData();
                        view.getLiveSearchResultLiveSuc(resultLivingBean);
                    }else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String error) {
                    // The base listener's handling runs first, then the view is also switched to
                    // the failure status with the same text.
                    super.showError(error);
                    view.showNetWorkFailedStatus(error);
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    view.setEmptyView();
                }
            });
        }
    }
}
