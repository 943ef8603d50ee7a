/*
 * Fetches sales data through a CarBaoJiaMarketModelImpl and shows it on the market view, using one
 * request method that does nothing when no view was present at construction. A null response shows
 * the empty view, and a non-null one passes its data to setSuccessDataView. A failure shows the
 * network-failure state with the message.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.CarBaoJiaMarketBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CarBaoJiaMarketContract;
import com.mirifen.app.interfaces.model.CarBaoJiaMarketModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CarBaoJiaMarketPresenterImpl extends BasePresenter<CarBaoJiaMarketContract.ICarBaoJiaMarketView> implements CarBaoJiaMarketContract.ICarBaoJiaMarketPresenter {

    private CarBaoJiaMarketContract.ICarBaoJiaMarketModel model;
    private CarBaoJiaMarketContract.ICarBaoJiaMarketView view;


    public CarBaoJiaMarketPresenterImpl(WeakReference<CarBaoJiaMarketContract.ICarBaoJiaMarketView> weakReference) {
        super(weakReference);
        // Stored once here; the null check in getSalesStar tests only this value.
        view = getView();
        model = new CarBaoJiaMarketModelImpl();
    }

    @Override
    public void getSalesStar(Map<String, String> params) {
        if (null != view) {
            // Logging params.size() means params must be non-null.
            LogUtils.d("-----getSalesStar-start--" + params.size());
            model.getSalesStar(params, new DefaultModelListener<CarBaoJiaMarketContract.ICarBaoJiaMarketView,
                    BaseResponse<CarBaoJiaMarketBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<CarBaoJiaMarketBean> response) {
                    // The data is passed on even if it is null; only a null response counts as
                    // empty.
                    if (null != response) {
                        CarBaoJiaMarketBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");

                }

                @Override
                public void onFailure(String message) {
                    LogUtils.d("-----getSalesStar-onFailure--" + message);
                    view.showNetWorkFailedStatus(message);

                }
            });
        }
    }
}
