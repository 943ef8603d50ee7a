// Stand-in for Aliyun number auth's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth), written
// from the app's callers only. One-click (carrier) login is not available here.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in of the number auth service. This device has no carrier gateway to read its
 * number from, so both the environment check and the login-token request answer (on the main
 * thread) with {@link TokenResultListener#onTokenFailed} and a result whose code is
 * {@value #CODE_UNAVAILABLE}; the app then falls back to its SMS login. No login page is shown.
 * What was asked is recorded in {@link #getRequests()} (e.g. "checkEnvAvailable 2",
 * "getLoginToken 5000").
 */
public class PhoneNumberAuthHelper {
    /** The service type of one-click login, for {@link #checkEnvAvailable}. */
    public static final int SERVICE_TYPE_LOGIN = 2;
    /** Result code: one-click login cannot be used on this device. */
    public static final String CODE_UNAVAILABLE = "unavailable";

    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;
    private String authSdkInfo;
    private AuthUIConfig authUIConfig;
    private AuthUIControlClickListener uiClickListener;
    private AuthRegisterXmlConfig authRegisterXmlConfig;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper, now reporting to {@code listener}. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /** What the app asked of the service, oldest first. */
    public static List<String> getRequests() {
        return REQUESTS;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String authSdkInfo) {
        this.authSdkInfo = authSdkInfo;
    }

    public String getAuthSDKInfo() {
        return authSdkInfo;
    }

    /** Answers onTokenFailed: one-click login is unavailable here. */
    public void checkEnvAvailable(int serviceType) {
        REQUESTS.add("checkEnvAvailable " + serviceType);
        reportUnavailable();
    }

    /** Answers onTokenFailed without showing a login page: one-click login is unavailable here. */
    public void getLoginToken(Context context, int timeoutMs) {
        REQUESTS.add("getLoginToken " + timeoutMs);
        reportUnavailable();
    }

    public void hideLoginLoading() {
    }

    /** No login page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public AuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.authRegisterXmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.authRegisterXmlConfig = null;
    }

    /** There are no custom views registered here, so there is nothing to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    private void reportUnavailable() {
        final String ret;
        try {
            ret = new JSONObject()
                    .put("code", CODE_UNAVAILABLE)
                    .put("msg", "one-click login is not available on this device")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final TokenResultListener target = listener;
        main.post(() -> {
            if (target != null) {
                target.onTokenFailed(ret);
            }
        });
    }

    /** The service's console logging switch. */
    public static class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            // This only stores the switch. In the real SDK it turns the SDK's own log output on or
            // off.
            this.loggerEnable = enable;
        }

        public boolean isLoggerEnable() {
            return loggerEnable;
        }
    }
}
