/*
 * Fetches the history content list for a view. The constructor stores the view from BasePresenter
 * and creates a HistoryContentModelImpl. getGetHistory1 passes the query map to that model with a
 * DefaultModelListener whose callbacks update the stored view. No request is sent when the view is
 * null.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.history.HistoryContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HistoryContentContract;
import com.mirifen.app.interfaces.model.HistoryContentModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HistoryContentPresenterImpl extends BasePresenter<HistoryContentContract.IHistoryContentView>
        implements HistoryContentContract.IHistoryContentPresenter {

    /**
     * Set once from getView() at construction. Both the guard in getGetHistory1 and the callbacks
     * read it.
     */
    private HistoryContentContract.IHistoryContentView<HistoryContentBean> view;
    private HistoryContentContract.IHistoryContentModel model;

    public HistoryContentPresenterImpl(WeakReference<HistoryContentContract.IHistoryContentView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new HistoryContentModelImpl();
    }

    @Override
    public void getGetHistory1(Map<String, String> option) {
        if (view != null) {
            model.getGetHistory1(option, new DefaultModelListener<HistoryContentContract.IHistoryContentView,
                    BaseResponse<HistoryContentBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<HistoryContentBean> data) {
                    // Only a null response shows the empty view. A response whose getData() is
                    // null reaches setSuccessDataView as null.
                    if (data != null) {
                        HistoryContentBean data1 = data.getData();
                        view.setSuccessDataView(data1);
                    } else {
                        view.setEmptyView();
                    }
                    // These log lines carry the getPriceGetNewSearchItem tag, not this method's
                    // name.
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + err);
                    // Failures put the view into its network-failed status with the model's error
                    // text.
                    view.showNetWorkFailedStatus(err);
                }

            });
        }
    }
}
