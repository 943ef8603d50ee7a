/*
 * Loads search option items and a match count for a car-selection view. The constructor stores the
 * view from BasePresenter and a HelpSelectCarImpl. getDataNet sends its string to the model's
 * getSearchItem, and getSearchNum sends a filter map to get a count. Both skip the request when no
 * view was stored, and neither shows an empty state for a null response.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.SearchItemBean;
import com.mirifen.app.bean.select.SearchNumBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HelpSelectCarContract;
import com.mirifen.app.interfaces.model.HelpSelectCarImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HelpSelectCarPresenterImpl extends BasePresenter<HelpSelectCarContract.IHelpSelectCarView>
        implements HelpSelectCarContract.IHelpSelectCarPresenter {
    /**
     * Parameterised with an array of SearchItemBean, since getDataNet's payload is a bare array
     * rather than a wrapper bean.
     */
    private HelpSelectCarContract.IHelpSelectCarView<SearchItemBean[]> view;
    private HelpSelectCarContract.IHelpSelectCarModel model;

    public HelpSelectCarPresenterImpl(WeakReference<HelpSelectCarContract.IHelpSelectCarView> viewWeakReference) {
        super(viewWeakReference);
        view = getView();
        model = new HelpSelectCarImpl();
    }

    @Override
    public void getDataNet(String str) {
        if (view != null) {
            model.getSearchItem(str, new DefaultModelListener<HelpSelectCarContract.IHelpSelectCarView,
                    BaseResponse<SearchItemBean[]>>(view) {
                @Override
                public void onSuccess(BaseResponse<SearchItemBean[]> data) {
                    // A null response leaves the view untouched. A null getData() is passed to
                    // setSuccessDataView as null.
                    if (data != null) {
                        SearchItemBean[] data1 = data.getData();
                        view.setSuccessDataView(data1);
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + err);
                    // The error text is shown as the network-failed status. The view check here
                    // repeats the one made before the request.
                    if (null != view) view.showNetWorkFailedStatus(err);
                }

            });
        }
    }

    @Override
    public void getSearchNum(Map<String, String> option) {
        if (view != null) {
            model.getSearchNum(option, new DefaultModelListener<HelpSelectCarContract.IHelpSelectCarView,
                    BaseResponse<SearchNumBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<SearchNumBean> data) {
                    if (data != null) {
                        SearchNumBean data1 = data.getData();
                        view.setSearchNumSuccess(data1);
                    }
                    LogUtils.d("-----getSearchNum-成功--");
                }

                @Override
                public void onFailure(String err) {
                    // Count failures are only logged; the view is not told about them.
                    LogUtils.d("-----getSearchNum-onFailure--" + err);
                }

            });
        }
    }
}
