/*
 * Carries no fields of its own; the challenge data sits in the nested LBean, whose four String
 * fields and int t have getters only, t reading 0 when unset.
 */
package com.mirifen.app.bean;

/**
 * Holder of the verification challenge returned by login/getNewVerify.
 */
public class NewVerifyBean {
    public static class LBean {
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
}
