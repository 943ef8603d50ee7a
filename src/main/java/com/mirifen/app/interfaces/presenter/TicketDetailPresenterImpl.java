/*
 * Presenter for the ticket detail page. It loads a ticket by id and submits a use request, then
 * reports the result to the view. The view is read once from the weak reference in the
 * constructor, and both requests are skipped when it is null. In both listeners, onFailure and
 * showError put the view into its network-failed state, while onAnOtherFailure shows the message
 * as a toast instead.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ticket.TicketDetailBean;
import com.mirifen.app.bean.ticket.TicketUseParamBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.TicketDetailContract;
import com.mirifen.app.interfaces.model.TicketDetailModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

/**
 * 卡券详情页面
 */
public class TicketDetailPresenterImpl extends BasePresenter<TicketDetailContract.ITicketDetailView<TicketDetailBean>> implements TicketDetailContract.ITicketDetailPresenter {

    //view层接口
    private TicketDetailContract.ITicketDetailView<TicketDetailBean> view;
    //model层接口
    private TicketDetailContract.ITicketDetailModel model;

    public TicketDetailPresenterImpl(WeakReference<TicketDetailContract.ITicketDetailView<TicketDetailBean>> weakView) {
        super(weakView);
        // Must follow super(weakView) so that getView() returns the view passed in; later calls
        // use this cached reference.
        view = getView();
        model = new TicketDetailModelImpl();
    }

    /**
     * 卡券详情
     *
     * @param ticketId 卡券id
     */
    @Override
    public void getTicketDetail(final String ticketId) {
        // Without braces this if guards only the model call, so nothing is requested when no view
        // is attached.
        if (view != null)
            model.getTicketDetail(ticketId, new DefaultModelListener<TicketDetailContract.ITicketDetailView<TicketDetailBean>, BaseResponse<TicketDetailBean>>(view) {
                @Override
                public void onFailure(String message) {


                    view.showNetWorkFailedStatus(message);
                }

                @Override
                public void showError(String errorMsg) {
                    // The base error handling runs first, and then the view switches to its failed
                    // state with the same message.
                    super.showError(errorMsg);
                    view.showNetWorkFailedStatus(errorMsg);
                }

                @Override
                public void onSuccess(BaseResponse<TicketDetailBean> response) {
                    // A null response shows the empty view; otherwise the data, which may be null,
                    // goes to getTicketDetailSuc.
                    if (response != null) {
                        TicketDetailBean data = response.getData();
                        view.getTicketDetailSuc(data);
                    } else view.setEmptyView();
                }

                @Override
                public void onAnOtherFailure(String errorMsg) {
                    // This failure kind is shown as a toast and does not change the page state.
                    BaseToast.showRoundRectToast(errorMsg);
                }
            });
    }

    /**
     * 使用卡券核销
     *
     * @param ticketUseParamBean 使用卡券时需要传入的参数
     */
    @Override
    public void useTicket(TicketUseParamBean ticketUseParamBean) {
        // The parameter bean is passed to the model as given, with no checks in this class.
        if (view != null)
            model.useTicket(ticketUseParamBean,
                    new DefaultModelListener<TicketDetailContract.ITicketDetailView<TicketDetailBean>, BaseResponse<Object>>(view) {
                @Override
                public void onFailure(String message) {

                    view.showNetWorkFailedStatus(message);
                }

                @Override
                public void showError(String errorMsg) {
                    super.showError(errorMsg);
                    view.showNetWorkFailedStatus(errorMsg);
                }

                        @Override
                        public void onSuccess(BaseResponse<Object> response) {
                            // The body is typed Object and never read; a non-null response alone
                            // counts as success.
                            if (response != null) {
                                view.useTicketSuc();
                            } else view.setEmptyView();
                        }

                        @Override
                        public void onAnOtherFailure(String errorMsg) {
                            // As in getTicketDetail, this failure kind only shows a toast.
                            BaseToast.showRoundRectToast(errorMsg);
                        }
                    });
    }
}
