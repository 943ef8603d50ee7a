/*
 * Drives the ask-price flow: loading the base data for a price inquiry, submitting the inquiry,
 * and handling the phone verification code around it. The two lead calls forward caller-built maps
 * and expect AdvisoryBean and AskPriceSuccessBean responses, while the three verification calls
 * build their own maps from the phone number and, for sending a code, the extra tokens. Every
 * request subscribes on the io scheduler, observes on the Android main thread and uses a
 * ResponseSubscriber built with true; only the two lead calls override the error hook.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.AdvisoryBean;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPriceActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskPriceActivityModelImpl implements AskPriceActivityContainer.IAskPriceActivityModel {
    @Override
    public void leadGetModelBase(Map<String, String> maps, final DefaultModelListener callback) {
        // The result is typed as BaseResponse<AdvisoryBean>, and its error hook returns true for
        // any Throwable.
        NetWorkUtils.getInstance().requestApi().leadGetModelBase(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AdvisoryBean>, DefaultModelListener>(callback,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void leadAdd(Map<String, String> maps, final DefaultModelListener callback) {
        // Submits the inquiry map unchanged and expects BaseResponse<AskPriceSuccessBean> back.
        NetWorkUtils.getInstance().requestApi().leadAdd(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPriceSuccessBean>, DefaultModelListener>(callback,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getNewVerify(String senderMobileNo, final DefaultModelListener callback) {
        Map<String, String> maps = new HashMap();
        // The number goes under the key name, unlike the phone key used by the two verification
        // calls below, and the request goes to the loginGetNewVerify endpoint.
        maps.put("name",senderMobileNo);
        NetWorkUtils.getInstance().requestApi().loginGetNewVerify(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback,true));
    }

    @Override
    public void judgeVerifyCodeRequired(String senderMobileNo, final DefaultModelListener callback) {
        Map<String, String> maps = new HashMap();
        maps.put("phone",senderMobileNo);
        // Asks the server whether this number needs a code; the untyped response is passed to the
        // listener, which must read the answer itself.
        NetWorkUtils.getInstance().requestApi().judgeVerifyCodeRequired(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback,true));

    }

    @Override
    public void sendAskPriceVerifyCode(String name,String verifyToken, String sessionid, String sig, final DefaultModelListener callback) {
        // phone, verify_token, sessionid and sig are all sent exactly as passed, with no empty or
        // null check before the request.
        Map<String, String> maps = new HashMap<>();
        maps.put("phone",name);
        maps.put("verify_token",verifyToken);
        maps.put("sessionid",sessionid);
        maps.put("sig",sig);

        NetWorkUtils.getInstance().requestApi().sendAskPriceVerifyCode(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(callback,true));
    }

}
