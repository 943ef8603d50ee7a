/*
 * Runs an in-app update. showDialog asks the user, and a forced update offers no way to decline. A
 * yes starts download(), which runs an HttpDownloadManager on its own thread that writes into a
 * .part file. Its callbacks reach MainThreadListener, which posts each step to the main thread.
 * There they drive the progress dialog or toast, the notification, the configuration's
 * OnDownloadListener and finally the installer. The one shared instance keeps the setters' values
 * between calls. The downloading flag blocks a second download until done, cancel or error clears
 * it.
 */
package com.mirifen.commonlibs.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.mirifen.commonlibs.appupdate.base.BaseHttpDownloadManager;
import com.mirifen.commonlibs.appupdate.config.UpdateConfiguration;
import com.mirifen.commonlibs.appupdate.listener.OnButtonClickListener;
import com.mirifen.commonlibs.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Offers a new version and downloads it: showDialog asks the user (with the version's description;
 * without a "later" button when the update is forced), then the package is downloaded into the
 * download folder, the progress is shown (notification, or a blocking dialog for a forced update)
 * and reported to the configuration's listener, and the installer is opened at the end. Set up
 * with the chain of setters.
 */
public class DownloadManager {

    private static final String TAG = "AppUpdate";
    private static final String CHANNEL_ID = "app_update";
    /**
     * One fixed id, so each progress update replaces the same notification and cancelNotification
     * removes it.
     */
    private static final int NOTIFICATION_ID = 1011;

    /**
     * Holds whatever context it was last given, an Activity included, until release swaps in the
     * application context.
     */
    private static DownloadManager instance;

    private Context context;
    private String apkUrl;
    private String apkName = "update.apk";
    private String apkDescription;
    private String downloadPath;
    private String authorities;
    private int smallIcon = android.R.drawable.stat_sys_download;
    /**
     * Never null: setConfiguration and release replace it with a default instance instead.
     */
    private UpdateConfiguration configuration = new UpdateConfiguration();

    /**
     * Download callbacks arrive on a worker thread. Everything that touches views, notifications
     * or these fields is posted through this handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private BaseHttpDownloadManager httpManager;
    private ProgressDialog progressDialog;
    private boolean downloading;

    private DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * The first call fixes the instance; later calls only swap its context, and a null context
     * leaves the old one in place. A first call with null builds an instance with no context,
     * which showDialog then refuses.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        } else if (context != null) {
            instance.context = context;
        }
        return instance;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** File name of the downloaded package. */
    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    /** What the new version brings, shown in the dialog. */
    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    /** Folder the package is downloaded into. */
    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** The folder set by setDownloadPath, or null. */
    public String getDownloadPath() {
        return downloadPath;
    }

