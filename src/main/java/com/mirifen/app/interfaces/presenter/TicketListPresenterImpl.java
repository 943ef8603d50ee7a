/*
 * Loads one page of ticket orders and checks a coupon code, passing each server reply on to the
 * view captured at construction. Each public method asks the model for data and hands it an
 * anonymous listener. That listener routes success, error and failure callbacks to different view
 * calls or to a toast. Both methods do nothing when no view was available when the presenter was
 * built.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CouponCheckBean;
import com.mirifen.app.bean.ticket.TicketListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.TicketListContract;
import com.mirifen.app.interfaces.model.TicketListModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

/**
 * 门票订单列表
 */
public class TicketListPresenterImpl extends BasePresenter<TicketListContract.ITicketListView>
        implements TicketListContract.ITicketListPresenter {
    /**
     * Read once from getView() in the constructor and never reassigned, so if it is null there,
     * every later request is skipped.
     */
    private TicketListContract.ITicketListView view;
    private TicketListContract.ITicketListModel model;

    public TicketListPresenterImpl(WeakReference<TicketListContract.ITicketListView> reference) {
        super(reference);
        view = getView();
        model = new TicketListModelImpl();
    }

    //获得订单列表
    @Override
    public void getTicketList(int page) {
        if (null != view) {
            // The listener also receives the view. On success the payload is handed on even when
            // it is null, while a null response switches the view to its empty state instead.
            model.getTicketList(page, new DefaultModelListener<TicketListContract.ITicketListView, BaseResponse<TicketListBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<TicketListBean> response) {
                    if (response != null) {
                        TicketListBean data = response.getData();
                        view.getTicketListSuc(data);
                    } else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void showError(String msg) {
                    super.showError(msg);
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

                // This override only shows the message as a toast; it makes no view call, so the
                // list keeps whatever it was showing.
                @Override
                public void onAnOtherFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                }
            });
        }
    }

    // 检查优惠券
    @Override
    public void checkCoupon(String couponCode) {
        if (null != view) {
            model.checkCoupon(couponCode, new DefaultModelListener<TicketListContract.ITicketListView, BaseResponse<CouponCheckBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<CouponCheckBean> response) {
                    // Unlike the ticket list, a null response here is ignored: the view gets
                    // neither a result nor an empty state.
                    if (response != null) {
                        CouponCheckBean data = response.getData();
                        view.checkCouponResult(data);
                    }
                }

                @Override
                public void showError(String msg) {
                    super.showError(msg);
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                }
            });
        }
    }

}
