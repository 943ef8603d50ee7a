/*
 * Holds the result of one upload as two URL strings and a basename, read through getters only.
 */
package com.mirifen.app.bean.article;

/**
 * An uploaded file (publish/upload).
 */
public class PushlishImageBean {
    private String url2;
    private String url;
    private String basename;

    public String getUrl2() {
        return url2;
    }

    public String getUrl() {
        return url;
    }

    public String getBasename() {
        return basename;
    }
}
