/*
 * Loads the parameters for a sales ranking screen and picks one of three view states.
 * getTopSalesParams asks SaleMainModelImpl for them. On success it shows the data or an empty
 * view, depending on whether a response object arrived. On failure it logs the message and shows
 * the network-failure state.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SaleMainContract;
import com.mirifen.app.interfaces.model.SaleMainModelImpl;

import java.lang.ref.WeakReference;

public class SaleMainPresenterImpl extends BasePresenter<SaleMainContract.ISaleRankingView> implements SaleMainContract.ISaleRankingPresenter {

    private SaleMainContract.ISaleRankingView<TopSalesParamsBean> view;

    private SaleMainContract.ISaleRankingModel model;

    public SaleMainPresenterImpl(WeakReference<SaleMainContract.ISaleRankingView> viewWeakReference) {
        super(viewWeakReference);

        // Narrowed to the TopSalesParamsBean-typed view so setSuccessDataView receives that bean.
        view = (SaleMainContract.ISaleRankingView<TopSalesParamsBean>) getView();

        model = new SaleMainModelImpl();
    }

    @Override
    public void getTopSalesParams() {

        if (view != null) {
            model.getTopSalesParams(new DefaultModelListener<SaleMainContract.ISaleRankingView,
                    BaseResponse<TopSalesParamsBean>>(view) {


                @Override
                public void onSuccess(BaseResponse<TopSalesParamsBean> response) {

                    // Only a null response leads to the empty view. A response whose data is null
                    // still goes to setSuccessDataView with null.
                    if (response != null) {
                        TopSalesParamsBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {// 请求成功但是没有数据
                        view.setEmptyView();
                    }
                    // Logging happens after either branch, so it marks completion rather than the
                    // presence of data.
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
