// Stand-in for Umeng share's UMMin (com.umeng.socialize.media), written from the app's callers
// only.
package com.umeng.socialize.media;

/**
 * A WeChat mini-program card to share: the fallback web page URL, the mini program's user name
 * and page path, a title and a thumbnail.
 */
public class UMMin {
    private final String webpageUrl;
    private String title;
    private String path;
    private String userName;
    private UMImage thumb;

    public UMMin(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UMImage getThumb() {
        return thumb;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
