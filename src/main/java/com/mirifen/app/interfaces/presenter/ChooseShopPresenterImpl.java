/*
 * Presenter that asks ChooseShopModelImpl for stores using a caller-supplied parameter map. It
 * pushes the ChooseShopBean result, an empty state or a network failure back to the view captured
 * at construction.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseShopContract;
import com.mirifen.app.interfaces.model.ChooseShopModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseShopPresenterImpl extends BasePresenter<ChooseShopContract.IChooseShopView>
        implements ChooseShopContract.IChooseShopPresenter {
    private ChooseShopContract.IChooseShopView<ChooseShopBean> view;
    private ChooseShopContract.IChooseShopModel model;

    public ChooseShopPresenterImpl(WeakReference<ChooseShopContract.IChooseShopView> viewWeakReference) {
        super(viewWeakReference);
        // The view is read once here; if getView() returns null, every later request is skipped
        // for the presenter's lifetime.
        view = getView();
        model = new ChooseShopModelImpl();
    }

    @Override
    public void getGetStores(Map<String, String> map) {
        if (view != null) {
            // map.size() throws on a null map before the model is called.
            LogUtils.d("-----getGetStores-start--" + map.size());
            model.getGetStores(map, new DefaultModelListener<
                    ChooseShopContract.IChooseShopView, BaseResponse<ChooseShopBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseShopBean> response) {
                    // Only a null response counts as empty; otherwise the data, even if null, goes
                    // to setSuccessDataView.
                    if (response != null) {
                        ChooseShopBean data = response.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getGetStores-成功--");
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showNetWorkFailedStatus(errorMsg);
                    LogUtils.d("-----getGetStores-onFailure--" + errorMsg);
                }
            });
        }
    }
}
