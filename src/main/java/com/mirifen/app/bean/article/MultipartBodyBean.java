package com.mirifen.app.bean.article;

import okhttp3.MultipartBody;

/**
 * An image part ready for upload, with the path it was read from.
 */
public class MultipartBodyBean {
    /**
     * Both fields are write-only: there are setters but no getters.
     */
    private MultipartBody.Part body;
    private String imagePath;

    public void setBody(MultipartBody.Part body) {
        this.body = body;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
