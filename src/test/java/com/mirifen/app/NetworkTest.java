/*
 * Tests the app's network client against requests recorded by the test API. A blocking version
 * request must carry the caller's parameters plus the user's token, the app version and a device
 * description. ResponseSubscriber must route each answer to a view callback by its status. The
 * tests share the encrypted USER preferences, the Global singleton and the NetWorkUtils singleton,
 * which reset() rebuilds from the base URL system property.
 */
package com.mirifen.app;

import com.google.gson.Gson;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.standin.ApiStandIn;
import com.wellevio.networklib.common.IModelListener;
import com.wellevio.networklib.common.ResponseJson;
import com.wellevio.networklib.network.ResponseSubscriber;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The network client: what every request carries, and what the subscriber makes of the answers.
 */
public class NetworkTest extends AppTest {

    @Test
    public void aRequestCarriesTheUsersFieldsAndItsAnswerArrives() {
        // The token goes into the USER preferences before updateNetWork is called, and the token
        // assertion below expects the request to carry it.
        SPEncryptUtils.getInstance("USER").put("USER_TOKEN", "token-701");
        Global.getInstance().updateNetWork();
        Map<String, String> params = new HashMap<>();
        params.put("appversion", "1");

        // toBlocking().first() holds the test thread until the single answer arrives, so the
        // assertions below see both the response and the recorded request.
        BaseResponse<?> answer = NetWorkUtils.getInstance().requestApi().getVersion(params).toBlocking().first();

        assertEquals(200, answer.getStatus());
        assertEquals("0", ((com.mirifen.app.bean.UpDataBean.DataBean) answer.getData()).getType());
        ApiStandIn.Request sent = lastRequest("other/getVersion");
        assertEquals("1", sent.fields.get("appversion"));
        assertEquals("token-701", sent.fields.get("token"));
        assertEquals(Global.getInstance().getBasepMap().get("versionNumber"), sent.fields.get("versionNumber"));
        // deviceInfo travels as one JSON string field, and Gson turns it back into a map to read
        // deviceType.
        Map<?, ?> device = new Gson().fromJson(sent.fields.get("deviceInfo"), Map.class);
        assertEquals("2", device.get("deviceType"));
    }

    @Test
    public void refusalsReachTheViewAsTheServersMessages() {
        Recorder view = new Recorder();
        // One subscriber receives three answers in order: 401 reaches onNoLogin, 500 reaches
        // onAnOtherFailure and 200 reaches onSuccess, each recorded with the server's message or,
        // for success, the status.
        Observable.just(answer(401, "请先登录"), answer(500, "服务繁忙"), answer(200, "ok"))
                .subscribe(new ResponseSubscriber<>(view));

        assertEquals(java.util.Arrays.asList("nologin:请先登录", "other:服务繁忙", "ok:200"), view.messages);
    }

    @Test
    public void aDroppedConnectionIsShownAsANetworkError() {
        // Loopback port 1 is expected to refuse the connection; reset() drops the cached client so
        // getInstance() builds one on the new base URL.
        System.setProperty(NetWorkUtils.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        NetWorkUtils.reset();
        Recorder view = new Recorder();

        NetWorkUtils.getInstance().requestApi().getVersion(new HashMap<>()).subscribe(new ResponseSubscriber<>(view));

        assertEquals(java.util.Collections.singletonList("error:网络连接异常"), view.messages);
    }

    private static BaseResponse<Object> answer(int status, String msg) {
        BaseResponse<Object> response = new BaseResponse<>();
        response.setStatus(status);
        response.setMsg(msg);
        return response;
    }

    /** The view side of ResponseSubscriber, keeping what it was told. */
    static class Recorder implements IModelListener<ResponseJson> {
        /**
         * Each callback adds a prefix naming itself, so one ordered list shows which callbacks ran
         * and what they were given; the loading and remaining callbacks record nothing.
         */
        final java.util.List<String> messages = new java.util.ArrayList<>();

        public void showLoading() { }
        public void showLoading(String text) { }
        public void showLoading(String text, boolean cancelable) { }
        public void dismissLoading() { }
        public void showError(String error) { messages.add("error:" + error); }
        public void onSuccess(ResponseJson t) { messages.add("ok:" + t.getStatus()); }
        public void onFailure(String msg) { messages.add("failure:" + msg); }
        public void onNoLogin(String msg) { messages.add("nologin:" + msg); }
        public void onAnOtherFailure(String msg) { messages.add("other:" + msg); }
        public void onUserDisable(String msg) { }
        public void onSingleLoginView(String msg) { }
        public com.trello.rxlifecycle.LifecycleProvider getLifecycleProvider() { return null; }
    }
}
