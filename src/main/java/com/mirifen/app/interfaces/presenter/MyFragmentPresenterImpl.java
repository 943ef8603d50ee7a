/*
 * Backs the "my" page: it loads the page's summary data, changes the show mode and checks a coupon
 * code. The constructor builds two models. MyFragmentModelImpl serves handleMyIndex and
 * setShowMode, while TicketListModelImpl serves checkCoupon. Each method first checks that the
 * captured view and the model it needs are non-null, then sends one request whose callback reports
 * back to that same view. Failures of the index and coupon calls go to showNetWorkFailedStatus,
 * while a failed mode change has its own callback, setShowModeFiale.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CouponCheckBean;
import com.mirifen.app.bean.live.SetShowModeBean;
import com.mirifen.app.bean.my.MineBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.MyFragmentContainer;
import com.mirifen.app.interfaces.contract.TicketListContract;
import com.mirifen.app.interfaces.model.MyFragmentModelImpl;
import com.mirifen.app.interfaces.model.TicketListModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class MyFragmentPresenterImpl extends BasePresenter<MyFragmentContainer.IMyFragmentView>
        implements MyFragmentContainer.IMyFragmentPresenter{

    /**
     * Taken once from the weak reference in the constructor and declared final. If the view was
     * null at that point, all three methods send no request.
     */
    private final MyFragmentContainer.IMyFragmentView IMyFragmentView;
    private final MyFragmentContainer.IMyFragmentModel IMyFragmentModel;
    private final TicketListContract.ITicketListModel mTicketListModel;

    public MyFragmentPresenterImpl(WeakReference<MyFragmentContainer.IMyFragmentView> IMyFragmentViewWeakReference) {
        super(IMyFragmentViewWeakReference);
        IMyFragmentView = getView();
        IMyFragmentModel = new MyFragmentModelImpl();
        mTicketListModel = new TicketListModelImpl();
    }

    @Override
    public void handleMyIndex() {
        if (IMyFragmentView!= null && IMyFragmentModel != null) {

            // On success the payload of a non-null response goes to myIndexSuc. A null response
            // produces no view call.
            IMyFragmentModel.myIndex(new DefaultModelListener
                    <MyFragmentContainer.IMyFragmentView, BaseResponse< MineBean>>(IMyFragmentView) {
                @Override
                public void onSuccess(BaseResponse< MineBean> data) {
                    if (IMyFragmentView != null) {
                        if (data != null) {
                            IMyFragmentView.myIndexSuc(data.getData());
                        }
                    }
                }
                @Override
                public void onFailure(String msg) {
                    if (IMyFragmentView != null) {
                        IMyFragmentView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void setShowMode(String showMode) {
        if (IMyFragmentView != null && IMyFragmentModel != null) {
            // The showMode string is passed straight to the model. On success a non-null response
            // hands its SetShowModeBean payload to setShowModeSuc.
            IMyFragmentModel.setShowMode(showMode, new DefaultModelListener<MyFragmentContainer
                    .IMyFragmentView, BaseResponse<SetShowModeBean>>(IMyFragmentView) {
                @Override
                public void onSuccess(BaseResponse<SetShowModeBean> data) {
                    if (IMyFragmentView != null) {
                        if (data != null) {
                            IMyFragmentView.setShowModeSuc(data.getData());
                        }
                    }
                }
                @Override
                public void onFailure(String msg) {
                    if (IMyFragmentView != null) {
                        IMyFragmentView.setShowModeFiale(msg);
                    }
                }
            });
        }
    }

    @Override
    public void checkCoupon(String ticketCode) {
        if (IMyFragmentView != null && mTicketListModel != null) {
            mTicketListModel.checkCoupon(ticketCode, new DefaultModelListener< MyFragmentContainer
                    .IMyFragmentView, BaseResponse< CouponCheckBean>>(IMyFragmentView) {

                @Override public void onFailure(String msg) {
                    IMyFragmentView.showNetWorkFailedStatus(msg);
                }

                // The inherited showError runs first. The same message then also goes to
                // showNetWorkFailedStatus, so the view receives it through the same route as
                // onFailure.
                @Override public void showError(String msg) {
                    super.showError(msg);
                    IMyFragmentView.showNetWorkFailedStatus(msg);
                }

                @Override public void onSuccess(BaseResponse< CouponCheckBean> data) {
                    if (data != null) {
                        CouponCheckBean result = data.getData();
                        IMyFragmentView.checkCouponResult(result);
                    }
                }

                @Override
                public void onAnOtherFailure(String s) {
                    BaseToast.showRoundRectToast(s);
                }
            });
        }
    }
}
