/*
 * Loads a sales ranking list for the parameters the caller supplies. getTopSales logs the
 * parameter count and passes the map to SaleRankingModelImpl. On success it shows the data or an
 * empty state, and failures are logged and shown as a network failure. Unlike the other presenters
 * here, the query comes from the caller rather than from the view.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.TopSalesBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SaleRankingContract;
import com.mirifen.app.interfaces.model.SaleRankingModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SaleRankingPresenterImpl extends BasePresenter<SaleRankingContract.ISaleRankingView> implements SaleRankingContract.ISaleRankingPresenter {

    private SaleRankingContract.ISaleRankingView<TopSalesBean> view;

    private SaleRankingContract.ISaleRankingModel model;

    public SaleRankingPresenterImpl(WeakReference<SaleRankingContract.ISaleRankingView> viewWeakReference) {
        super(viewWeakReference);

        view = (SaleRankingContract.ISaleRankingView<TopSalesBean>) getView();

        model = new SaleRankingModelImpl();
    }

    @Override
    public void getTopSales(Map<String, String> params) {

        if (view != null) {
            // params.size() is called before the request, so a null map throws here instead of
            // reaching the model.
            LogUtils.d("-----getPserModelList-start--" + params.size());
            model.getTopSales(params, new DefaultModelListener<SaleRankingContract.ISaleRankingView,
                    BaseResponse<TopSalesBean>>(view) {


                @Override
                public void onSuccess(BaseResponse<TopSalesBean> response) {

                    // A null response gives the empty view. A response object with null data still
                    // counts as success and reaches setSuccessDataView.
                    if (response != null) {
                        TopSalesBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {// 请求成功但是没有数据
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserModelList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // The message is logged before the failure state is shown, so the view
                    // receives the same text as the log.
                    LogUtils.d("-----getPserModelList-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
