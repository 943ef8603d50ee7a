/*
 * Carries three strings for a video upload: an upload address, a video id and an upload auth
 * value, each with a plain getter and setter and no checks. The capitalized field names are kept
 * exactly as spelled.
 */
package com.mirifen.app.bean;

public class VideoAuthorBean {

    private String UploadAddress;
    private String VideoId;
    private String UploadAuth;

    public String getUploadAddress() {
        return UploadAddress;
    }

    public void setUploadAddress(String UploadAddress) {
        this.UploadAddress = UploadAddress;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public void setUploadAuth(String UploadAuth) {
        this.UploadAuth = UploadAuth;
    }
}
