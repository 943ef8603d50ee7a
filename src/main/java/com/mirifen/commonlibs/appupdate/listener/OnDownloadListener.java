package com.mirifen.commonlibs.appupdate.listener;

import java.io.File;

/**
 * Progress of the new version's download.
 */
public interface OnDownloadListener {

    void start();

    /**
     * max: total bytes (-1 when unknown); progress: bytes so far.
     */
    void downloading(int max, int progress);

    /**
     * apk is the finished file at the download path, never the ".part" file.
     */
    void done(File apk);

    void cancel();

    void error(Exception e);
}
