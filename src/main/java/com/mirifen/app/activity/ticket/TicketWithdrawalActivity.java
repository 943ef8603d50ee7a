/*
 * Collects the buyer's name, ID number and bank card for a ticket withdrawal and submits them
 * through TicketWithdrawalPresenterImpl. initData reads the ticket id from the intent and requests
 * the ticket's detail. getTicketDetailSuc fills in the summary and wires the submit button,
 * withdrawalExe validates the fields and sends the use request, and useTicketSuc posts an event
 * and moves on to the withdrawal detail screen. The loading dialog is dismissed in each result
 * callback, whether the result is success, failure or empty.
 */
package com.mirifen.app.activity.ticket;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPViewBindingActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ticket.TicketDetailBeanNew;
import com.mirifen.app.bean.ticket.TicketUseParamBean;
import com.mirifen.app.databinding.LayoutTicketWithdrawalBinding;
import com.mirifen.app.interfaces.contract.TicketDetailContract;
import com.mirifen.app.interfaces.presenter.TicketWithdrawalPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.DialogLoading;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

@Route(path = "/ticket/withdrawal")
public class TicketWithdrawalActivity extends BaseStateMVPViewBindingActivity<LayoutTicketWithdrawalBinding, TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>, TicketWithdrawalPresenterImpl> implements TicketDetailContract.ITicketDetailView<TicketDetailBeanNew> {

    /**
     * Read once in initData, then reused in the submit request, the success event and the
     * navigation extras.
     */
    private String mTicketId;

    @Override
    public void onViewBound() {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("申请提现");

    }

    @NonNull
    @Override
    public TicketWithdrawalPresenterImpl createPresenter() {
        return new TicketWithdrawalPresenterImpl(this);
    }

    @Override
    public void initData() {
        mTicketId = getIntent().getStringExtra("ticket_id");
        mPresenter.getTicketDetail(mTicketId);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getTicketDetailSuc(TicketDetailBeanNew result) {
        // Content is shown first; a null result then switches the state layout to the error view
        // through showNetWorkFailedStatus.
        statusLayoutManager.showContent();
        if (result != null) {
            if (!TextUtils.isEmpty(result.getPcLogo()))
                GlideImageUtils.loadImageRound(TicketWithdrawalActivity.this, result.getPcLogo(), viewBinding.idIcon);
            viewBinding.idTitle.setText(result.getTitle());
            viewBinding.idShopname.setText(result.getShopName());
            viewBinding.idReappearance.setText(result.getFace() + "元");
            viewBinding.idBonus.setText(result.getHelpAmt() + "元");
            viewBinding.idTotalNum.setText(result.getCash_total() + "元");
            // The submit button is wired only after the detail has loaded. throttleFirst keeps the
            // first tap and drops any further taps for one second, so a quick double tap sends one
            // request.
            RxView.clicks(viewBinding.idSubmit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(v -> withdrawalExe());
        } else {
            showNetWorkFailedStatus("");
        }
        DialogLoading.dismiss(this);
    }

    private void withdrawalExe() {
        String name = viewBinding.idName.getText().toString();
        String idNum = viewBinding.idIdnum.getText().toString();
        String bankCardText = viewBinding.idBank.getBankCardText();
        // Fields are checked in the order name, ID number, bank card, and only the first empty one
        // is reported. For example, with a name but no ID number, the message asks for the ID
        // number and no request is sent.
        if (TextUtils.isEmpty(name)) {
            showError("请填写购车人姓名!");
        } else if (TextUtils.isEmpty(idNum)) {
            showError("请填写购车人身份证号!");
        } else if (TextUtils.isEmpty(bankCardText)) {
            showError("请填写购车人本人银行卡号!");
        } else {
            TicketUseParamBean ticketUseParamBean = new TicketUseParamBean();
            ticketUseParamBean.setCard_number(bankCardText);
            ticketUseParamBean.setUser_name(name);
            ticketUseParamBean.setIdcard_number(idNum);
            ticketUseParamBean.setTicket_id(mTicketId);

            // The dialog stays up until useTicketSuc, or a failure or empty callback, dismisses
            // it.
            DialogLoading.show(this);
            mPresenter.useTicket(ticketUseParamBean);
        }
    }

    @Override
    public void useTicketSuc() {
        DialogLoading.dismiss(this);
        // Posts an event with code 51 and flag mes_success carrying the ticket id. It then opens
        // the detail screen with the same id and finishes this one, so pressing back does not
        // return to the filled form.
        EventBusUtils.post(new EventMessage.Builder().setCode(51).setFlag("mes_success").setEvent(mTicketId).create());
        Bundle bundle = new Bundle();
        bundle.putString("ticket_id", mTicketId);
        ARouterUtils.navigation("/ticket/withdrawaldetail", bundle);
        finish();
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // The error state is shown only when a state layout is in use and exists; the loading
        // dialog is dismissed in either case.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError(0, message);
        }
        DialogLoading.dismiss(this);
    }

    @Override
    public void setEmptyView() {
        DialogLoading.dismiss(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_ticket_withdrawal;
    }

}
