/*
 * Works with two sets of endpoints. getTicketDetail and useTicket address a ticket by "ticket_id",
 * while getTicketDetailNew and useTicketNew address it by "coupons_id" and post fewer fields. Each
 * method builds a new string map and sends it on the IO scheduler. The result is observed on the
 * Android main thread after the listener's transformer, and reported to the listener through a
 * subscriber whose onInterceptShowError returns true. There are no fields, so the methods share
 * nothing.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ticket.TicketDetailBean;
import com.mirifen.app.bean.ticket.TicketDetailBeanNew;
import com.mirifen.app.bean.ticket.TicketUseParamBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.TicketDetailContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketDetailModelImpl implements TicketDetailContract.ITicketDetailModel {
    @Override
    public void getTicketDetail(String ticketId, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        // A null ticketId is stored as a null value, which HashMap permits, and is sent on as is.
        parms.put("ticket_id", ticketId);
        NetWorkUtils.getInstance().requestApi()
                .getTicketDetail(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TicketDetailBean>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getTicketDetailNew(String couponsId, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        parms.put("coupons_id", couponsId);
        NetWorkUtils.getInstance().requestApi()
                .getTicketDetailNew(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TicketDetailBeanNew>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void useTicket(TicketUseParamBean ticketUseParamBean, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        // The bean is read field by field, so a null bean throws a NullPointerException here
        // before any request starts.
        parms.put("ticket_id", ticketUseParamBean.getTicket_id());
        parms.put("user_name", ticketUseParamBean.getUser_name());
        parms.put("card_number", ticketUseParamBean.getCard_number());
        parms.put("bank_name", ticketUseParamBean.getBank_name());
        // phone, invoice and vehicle_license are sent only by useTicket; useTicketNew does not
        // include them.
        parms.put("phone",ticketUseParamBean.getPhone());
        parms.put("invoice",ticketUseParamBean.getInvoice());
        parms.put("vehicle_license",ticketUseParamBean.getVehicle_license());

        NetWorkUtils.getInstance().requestApi()
                .useTicket(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void useTicketNew(TicketUseParamBean ticketUseParamBean, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        // The bean's ticket id is reused as the coupon id. Callers of useTicketNew therefore put
        // the coupon id into the ticket_id field of TicketUseParamBean.
        parms.put("coupons_id", ticketUseParamBean.getTicket_id());
        parms.put("user_name", ticketUseParamBean.getUser_name());
        parms.put("card_number", ticketUseParamBean.getCard_number());
        // idcard_number is sent only by useTicketNew, in place of the bank, phone, invoice and
        // vehicle_license fields that useTicket sends.
        parms.put("idcard_number", ticketUseParamBean.getIdcard_number());

        NetWorkUtils.getInstance().requestApi()
                .useTicketNew(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
