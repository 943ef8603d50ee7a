/*
 * An OkHttp interceptor that adds fields to outgoing form requests. When a request body is a form,
 * it rebuilds the body with every original field, then appends the version number, the token, and
 * a JSON object of device details gathered afresh on each call. It then sends the request as a
 * POST to the same URL. Requests with any other body, or with no body, go on unchanged. A static
 * helper returns the MD5 of a UTF-8 string as lowercase hex.
 */
package com.mirifen.app.network;

import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.Global;
import com.mirifen.app.utils.common.OnlyIdUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 添加默认的请求
 */

public class DefaultCookiesInterceptor implements Interceptor {
    /**
     * Token and version number are fixed when the interceptor is built, so every rewritten request
     * carries the same values until a new interceptor is created.
     */
    private String token = "";
    private String versionNumber = "";
    private Map<String, String> otherMap;

    public DefaultCookiesInterceptor(String versionNumber, String token, Map<String, String> otherMap) {
        this.versionNumber = versionNumber;
        this.token = token;
        this.otherMap = otherMap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request original = chain.request();
        final HttpUrl originalHttpUrl = original.url();

        // Built on every call, so values such as the network type reflect the moment the request
        // is sent.
        Map<String, String> deviceInfo_map = new HashMap<>();
        deviceInfo_map.put("appVersion", OnlyIdUtils.getAppVersion(Global.getInstance()));
        deviceInfo_map.put("deviceBrand", OnlyIdUtils.getDeviceBrand());
        deviceInfo_map.put("systemModel", OnlyIdUtils.getSystemModel());
        deviceInfo_map.put("systemVersion", OnlyIdUtils.getSystemVersion());
        deviceInfo_map.put("deviceOnlyId", OnlyIdUtils.getOnlyID(Global.getInstance()));
        deviceInfo_map.put("deviceType", "2");
        deviceInfo_map.put("fromtype", "android");
        deviceInfo_map.put("fromType", "2");
        // "0" only when the connection is 4G; any other state, Wi-Fi included, gives "1".
        if (NetworkUtils.is4G()) {
            deviceInfo_map.put("networkType", "0");
        } else {
            deviceInfo_map.put("networkType", "1");
        }


        FormBody.Builder bodyBuilder = new FormBody.Builder();

        // A null body, as on a GET, or a JSON or multipart body fails this check and is passed
        // through untouched.
        if (original.body() instanceof FormBody) {
            FormBody formBody = (FormBody) original.body();
            for (int i = 0; i < formBody.size(); i++) {
                // Original fields are copied in order and the added fields follow them, so a
                // caller that already sent "token" ends up with two fields of that name.
                bodyBuilder.add(formBody.name(i), formBody.value(i));
            }
            bodyBuilder.add("versionNumber", this.versionNumber);
            bodyBuilder.add("token", this.token);
            bodyBuilder.add("deviceInfo", new Gson().toJson(deviceInfo_map));

            RequestBody formBodyBuilder = bodyBuilder.build();

            // The method is always set to POST here, whatever the original request used.
            final Request request = original
                    .newBuilder()
                    .url(original.url().toString())
                    .post(formBodyBuilder)
                    .build();
            return chain.proceed(request);
        } else {
            return chain.proceed(original);
        }

    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // Either checked exception is rethrown as a RuntimeException, so callers need no try
            // block.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 get a leading zero, e.g. 0x0A becomes "0a" rather than "a", so the
            // result is always 32 characters.
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
