/*
 * Requests the all-liveing list and delivers it to the AllLiveingContainer view. The caller's
 * query map goes to an AllLiveingImpl model. The LiveingBean payload goes to allLiveingSuc, and
 * any failure message goes to showNetWorkFailedStatus. The view is fetched once from the weak
 * reference in the constructor, and every callback reuses it.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveingBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AllLiveingContainer;
import com.mirifen.app.interfaces.model.AllLiveingImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AllLiveingPresenterImpl extends BasePresenter<AllLiveingContainer.IAllLiveingView> implements AllLiveingContainer.IAllLiveingPresenter {
    private AllLiveingContainer.IAllLiveingView<LiveingBean> iAllLiveingView;
    private AllLiveingContainer.IAllLiveingModel iAllLiveingModel;

    public AllLiveingPresenterImpl(WeakReference<AllLiveingContainer.IAllLiveingView> weakReference) {
        super(weakReference);
        iAllLiveingView = getView();
        iAllLiveingModel = new AllLiveingImpl();
    }

    @Override
    public void handleAllLiveing(Map<String, String> map) {
        // A view that was null at construction is never replaced, so the request is skipped for
        // the life of this presenter.
        if (iAllLiveingView == null || iAllLiveingModel == null) {
            return;
        }
        iAllLiveingModel.allLiveing(map, new DefaultModelListener<AllLiveingContainer.IAllLiveingView, BaseResponse<LiveingBean>>(iAllLiveingView) {
            @Override
            public void onSuccess(BaseResponse<LiveingBean> model) {
                if (iAllLiveingView != null) {
                    iAllLiveingView.allLiveingSuc(model.getData());
                }
            }

            @Override
            public void onAnOtherFailure(String msg) {
                // After the base listener handles this failure, the message is also shown on the
                // view as a network-failure status.
                super.onAnOtherFailure(msg);
                if (iAllLiveingView != null) {
                    iAllLiveingView.showNetWorkFailedStatus(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                // This override shows a toast and does not call super, then sets the same failure
                // status as onAnOtherFailure.
                BaseToast.showRoundRectToast(msg);
                if (iAllLiveingView != null) {
                    iAllLiveingView.showNetWorkFailedStatus(msg);
                }
            }
        });
    }
}
