/*
 * Handles two coupon requests through a DiscountCouponModelImpl created in the constructor.
 * getCouponInfo loads one coupon's details, and getCoupon sends the same ids plus a mobile number.
 * Each method returns early unless the cached view and the model exist, then forwards token, shop
 * id and coupon id to the model. The listeners send a non-null response to the view's success
 * callback, a null one to setEmptyView, and failures or errors to showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CouponInfoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.DiscountCouponContract;
import com.mirifen.app.interfaces.model.DiscountCouponModelImpl;

import java.lang.ref.WeakReference;

public class DiscountCouponPresenterImpl extends BasePresenter<DiscountCouponContract.IDiscountCouponView> implements DiscountCouponContract.IDiscountCouponPresenter {
    private DiscountCouponContract.IDiscountCouponView<CouponInfoBean> mView;
    private DiscountCouponContract.IDiscountCouponModel mModel;


    public DiscountCouponPresenterImpl(WeakReference<DiscountCouponContract.IDiscountCouponView> iViewRef) {
        super(iViewRef);
        mView = getView();
        mModel = new DiscountCouponModelImpl();
    }

    @Override
    public void getCouponInfo(String token, String shopId, String couponId) {
        if (mView == null) return;
        if (mModel == null) return;
        mModel.getCouponInfo(token, shopId, couponId, new DefaultModelListener<DiscountCouponContract.IDiscountCouponView, BaseResponse<CouponInfoBean>>(mView) {
            @Override
            public void onSuccess(BaseResponse<CouponInfoBean> response) {
                // A null response is treated as no data and shows the empty view instead of
                // calling getCouponInfoSuc.
                if (response != null) {
                    mView.getCouponInfoSuc(response.getData());
                } else {
                    mView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String message) {
                mView.showNetWorkFailedStatus(message);
            }

            // showError runs the base listener's handling first and then reports the message
            // through the network-failed status, so errors and failures end in the same view
            // state.
            @Override
            public void showError(String message) {
                super.showError(message);
                mView.showNetWorkFailedStatus(message);
            }
        });
    }

    @Override
    public void getCoupon(String token, String shopId, String couponId, String mobile) {
        if (mView == null) return;
        if (mModel == null) return;
        // Raw BaseResponse is used because this call's data is never read, only whether a response
        // arrived.
        mModel.getCoupon(token, shopId, couponId, mobile, new DefaultModelListener<DiscountCouponContract.IDiscountCouponView, BaseResponse>(mView) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    mView.getCouponSuc();
                } else {
                    mView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String message) {
                mView.showNetWorkFailedStatus(message);
            }

            @Override
            public void showError(String message) {
                // The same ordering as for the info request: base handling first, then the view's
                // network-failed status.
                super.showError(message);
                mView.showNetWorkFailedStatus(message);
            }
        });
    }
}
