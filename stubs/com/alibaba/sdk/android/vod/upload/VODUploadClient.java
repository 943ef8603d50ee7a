// Stand-in for Aliyun VOD upload's VODUploadClient (com.alibaba.sdk.android.vod.upload), written
// from the app's callers only.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

/** A video upload queue; {@link VODUploadClientImpl} is the client. */
public interface VODUploadClient {

    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    /** Uploads the queued files in order. */
    void start();

    void stop();

    /** Gives the file being uploaded its upload credential and address (from onUploadStarted). */
    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    /** Continues after onUploadTokenExpired with a new credential. */
    void resumeWithAuth(String uploadAuth);
}
