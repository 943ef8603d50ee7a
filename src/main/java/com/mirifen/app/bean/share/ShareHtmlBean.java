/*
 * Holds the strings needed to share a web page, all set only by parsing; any of them is null if
 * its key is missing.
 */
package com.mirifen.app.bean.share;

/**
 * Share data of a web page (share/webPage).
 */
public class ShareHtmlBean {
    private String path;
    private String thumbImage;
    private String title;

    public String getPath() {
        return path;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getTitle() {
        return title;
    }
}
