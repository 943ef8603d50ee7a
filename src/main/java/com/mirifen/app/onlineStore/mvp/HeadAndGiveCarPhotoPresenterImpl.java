/*
 * Fetches a page of shop images for a broker and image type and forwards the outcome to the view.
 * The view is resolved once in the constructor; if it is null there, every request does nothing. A
 * present response goes to the success callback and a null one to the empty state. Both failure
 * paths end in the network-failure status.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.onlineStore.bean.HeadGiveCarResultBean;

import java.lang.ref.WeakReference;

public class HeadAndGiveCarPhotoPresenterImpl extends BasePresenter<HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView> implements HeadGiveCarPhotoContract.IGiveCarPhotoPresenter {

    private HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView mView;
    private HeadGiveCarPhotoContract.IGiveCarPhotoModel mModel;

    public HeadAndGiveCarPhotoPresenterImpl(WeakReference<HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView> viewWeakReference) {
        super(viewWeakReference);
        mView = getView();
        mModel = new HeadGiveCarPhotoImpl();
    }

    @Override
    public void getShopHeadGiveCarImgs(String brokerBuid, String type, int page) {
        if (mView != null) {
            mModel.getShopHeadGiveCarImgs(brokerBuid, type, page, new DefaultModelListener<HeadGiveCarPhotoContract.IHeadAndGiveCarPhotoView, BaseResponse<HeadGiveCarResultBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<HeadGiveCarResultBean> responseBean) {
                    if (responseBean != null) {
                        // getData() is forwarded without a check, so a response without data
                        // reaches the view as null.
                        mView.getShopHeadImgsSuccess(responseBean.getData());
                    } else {
                        mView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    // Keeps the base error handling and also shows the message on the view.
                    super.showError(msg);
                    mView.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
