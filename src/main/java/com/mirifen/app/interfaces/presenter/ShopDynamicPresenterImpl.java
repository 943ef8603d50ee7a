/*
 * Loads one page of data from ShopDynamicModelImpl for a shop id and tag id, and sends each
 * outcome to the view. getShopDynamicList passes page, shopid and tag_id to the model unchanged. A
 * non-null response goes to getShopDynamicListSuc, while a null response or onAnOtherFailure shows
 * the empty view. onFailure and showError both show a network failure status. The constructor
 * types the view on ShopDynamicBean and creates the model.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ShopDynamicContract;
import com.mirifen.app.interfaces.model.ShopDynamicModelImpl;

import java.lang.ref.WeakReference;

public class ShopDynamicPresenterImpl extends BasePresenter<ShopDynamicContract.IShopDynamicView> implements ShopDynamicContract
        .IShopDynamicPresenter {
    private ShopDynamicContract.IShopDynamicView<ShopDynamicBean> view;
    private ShopDynamicContract.IShopDynamicModel model;

    public ShopDynamicPresenterImpl(WeakReference<ShopDynamicContract.IShopDynamicView> reference) {
        super(reference);
        this.view = (ShopDynamicContract.IShopDynamicView<ShopDynamicBean>) getView();
        this.model = new ShopDynamicModelImpl();
    }

    @Override
    public void getShopDynamicList(int page, String shopid, String tag_id) {
        if (view != null) {
            model.getShopDynamicList(page, shopid, tag_id, new DefaultModelListener<ShopDynamicContract.IShopDynamicView,
                    BaseResponse<ShopDynamicBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ShopDynamicBean> result) {
                    if (result != null) {
                        ShopDynamicBean shopDynamicBean = result.getData();
                        view.getShopDynamicListSuc(shopDynamicBean);
                    } else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    // The listener's own showError handling runs first, and then the view also
                    // shows the message as a network failure.
                    super.showError(msg);
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // This failure path shows the empty view instead of a failure status, so the
                    // message is not displayed.
                    view.setEmptyView();
                }
            });
        }
    }
}
