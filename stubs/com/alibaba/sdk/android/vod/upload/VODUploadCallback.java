// Stand-in for Aliyun VOD upload's VODUploadCallback (com.alibaba.sdk.android.vod.upload), written
// from the app's callers only.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

/**
 * Progress of a {@link VODUploadClient}'s upload, called on the upload's work thread: started,
 * progress (bytes done of total), then succeed or failed; token-expired and retry calls belong to
 * a remote upload and do not occur here.
 */
public abstract class VODUploadCallback {

    public void onUploadStarted(UploadFileInfo info) {
    }

    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    public void onUploadSucceed(UploadFileInfo info) {
    }

    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    public void onUploadTokenExpired() {
    }

    public void onUploadRetry(String code, String message) {
    }

    public void onUploadRetryResume() {
    }
}
