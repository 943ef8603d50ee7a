/*
 * Submits scheduled-publish parameters through the model and passes the returned publish-time data
 * to the view. The constructor caches the view from the base presenter and creates the model.
 * handleFiexdTimeParams returns at once if either is missing. On failure, the message is shown
 * both as a round toast and through the view's network-failure state.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.FixedPublishTimeBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FiexdTimeActivityContainer;
import com.mirifen.app.interfaces.model.ChooseFiexdTimeImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseFiexdTimePresenterImpl extends BasePresenter<FiexdTimeActivityContainer.IFiexdTimeActivityView> implements FiexdTimeActivityContainer.IFiexdTimeActivityPresenter {
    private FiexdTimeActivityContainer.IFiexdTimeActivityView<FixedPublishTimeBean> iFiexdTimeView;
    private FiexdTimeActivityContainer.IFiexdTimeActivityModel iFiexdTimeModel;

    public ChooseFiexdTimePresenterImpl(WeakReference<FiexdTimeActivityContainer.IFiexdTimeActivityView> view) {
        super(view);
        iFiexdTimeView = getView();
        iFiexdTimeModel = new ChooseFiexdTimeImpl();
    }

    /** 处理  定时发布 数据**/
    @Override
    public void handleFiexdTimeParams(Map<String, String> params) {
        // Both fields are set in the constructor, so this guard only stops requests when getView()
        // returned null at construction.
        if (iFiexdTimeView == null || iFiexdTimeModel == null) return;
        iFiexdTimeModel.fiexdTimeParams(params, new DefaultModelListener<FiexdTimeActivityContainer.IFiexdTimeActivityView, BaseResponse<FixedPublishTimeBean>>(iFiexdTimeView) {
            @Override
            public void onSuccess(BaseResponse<FixedPublishTimeBean> bean) {
                // Assumes onSuccess receives a non-null response and forwards its data unchanged;
                // this request has no empty-state path.
                if (iFiexdTimeView != null) iFiexdTimeView.fiexdTimeParamsSuc(bean.getData());
            }

            @Override
            public void onFailure(String msg) {
                BaseToast.showRoundRectToast(msg);
                if (iFiexdTimeView != null) iFiexdTimeView.showNetWorkFailedStatus(msg);
            }
        });
    }
}
