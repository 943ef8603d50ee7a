package com.mirifen.app.bean;

/**
 * Play address of a third-party video (video/getThirdPartyVideoDetail).
 */
public class CVideoBean {
    private String video_src;

    public String getVideo_src() {
        return video_src;
    }
}
