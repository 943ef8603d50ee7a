/*
 * Loads the creative-center summary and gives it to the view. The constructor caches the view and
 * builds a CreativeCenterctivityModelImpl. handelMyWorksCenter starts myWorksCenter with a
 * listener that passes the response data to myWorksCenterSuc.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CreativeCenterBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CreativeCenterctivityContainer;
import com.mirifen.app.interfaces.model.CreativeCenterctivityModelImpl;

import java.lang.ref.WeakReference;

public class CreativeCenterctivityPresenterImpl extends BasePresenter<CreativeCenterctivityContainer.ICreativeCenterctivityView> implements CreativeCenterctivityContainer.ICreativeCenterctivityPresenter {
    private CreativeCenterctivityContainer.ICreativeCenterctivityView<CreativeCenterBean> iCreativeCenterctivityView;
    private CreativeCenterctivityContainer.ICreativeCenterctivityModel iCreativeCenterctivityModel;

    public CreativeCenterctivityPresenterImpl(WeakReference<CreativeCenterctivityContainer.ICreativeCenterctivityView> iViewRef) {
        super(iViewRef);
        iCreativeCenterctivityView = getView();
        iCreativeCenterctivityModel = new CreativeCenterctivityModelImpl();
    }


    @Override
    public void handelMyWorksCenter() {
        // No request is made unless both the cached view and the model are present.
        if (iCreativeCenterctivityView == null || iCreativeCenterctivityModel == null) return;

        iCreativeCenterctivityModel.myWorksCenter(new DefaultModelListener<CreativeCenterctivityContainer.ICreativeCenterctivityView, BaseResponse<CreativeCenterBean>>(iCreativeCenterctivityView) {
            @Override
            public void onSuccess(BaseResponse<CreativeCenterBean> response) {
                // The cached view is checked again inside the callback before it is called.
                if (iCreativeCenterctivityView != null) {
                    iCreativeCenterctivityView.myWorksCenterSuc(response.getData());
                }
            }

            // A failed request does nothing in this override, so the view keeps whatever it showed
            // before.
            @Override
            public void onFailure(String message) {

            }
        });
    }
}
