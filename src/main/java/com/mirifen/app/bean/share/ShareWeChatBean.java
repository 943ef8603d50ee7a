/*
 * Holds the strings needed for a mini program share, all set only by parsing and each null when
 * its key is missing.
 */
package com.mirifen.app.bean.share;

/**
 * WeChat mini program share data (share/Wechart).
 */
public class ShareWeChatBean {
    private String webpageUrl;
    private String thumbImage;
    private String path;
    private String userName;
    private String title;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }
}
