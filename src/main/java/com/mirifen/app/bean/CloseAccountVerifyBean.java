/*
 * Holds the close-account verification answer: t as an int plus url, appkey, scene and token
 * strings, all read-only and filled only by parsing.
 */
package com.mirifen.app.bean;

/**
 * Verification challenge for closing the account (login/closeAccountVerify).
 */
public class CloseAccountVerifyBean {
    private int t;
    private String url;
    private String appkey;
    private String scene;
    private String token;

    public int getT() {
        return t;
    }

    public String getUrl() {
        return url;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getScene() {
        return scene;
    }

    public String getToken() {
        return token;
    }
}
