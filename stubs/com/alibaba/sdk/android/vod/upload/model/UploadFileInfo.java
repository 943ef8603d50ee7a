// Stand-in for Aliyun VOD upload's UploadFileInfo (com.alibaba.sdk.android.vod.upload.model),
// written from the app's callers only.
package com.alibaba.sdk.android.vod.upload.model;

/**
 * One file of an upload: the source path, its VodInfo, the credential and address given for it,
 * and, once done, where the stand-in stored the copy.
 */
public class UploadFileInfo {
    private final String filePath;
    private final VodInfo vodInfo;
    private String uploadAuth;
    private String uploadAddress;
    private String storedPath;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public VodInfo getVodInfo() {
        return vodInfo;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
    }

    public String getUploadAddress() {
        return uploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        this.uploadAddress = uploadAddress;
    }

    /** The local copy of the uploaded file (null until the upload succeeded). */
    public String getStoredPath() {
        return storedPath;
    }

    public void setStoredPath(String storedPath) {
        this.storedPath = storedPath;
    }
}
