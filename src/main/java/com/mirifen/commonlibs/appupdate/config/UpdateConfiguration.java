package com.mirifen.commonlibs.appupdate.config;

import com.mirifen.commonlibs.appupdate.listener.OnButtonClickListener;
import com.mirifen.commonlibs.appupdate.listener.OnDownloadListener;

/**
 * How an update is offered and downloaded (set in a chain, handed to DownloadManager).
 */
public class UpdateConfiguration {

    private boolean enableLog;
    /**
     * jumpInstallPage, breakpointDownload, showNotification and showBgdToast start as true.
     * enableLog and forcedUpgrade start as false.
     */
    private boolean jumpInstallPage = true;
    private boolean breakpointDownload = true;
    private boolean showNotification = true;
    private boolean showBgdToast = true;
    private boolean forcedUpgrade;
    private OnButtonClickListener buttonClickListener;
    private OnDownloadListener onDownloadListener;

    /** Logs the download's progress. */
    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    /** Opens the installer when the download is done. */
    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    /** Continues a partly downloaded file instead of starting over. */
    public UpdateConfiguration setBreakpointDownload(boolean breakpointDownload) {
        this.breakpointDownload = breakpointDownload;
        return this;
    }

    /** Shows the progress in a notification. */
    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** Says by a toast that the download goes on in the background. */
    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    /** The user cannot decline or leave the update. */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    /**
     * The listener is told UPDATE or CANCEL. Setting null means no one is told. Like every setter
     * here, it returns this so calls can be chained.
     */
    public UpdateConfiguration setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    /**
     * DownloadManager calls this listener on the main thread. It is called after the manager's own
     * notification and dialog work for the same step.
     */
    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isJumpInstallPage() {
        return jumpInstallPage;
    }

    public boolean isBreakpointDownload() {
        return breakpointDownload;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
