/*
 * Fetches one kind of browsing history for a view. The constructor stores the view from
 * BasePresenter and creates a HistoryCarModelImpl. getGetHistory2 passes the query map to that
 * model with a DefaultModelListener whose callbacks update the stored view. It sends nothing when
 * that view is null.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.history.HistoryCarBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HistoryCarContract;
import com.mirifen.app.interfaces.model.HistoryCarModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HistoryCarPresenterImpl extends BasePresenter<HistoryCarContract.IHistoryCarView>
        implements HistoryCarContract.IHistoryCarPresenter {

    private HistoryCarContract.IHistoryCarView<HistoryCarBean> view;
    private HistoryCarContract.IHistoryCarModel model;

    public HistoryCarPresenterImpl(WeakReference<HistoryCarContract.IHistoryCarView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new HistoryCarModelImpl();
    }

    @Override
    public void getGetHistory2(Map<String, String> option) {
        if (view != null) {
            model.getGetHistory2(option, new DefaultModelListener<HistoryCarContract.IHistoryCarView,
                    BaseResponse<HistoryCarBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<HistoryCarBean> data) {
                    // A null response shows the empty view. A non-null response with null data
                    // goes to setSuccessDataView as null.
                    if (data != null) {
                        HistoryCarBean data1 = data.getData();
                        view.setSuccessDataView(data1);
                    } else {
                        view.setEmptyView();
                    }
                    // These log lines use the getPriceGetNewSearchItem tag rather than this
                    // method's name.
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + err);
                    // Failures show the network-failed status with the model's error text.
                    view.showNetWorkFailedStatus(err);
                }

            });
        }
    }
}
