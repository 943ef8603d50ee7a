/*
 * Contract for an HTTP downloader: fetch a URL into a path, report via listener, support
 * cancelling.
 */
package com.mirifen.commonlibs.appupdate.base;

import com.mirifen.commonlibs.appupdate.listener.OnDownloadListener;

public abstract class BaseHttpDownloadManager {

    public abstract void download(String urlStr, String path, OnDownloadListener onDownloadListener);

    public abstract void cancel();

}
