/*
 * Wraps the endpoints for phone change, login, account binding, sending verification codes,
 * fetching a new verify and closing an account. Each method builds or receives a string map and
 * hands it to the matching call on the NetWorkUtils singleton's API. That call is subscribed on an
 * IO thread and observed on the main thread, then passed through the listener's transformer. A
 * ResponseSubscriber reports the result to that same listener. No state is kept between calls, so
 * any ordering of steps, such as sending a code before logging in, is up to the caller.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.InputVerifyContainer;
import com.mirifen.app.network.NetWorkUtils;
import com.tencent.smtt.utils.Md5Utils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputVerifyModelImpl implements InputVerifyContainer.IInputVerifyModel {
    @Override
    public void myUpdatePhone(String phone, String code, DefaultModelListener defaultModelListener) {
        // Phone and code go in unchanged; a null argument is stored as a null value, since HashMap
        // allows that.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);

        NetWorkUtils.getInstance().requestApi().myUpdatePhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));

    }

    @Override
    public void loginIndex(String phone, String code, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // phoneMd5 is the MD5 of the phone with a fixed suffix appended, computed on the device,
        // so the request carries both the raw number and this digest.
        params.put("phoneMd5", Md5Utils.getMD5(phone + "PHONE_SALT_PLACEHOLDER"));
        params.put("code", code);
        // The signature hashes both values joined with no separator: phone 13800000000 and code
        // 1234 give the MD5 of "phone=13800000000code=1234". Changing a key name or the order here
        // changes every digest, so the string must keep this exact form.
        params.put("sign", Md5Utils.getMD5("phone=" + phone + "code=" + code));

        NetWorkUtils.getInstance().requestApi().loginIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
    }

    @Override
    public void loginBind(String unionId, String type, String phone, String code, String nickname, String avatar, String is_use, DefaultModelListener defaultModelListener) {
        // All seven binding fields are sent as given, with is_use under that snake-case key;
        // nickname and avatar pass through without checks.
        Map<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("type", type);
        params.put("phone", phone);
        params.put("code", code);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("is_use", is_use);

        NetWorkUtils.getInstance().requestApi().loginBind(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));

    }

    @Override
    public void loginSendCode(String phone, String verify_token, String sessionId, String sig, DefaultModelListener defaultModelListener) {
        // The session id goes under the lowercase key sessionid, while the other three keys match
        // their argument names.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verify_token", verify_token);
        params.put("sessionid", sessionId);
        params.put("sig", sig);

        NetWorkUtils.getInstance().requestApi().loginSendCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
    }

    @Override
    public void loginGetNewVerify(String type, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        // The type argument is sent under the key name, not type.
        params.put("name", type);

        NetWorkUtils.getInstance().requestApi().loginGetNewVerify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
    }

    @Override
    public void closeAccountVerify(Map<String, String> params, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi().closeAccountVerify(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
    }

    @Override
    public void closeAccountBeSure(Map<String, String> params, DefaultModelListener defaultModelListener) {
        NetWorkUtils.getInstance().requestApi().closeAccountBeSure(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
    }

    @Override
    public void loginOtherSendCode(Map<String, String> vars, DefaultModelListener defaultModelListener) {
        // A null map ends the call without a request, so the listener then gets no callback at
        // all; an empty map is still sent.
        if (vars!=null){
            NetWorkUtils.getInstance().requestApi().otherSendCode(vars)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(defaultModelListener.getRxTransformer())
                    .subscribe(new ResponseSubscriber(defaultModelListener,true, new ResponseStatus[0]));
        }
    }
}
