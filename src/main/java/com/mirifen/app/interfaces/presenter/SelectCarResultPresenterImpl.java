/*
 * Turns a list of selected filters into request parameters, adds page and type, and loads a page
 * of SelectCarResultBean results for a car selection screen. getParametersData merges filters that
 * share a key into one value. getGetSearchList adds the paging fields and sends the map to the
 * model. Success forwards only non-null data, and failure passes the message to
 * showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.bean.select.SelectCarResultBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectCarResultContract;
import com.mirifen.app.interfaces.model.SelectCarResultImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarResultPresenterImpl extends BasePresenter<SelectCarResultContract.ISelectCarResultView> implements SelectCarResultContract.ISelectCarResultPresenter {
    private SelectCarResultContract.ISelectCarResultView<SelectCarResultBean> view;
    private SelectCarResultContract.ISelectCarResultModel model;

    public SelectCarResultPresenterImpl(WeakReference<SelectCarResultContract.ISelectCarResultView> reference) {
        super(reference);
        view = getView();
        model = new SelectCarResultImpl();
    }

    @Override
    public void getGetSearchList(List<LBean> lBeans, int page, String type) {
        if (view != null) {
            Map<String, String> map1 = getParametersData(lBeans);
            // Page and type are put after the filters, so they replace any filter whose key is
            // "page" or "type". For example, page 3 is sent as "3".
            map1.put("page", page + "");
            map1.put("type", type);
            model.getGetSearchList(map1, new DefaultModelListener<SelectCarResultContract.ISelectCarResultView, BaseResponse<SelectCarResultBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<SelectCarResultBean> response) {
                    // A null response or null data leaves the view unchanged.
                    if (response != null && response.getData() != null) {
                        SelectCarResultBean mBean = response.getData();
                        view.setSuccessDataView(mBean);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    // The failure message goes to the view's network-failure state rather than a
                    // generic error view.
                    if (view != null) {
                        view.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    /**
     * Builds a fresh map on each call. Filters (brand,1), (brand,2), (price,10) give brand="1|2"
     * and price="10", with values joined in list order. A null or empty list gives an empty map,
     * so only page and type are sent.
     */
    private Map<String, String> getParametersData(List<LBean> lBeans) {
        Map<String, String> params = new HashMap<>();
        if (lBeans != null && lBeans.size() > 0) {
            for (int i = 0; i < lBeans.size(); i++) {
                if (params.containsKey(lBeans.get(i).getT())) {//如果里面有相同的key值右添加
                    String value = params.get(lBeans.get(i).getT()) + "|" + lBeans.get(i).getV();
                    params.put(lBeans.get(i).getT(), value);
                } else {
                    params.put(lBeans.get(i).getT(), lBeans.get(i).getV());
                }
            }
        }
        return params;
    }
}
