/*
 * Loads the sales-star ranking through the model and shows it on the view. The constructor caches
 * the view from the base presenter and creates the model. getSalesStar skips the request when no
 * view was cached; otherwise the callback passes the data on, shows the empty state for a null
 * response, or shows the failure message.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseMarketBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseMarketContract;
import com.mirifen.app.interfaces.model.ChooseMarketModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseMarketPresenterImpl extends BasePresenter<ChooseMarketContract.IChooseMarketView> implements ChooseMarketContract.IChooseMarketPresenter {
    private ChooseMarketContract.IChooseMarketView<ChooseMarketBean> view;
    private ChooseMarketContract.IChooseMarketModel model;


    public ChooseMarketPresenterImpl(WeakReference<ChooseMarketContract.IChooseMarketView> view) {
        super(view);
        this.view = getView();
        model = new ChooseMarketModelImpl();

    }
    /**
     * 获取销量之星
     */
    @Override
    public void getSalesStar(Map<String, String> params) {

        if (null != view) {
            // Logging params.size() makes a null params map throw before any request is sent, so
            // pass an empty map instead.
            LogUtils.d("-----getSalesStar-start--" + params.size());
            model.getSalesStar(params, new DefaultModelListener<ChooseMarketContract.IChooseMarketView, BaseResponse<ChooseMarketBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseMarketBean> bean) {
                    // A non-null response counts as success even if getData() returns null; only a
                    // null response selects setEmptyView.
                    if (null != bean){
                        ChooseMarketBean data = bean.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getSalesStar-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }

            });
        }
    }
}
