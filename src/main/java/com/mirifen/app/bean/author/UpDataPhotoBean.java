/*
 * Holds one uploaded photo as a URL, a basename and a second URL, read through getters only.
 */
package com.mirifen.app.bean.author;

/**
 * An uploaded photo (publish/upload).
 */
public class UpDataPhotoBean {
    private String url;
    private String basename;
    private String url2;

    public String getUrl() {
        return url;
    }

    public String getBasename() {
        return basename;
    }

    public String getUrl2() {
        return url2;
    }
}