    /** FileProvider authority through which the installer reads the package. */
    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    /** Icon of the progress notification. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** A "newest version" toast needs the new version's number, which is not set here; no effect. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration == null ? new UpdateConfiguration() : configuration;
        return this;
    }

    /**
     * Asks the user whether to update now; on yes the download starts.
     */
    public void showDialog() {
        // Needs a live Activity for the dialog and a URL to fetch. Otherwise nothing is shown and
        // no listener is told.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || apkUrl == null) {
            return;
        }
        final boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button listener hears UPDATE before download() runs, even if
                        // download() then returns early.
                        clicked(OnButtonClickListener.UPDATE);
                        download();
                    }
                });
        // A forced update gets no negative button. With setCancelable(false) above, back and
        // outside taps cannot dismiss it either.
        if (!forced) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clicked(OnButtonClickListener.CANCEL);
                }
            });
        }
        builder.show();
    }

    /** Stops a running download. */
    public void cancel() {
        // Only sets the worker's flag and cancels its call. The listener's cancel, which clears
        // downloading and the progress, follows later on the main thread.
        if (httpManager != null) {
            httpManager.cancel();
        }
    }

    /** Drops the screen and the listeners this manager holds. */
    public void release() {
        cancel();
        httpManager = null;
        dismissProgress();
        // A fresh configuration drops the caller's listeners, so a cancel posted after this
        // reaches no OnDownloadListener.
        configuration = new UpdateConfiguration();
        // The application context keeps the singleton from holding an Activity. showDialog then
        // refuses until getInstance supplies an Activity again.
        context = context == null ? null : context.getApplicationContext();
    }

    private void clicked(int id) {
        if (configuration.getButtonClickListener() != null) {
            configuration.getButtonClickListener().onButtonClick(id);
        }
    }

    private void download() {
        if (downloading) {
            return;
        }
        // Without a download path, the app's cache directory is used. If the folder is missing and
        // cannot be created, this returns before downloading is set, and no listener is told.
        File dir = new File(downloadPath == null ? context.getCacheDir().getPath() : downloadPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        downloading = true;
        // A new worker per download, so its cancelled flag starts false each time.
        httpManager = new HttpDownloadManager(configuration.isBreakpointDownload());
        // The target is dir/apkName, e.g. the cache directory plus update.apk with the defaults.
        // The worker writes update.apk.part first.
        httpManager.download(apkUrl, new File(dir, apkName).getPath(), new MainThreadListener());
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared in every case, so the downloading callback's null check skips the dialog once it
        // is gone.
        progressDialog = null;
    }

    private void notifyProgress(int max, int progress, boolean done) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification needs a channel, so the channel is created on each
            // update. Low importance keeps it silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        // Only-alert-once keeps repeated updates from alerting again. Auto-cancel is set only on
        // the done notification, so a tap removes it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(done ? "下载完成" : "正在下载新版本")
                .setOnlyAlertOnce(true)
                .setAutoCancel(done);
        if (!done) {
            // A max of zero or less, as with an unknown length (-1), gives an indeterminate bar.
            // Negatives are clamped, so (-1, 0) becomes setProgress(0, 0, true).
            builder.setProgress(Math.max(max, 0), Math.max(progress, 0), max <= 0);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    private void cancelNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The new-task flag lets this start from a non-Activity context, such as the application
        // context after release.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N on, the package goes out as a FileProvider content URI with read
        // permission granted. Without an authority, the installer is not opened and only an error
        // log remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && authorities != null) {
            uri = FileProvider.getUriForFile(context, authorities, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e(TAG, "no FileProvider authority set, cannot open the installer for " + apk);
            return;
        } else {
            // Older versions take a plain file URI.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Shows the progress and passes every step on to the configuration's listener, on the main
     * thread.
     */
    private class MainThreadListener implements OnDownloadListener {

        /**
         * Touched only from the worker thread, which makes every downloading call. Each download
         * gets a new listener, so this resets per download.
         */
        private int lastPercent = -1;

        @Override
        public void start() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // A forced update with a live Activity gets a blocking dialog that back cannot
                    // close. Otherwise an optional toast says the download runs in the background.
                    if (configuration.isForcedUpgrade() && context instanceof Activity && !((Activity) context).isFinishing()) {
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setMessage("正在下载新版本");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else if (configuration.isShowBgdToast()) {
                        Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
                    }
                    if (configuration.isShowNotification()) {
                        // A max of -1 starts the notification as an indeterminate bar until a
                        // length arrives.
                        notifyProgress(-1, 0, false);
                    }
                    if (configuration.getOnDownloadListener() != null) {
                        configuration.getOnDownloadListener().start();
                    }
                }
            });
        }

        @Override
        public void downloading(final int max, final int progress) {
            // The long multiply keeps large files from overflowing: 30,000,000 of 60,000,000 bytes
            // gives 3,000,000,000 / 60,000,000 = 50. A percentage equal to the last one is
            // dropped, so a known length posts at most one update per percent step.
            int percent = max > 0 ? (int) (progress * 100L / max) : -1;
            if (percent == lastPercent) {
                return;
            }
            lastPercent = percent;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (configuration.isEnableLog()) {
                        Log.d(TAG, "downloading " + progress + "/" + max);
                    }
                    // The dialog bar moves only with a known length. Without a forced-update
                    // dialog this is skipped.
                    if (progressDialog != null && max > 0) {
                        progressDialog.setMax(max);
                        progressDialog.setProgress(progress);
                    }
                    if (configuration.isShowNotification()) {
                        notifyProgress(max, progress, false);
                    }
                    if (configuration.getOnDownloadListener() != null) {
                        configuration.getOnDownloadListener().downloading(max, progress);
                    }
                }
            });
        }

        @Override
        public void done(final File apk) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared first, so a new download can start from here on.
                    downloading = false;
                    if (configuration.isEnableLog()) {
                        Log.d(TAG, "downloaded " + apk);
                    }
                    if (configuration.isShowNotification()) {
                        notifyProgress(0, 0, true);
                    }
                    if (configuration.getOnDownloadListener() != null) {
                        configuration.getOnDownloadListener().done(apk);
                    }
                    if (configuration.isJumpInstallPage()) {
                        install(apk);
                    }
                    // For a forced update, the blocking dialog stays up after the download; only
                    // release removes it from here on.
                    if (!configuration.isForcedUpgrade()) {
                        dismissProgress();
                    }
                }
            });
        }

        @Override
        public void cancel() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    downloading = false;
                    // Cancel and error both remove the dialog and the notification before the
                    // listener hears of it.
                    dismissProgress();
                    cancelNotification();
                    if (configuration.getOnDownloadListener() != null) {
                        configuration.getOnDownloadListener().cancel();
                    }
                }
            });
        }

        @Override
        public void error(final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    downloading = false;
                    // Logged only with logging enabled; the listener gets the exception either
                    // way.
                    if (configuration.isEnableLog()) {
                        Log.e(TAG, "download failed", e);
                    }
                    dismissProgress();
                    cancelNotification();
                    if (configuration.getOnDownloadListener() != null) {
                        configuration.getOnDownloadListener().error(e);
                    }
                }
            });
        }
    }

    /**
     * Downloads over OkHttp on a background thread; with breakpoint download a partly downloaded
     * file is continued with a Range request.
     */
    private static class HttpDownloadManager extends BaseHttpDownloadManager {

        private final boolean breakpoint;
        /**
         * Volatile because cancel runs on the caller's thread while the worker reads it between
         * chunks.
         */
        private volatile boolean cancelled;
        /**
         * Written by the worker and read by cancel to abort a blocking request.
         */
        private volatile Call call;

        HttpDownloadManager(boolean breakpoint) {
            this.breakpoint = breakpoint;
        }

        @Override
        public void download(final String urlStr, final String path, final OnDownloadListener listener) {
            // Each download runs on its own new thread, and every listener call below comes from
            // it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File file = new File(path);
                    // Bytes go to the .part file first, so a file with the final name appears only
                    // once it is complete.
                    File part = new File(path + ".part");
                    listener.start();
                    // With breakpoint download, the existing .part length is the resume point:
                    // 4096 bytes gives a Range header of bytes=4096-. Without it, any old .part is
                    // deleted and the download starts at zero.
                    long offset = breakpoint && part.exists() ? part.length() : 0;
                    if (!breakpoint && part.exists()) {
                        part.delete();
                    }
                    Request.Builder request = new Request.Builder().url(urlStr);
                    if (offset > 0) {
                        request.header("Range", "bytes=" + offset + "-");
                    }
                    try {
                        call = new OkHttpClient().newCall(request.build());
                        try (Response response = call.execute()) {
                            ResponseBody body = response.body();
                            if (!response.isSuccessful() || body == null) {
                                throw new IOException("HTTP " + response.code());
                            }
                            // Appends only on 206 Partial Content. A 200 sends the whole file, so
                            // the .part is overwritten and counting restarts at 0.
                            boolean append = offset > 0 && response.code() == 206;
                            long done = append ? offset : 0;
                            long length = body.contentLength();
                            // The total is resumed bytes plus the body length, e.g. 4096 + 10000 =
                            // 14096; -1 when the server sends no length.
                            int max = length < 0 ? -1 : (int) (done + length);
                            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = in.read(buffer)) != -1) {
                                    // Checked before each chunk is written. Returning here closes
                                    // the streams and the response and keeps the .part file for a
                                    // later resume.
                                    if (cancelled) {
                                        listener.cancel();
                                        return;
                                    }
                                    out.write(buffer, 0, read);
                                    done += read;
                                    listener.downloading(max, (int) done);
                                }
                            }
                        }
                        // An old file with the final name is deleted first. If that delete or the
                        // rename fails, it is reported as an error.
                        if (file.exists() && !file.delete() || !part.renameTo(file)) {
                            throw new IOException("cannot write " + file);
                        }
                        listener.done(file);
                    } catch (IOException | IllegalArgumentException e) {
                        if (cancelled) {
                            listener.cancel();
                        } else {
                            listener.error(e);
                        }
                    }
                }
            }).start();
        }

        @Override
        public void cancel() {
            // The flag stops the loop between chunks, and cancelling the call unblocks a waiting
            // request or read.
            cancelled = true;
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }
    }
}
