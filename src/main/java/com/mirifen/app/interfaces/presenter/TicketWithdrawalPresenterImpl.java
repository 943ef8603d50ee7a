/*
 * Fetches the detail of a ticket code and redeems a ticket, reporting each outcome to a view typed
 * for TicketDetailBeanNew. Both methods call the model's "New" endpoints with an anonymous
 * listener. Its callbacks choose between a result call, the empty view, the network-failure status
 * and a toast. The view is read once in the constructor, so a null view at that point turns both
 * methods into no-ops.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ticket.TicketDetailBeanNew;
import com.mirifen.app.bean.ticket.TicketUseParamBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.TicketDetailContract;
import com.mirifen.app.interfaces.model.TicketDetailModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

/**
 * 主要处理 门票码详情 用于提货
 */
public class TicketWithdrawalPresenterImpl extends BasePresenter<TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>> implements TicketDetailContract.ITicketDetailPresenter {
    private TicketDetailContract.ITicketDetailView<TicketDetailBeanNew> view;
    private TicketDetailContract.ITicketDetailModel model;

    /**
     * The view is passed directly rather than wrapped in a WeakReference. It is handed to the base
     * class and then read back with getView().
     */
    public TicketWithdrawalPresenterImpl(TicketDetailContract.ITicketDetailView<TicketDetailBeanNew> view) {
        super(view);
        this.view = getView();
        model = new TicketDetailModelImpl();
    }

    // 获取门票详情
    @Override
    public void getTicketDetail(String code) {
        if (null != view) {
            model.getTicketDetailNew(code, new DefaultModelListener<TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>, BaseResponse<TicketDetailBeanNew>>(view) {
                @Override
                public void onSuccess(BaseResponse<TicketDetailBeanNew> response) {
                    if (response != null) {
                        TicketDetailBeanNew data = response.getData();
                        view.getTicketDetailSuc(data);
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

                // For the detail lookup every failure kind, this one included, shows the
                // network-failure status rather than a toast.
                @Override
                public void onAnOtherFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

            });
        }
    }

    // 使用门票
    @Override
    public void useTicket(TicketUseParamBean bean) {
        if (null != view) {
            model.useTicketNew(bean, new DefaultModelListener<TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>, BaseResponse<Object>>(view) {
                // The response body is typed Object and never read, so any non-null response
                // counts as a successful use.
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    if (response != null) {
                        view.useTicketSuc();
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

                // A rejected use shows the server message as a toast and then switches the view to
                // its empty state. The detail lookup shows the failure status in this case
                // instead.
                @Override
                public void onAnOtherFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                    view.setEmptyView();
                }
            });
        }
    }
}
