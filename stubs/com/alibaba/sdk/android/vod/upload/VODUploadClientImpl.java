// Stand-in for Aliyun VOD upload's VODUploadClientImpl (com.alibaba.sdk.android.vod.upload),
// written from the app's callers only. There is no VOD service here: the upload is a local copy.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Uploads each queued file by copying it into the app's files dir ({@code files/vod_upload/}) on
 * a work thread, calling the {@link VODUploadCallback} there: onUploadStarted, onUploadProgress as
 * the bytes are copied, then onUploadSucceed (the copy's path is in
 * {@link UploadFileInfo#getStoredPath()}) or onUploadFailed for a missing or unreadable file.
 * {@link #stop()} ends the upload without a callback. Finished uploads are recorded in
 * {@link #getUploads()}.
 */
public class VODUploadClientImpl implements VODUploadClient {
    private static final List<UploadFileInfo> UPLOADS = Collections.synchronizedList(new ArrayList<UploadFileInfo>());
    private static final int CHUNK = 64 * 1024;

    private final File uploadDir;
    private final List<UploadFileInfo> queue = new ArrayList<>();
    private VODUploadCallback callback;
    private UploadFileInfo current;
    private Thread worker;
    private volatile boolean stopped;

    public VODUploadClientImpl(Context context) {
        this.uploadDir = new File(context.getApplicationContext().getFilesDir(), "vod_upload");
    }

    /** Every upload that succeeded, oldest first. */
    public static List<UploadFileInfo> getUploads() {
        return UPLOADS;
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void addFile(String filePath, VodInfo vodInfo) {
        queue.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public synchronized void start() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        stopped = false;
        worker = new Thread(this::uploadQueue, "VODUpload");
        worker.start();
    }

    @Override
    public void stop() {
        stopped = true;
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        // Only stored on the info here. Aliyun's client uploads with this credential and address,
        // while this local copy needs neither.
        info.setUploadAuth(uploadAuth);
        info.setUploadAddress(uploadAddress);
    }

    /** Keeps the new credential on the file being uploaded; a local copy never waits for one. */
    @Override
    public void resumeWithAuth(String uploadAuth) {
        UploadFileInfo info = current;
        if (info != null) {
            info.setUploadAuth(uploadAuth);
        }
    }

    private void uploadQueue() {
        while (!stopped) {
            UploadFileInfo info;
            synchronized (this) {
                if (queue.isEmpty()) {
                    return;
                }
                info = queue.remove(0);
            }
            current = info;
            upload(info);
            current = null;
        }
    }

    private void upload(UploadFileInfo info) {
        VODUploadCallback cb = callback;
        if (cb != null) {
            cb.onUploadStarted(info);
        }
        String path = info.getFilePath();
        File source = path != null ? new File(path) : null;
        if (source == null || !source.isFile()) {
            if (cb != null) {
                cb.onUploadFailed(info, "FileNotExist", "file not found: " + path);
            }
            return;
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(uploadDir, UUID.randomUUID() + (dot >= 0 ? name.substring(dot) : ""));
        long total = source.length();
        long done = 0;
        try {
            if (!uploadDir.exists() && !uploadDir.mkdirs()) {
                throw new IOException("cannot create " + uploadDir);
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[CHUNK];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopped) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (cb != null && total > 0) {
                        cb.onUploadProgress(info, done, total);
                    }
                }
            }
        } catch (IOException e) {
            target.delete();
            if (cb != null) {
                cb.onUploadFailed(info, "UploadError", e.getMessage());
            }
            return;
        }
        if (stopped) {
            target.delete();
            return;
        }
        info.setStoredPath(target.getAbsolutePath());
        UPLOADS.add(info);
        if (cb != null) {
            cb.onUploadSucceed(info);
        }
    }
}
