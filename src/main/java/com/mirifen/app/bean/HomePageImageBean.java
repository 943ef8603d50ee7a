package com.mirifen.app.bean;

/**
 * A picture or video on a personal home page.
 */
public class HomePageImageBean {
    /**
     * All four fields are strings as sent. Any of them missing from the answer stays null.
     */
    private String type;
    private String url;
    private String url1;
    private String videoPath;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl1() {
        return url1;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
