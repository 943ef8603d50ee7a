/*
 * Fetches a page of tickets and checks a coupon. Each call builds a small string map and sends it
 * on the IO scheduler. The result is observed on the Android main thread after the listener's
 * transformer and reported to the listener. Both subscribers use the false flag and return true
 * from onInterceptShowError, and no state is shared between the two calls.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CouponCheckBean;
import com.mirifen.app.bean.ticket.TicketListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.TicketListContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TicketListModelImpl implements TicketListContract.ITicketListModel {
    @Override
    public void getTicketList(int page, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        // String.valueOf gives the decimal text of the page, so page 1 is sent as "1". The value
        // is not range-checked, so 0 or negatives go out unchanged.
        parms.put("page", String.valueOf(page));

        NetWorkUtils.getInstance().requestApi()
                .getTicketList(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<TicketListBean>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void checkCoupon(String couponsId, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        // Uses the same "coupons_id" key as getTicketDetailNew and useTicketNew; the reply is
        // parsed as CouponCheckBean.
        parms.put("coupons_id", couponsId);

        NetWorkUtils.getInstance().requestApi()
                .checkCoupon(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CouponCheckBean>, DefaultModelListener>(listener,
                        false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
