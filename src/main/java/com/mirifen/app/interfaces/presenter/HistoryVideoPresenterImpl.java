/*
 * Connects the history-video screen to its data layer. The constructor captures the view once and
 * builds the model. getGetHistory1 forwards the caller's query map to the model, then sends the
 * callback result to the view as data, an empty state or a network-failure message.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.history.HistoryContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HistoryVideoContract;
import com.mirifen.app.interfaces.model.HistoryVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HistoryVideoPresenterImpl extends BasePresenter<HistoryVideoContract.IHistoryVideoView> implements HistoryVideoContract.IHistoryVideoPresenter {
    /**
     * Set once in the constructor from getView() and never reassigned in this class, so later null
     * checks test that captured value.
     */
    private HistoryVideoContract.IHistoryVideoView<HistoryContentBean> view;
    private HistoryVideoContract.IHistoryVideoModel model;

    public HistoryVideoPresenterImpl(WeakReference<HistoryVideoContract.IHistoryVideoView> mvpView) {
        super(mvpView);
        view = getView();
        model = new HistoryVideoModelImpl();
    }

    @Override
    public void getGetHistory1(Map<String, String> map) {
        // If no view was captured, no request is sent at all.
        if (null != view) {
            model.getGetHistory1(map, new DefaultModelListener<HistoryVideoContract.IHistoryVideoView, BaseResponse<HistoryContentBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<HistoryContentBean> bean) {
                    // A null response shows the empty view; a non-null one passes its data
                    // through, even when that data is null.
                    if (bean != null) {
                        HistoryContentBean data = bean.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String e) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + e);
                    view.showNetWorkFailedStatus(e);
                }
            });
        }
    }
}
