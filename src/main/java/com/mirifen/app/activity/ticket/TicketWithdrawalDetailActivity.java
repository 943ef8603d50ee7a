/*
 * Shows the outcome of a ticket withdrawal: a status icon, status text, the amount, shop, face
 * value, bonus, name, ID number, bank card and apply time. initData shows the loading dialog and
 * requests the ticket detail by the ticket_id extra, using the same presenter as the withdrawal
 * form. getTicketDetailSuc then fills in the views.
 */
package com.mirifen.app.activity.ticket;

import android.graphics.Color;

import androidx.annotation.NonNull;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseStateMVPViewBindingActivity;
import com.mirifen.app.bean.ticket.TicketDetailBeanNew;
import com.mirifen.app.databinding.LayoutTicketWithdrawalDetailBinding;
import com.mirifen.app.interfaces.contract.TicketDetailContract;
import com.mirifen.app.interfaces.presenter.TicketWithdrawalPresenterImpl;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.dialog.DialogLoading;

@Route(path = "/ticket/withdrawaldetail")
public class TicketWithdrawalDetailActivity extends BaseStateMVPViewBindingActivity<LayoutTicketWithdrawalDetailBinding, TicketDetailContract.ITicketDetailView<TicketDetailBeanNew>, TicketWithdrawalPresenterImpl> implements TicketDetailContract.ITicketDetailView<TicketDetailBeanNew> {

    @Override
    public void onViewBound() {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(" ");
    }

    @NonNull
    @Override
    public TicketWithdrawalPresenterImpl createPresenter() {
        return new TicketWithdrawalPresenterImpl(this);
    }

    @Override
    public void initData() {
        // Dismissed in getTicketDetailSuc and in the failure and empty callbacks.
        DialogLoading.show(this);
        mPresenter.getTicketDetail(getIntent().getStringExtra("ticket_id"));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void getTicketDetailSuc(TicketDetailBeanNew result) {
        DialogLoading.dismiss(this);
        statusLayoutManager.showContent();
        if (result != null) {
            // An audit status of exactly "2" selects the complete icon and the success texts. Any
            // other value, such as "1", selects the in-progress icon, a pending status and a tip
            // giving three to five working days.
            GlideImageUtils.loadImageRound(this, result.getAudit_status().equals("2") ? R.mipmap.icon_ticket_withdrawal_detail_complete : R.mipmap.icon_ticket_withdrawal_detail_ing, viewBinding.statusIcon);
            viewBinding.statusText.setText(result.getAudit_status().equals("2") ? "提现成功!" : "提现中!");
            viewBinding.statusTip.setText(result.getAudit_status().equals("2") ? "恭喜您，提现金额已到账!" : "提现金额预计将于3-5个工作日内到账");
            // The total is shown exactly as returned, while the face value and bonus get a yuan
            // suffix appended.
            viewBinding.statusAmount.setText(result.getCash_total());
            viewBinding.fieldShop.setText(result.getShopName());
            viewBinding.fieldReappearanceAmount.setText(result.getFace() + "元");
            viewBinding.fieldBonus.setText(result.getHelpAmt() + "元");
            viewBinding.fieldName.setText(result.getUser_name());
            viewBinding.fieldIdnum.setText(result.getIdcard_number());
            viewBinding.fieldBank.setText(result.getCard_number());
            viewBinding.fieldTime.setText(result.getApply_time());
        } else {
            // A null result replaces the content just shown with the error state.
            showNetWorkFailedStatus("");
        }
    }

    @Override
    public void useTicketSuc() {

    }

    @Override
    public void showNetWorkFailedStatus(String message) {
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
        return R.layout.layout_ticket_withdrawal_detail;
    }

}
