/*
 * Holds version data in a nested class whose four string fields are only read back through
 * getters; the outer class has no members beyond that nested type.
 */
package com.mirifen.app.bean;

/**
 * Holder of the version data returned by other/getVersion.
 */
public class UpDataBean {
    public static class DataBean {
        private String alfamy;
        private String type;
        private String url;
        private String content;

        public String getAlfamy() {
            return alfamy;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
