/*
 * Carries the texts and image links for an article or video share card as plain strings; each is
 * null if the response omits its key.
 */
package com.mirifen.app.bean.share;

/**
 * Share card data of an article or video (share/Info).
 */
public class ShareVideoBean {
    private String title;
    private String author;
    private String content;
    private String codeUrl;
    private String avatar;
    private String cover;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public String getAddress() {
        return address;
    }
}
