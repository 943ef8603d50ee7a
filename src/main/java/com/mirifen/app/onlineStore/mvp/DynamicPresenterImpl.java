/*
 * Asks the feed model for a page and sends each outcome to the view: a reply goes to the success
 * callback, no reply goes to the empty state, and errors go to the failure status. The view is
 * taken from the base presenter once, in the constructor, and kept in a field, so every later call
 * uses that same instance.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;

import java.lang.ref.WeakReference;

public class DynamicPresenterImpl extends BasePresenter<DynamicContract.IShopDynamicView> implements DynamicContract.IShopDynamicPresenter {

    private DynamicContract.IShopDynamicView view;
    private DynamicContract.IShopDynamicModel model;

    public DynamicPresenterImpl(WeakReference<DynamicContract.IShopDynamicView> viewWeakReference) {
        super(viewWeakReference);
        // If the weak reference is already empty here, view stays null and getShopDynamicList
        // never sends a request.
        view = getView();
        model = new DynamicModelImpl();
    }

    @Override
    public void getShopDynamicList(int page, String brokerBuid) {
        if (view!=null){

            model.getShopDynamicList(page, brokerBuid, new DefaultModelListener<DynamicContract.IShopDynamicView, BaseResponse<DynamicBeanResult>>(view) {
                @Override
                public void onSuccess(BaseResponse<DynamicBeanResult> dynamicBeanResultBaseResponse) {
                    if (dynamicBeanResultBaseResponse!=null){
                        // The data may still be null inside a non-null response; it is passed on
                        // as is.
                        DynamicBeanResult data = dynamicBeanResultBaseResponse.getData();
                        view.getShopDynamicListSuc(data);
                    }else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    // The base handling runs first, then the view shows the same message as a
                    // failure status.
                    super.showError(msg);
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    view.setEmptyView();
                }
            });
        }
    }
}
