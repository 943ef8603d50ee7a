/*
 * Checks the server for a newer app build and, if one exists, shows a download-and-install dialog.
 * compareVersionCode first removes a leftover yilu.apk from the external cache. It then sends the
 * installed version code and, on the main thread, saves a login value from the reply. On the first
 * successful reply it opens the login page once, then picks no update, optional update or forced
 * update from the reply's type. upData hands the URL and text to the shared DownloadManager, which
 * downloads into that same cache directory. onDestroy cancels that download and drops the progress
 * handler.
 */
package com.mirifen.app.utils.updata;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.UpDataBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.sp.SpConstant;
import com.mirifen.commonlibs.appupdate.config.UpdateConfiguration;
import com.mirifen.commonlibs.appupdate.listener.OnButtonClickListener;
import com.mirifen.commonlibs.appupdate.listener.OnDownloadListener;
import com.mirifen.commonlibs.appupdate.manager.DownloadManager;
import com.mirifen.commonlibs.appupdate.utils.ApkUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdataUtlis {

    /**
     * Lazily created by getInstance with double-checked locking, so one helper serves the whole
     * process.
     */
    private static UpdataUtlis mInstance;

    private UpdataUtlis() {
    }

    public static UpdataUtlis getInstance() {
        if (mInstance == null) {
            synchronized (UpdataUtlis.class) {
                if (mInstance == null) {
                    mInstance = new UpdataUtlis();
                }
            }
        }
        return mInstance;
    }


    /**
     * Reads versionCode from this package's PackageInfo and returns it as decimal text, for
     * example 42 becomes "42". Any exception returns "" instead, and that empty string is then
     * sent as the version parameter.
     */
    public static String getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return versionCode + "";
    }

    //检查版本
    public void compareVersionCode(Activity activity) {
        // getExternalCacheDir can return null when external storage is unavailable, so the old-APK
        // cleanup is skipped in that case. The deleted path matches the name and directory that
        // upData downloads to.
        if (Global.getInstance().getExternalCacheDir() != null) {
            ApkUtil.deleteOldApk(activity, Global.getInstance().getExternalCacheDir().getPath() + "/yilu.apk");
        }
        Map<String, String> params = new HashMap<>();
        params.put("appversion", getVersionCode(activity));
        NetWorkUtils.getInstance().requestApi().getVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<UpDataBean.DataBean>>(activity) {
                    @Override
                    protected void onSuccess(BaseResponse<UpDataBean.DataBean> upDataBeanDataBeanBaseResponse) {
                        // Only the whole response is null-checked. The value from getData is used
                        // directly below.
                        if (upDataBeanDataBeanBaseResponse != null) {
                            UpDataBean.DataBean data = upDataBeanDataBeanBaseResponse.getData();
                            // Saved on every successful check, overwriting the previous value in
                            // the login_direct group.
                            SPUtils.getInstance(SpConstant.LOGIN_DIRECT).put(SpConstant.LOGIN_DIRECT_AUTH_SECRET, data.getAlfamy());
                            //首次启动展示登录页面
                            if (!SPUtils.getInstance(SpConstant.LOGIN_DIRECT).getBoolean(SpConstant.LOGIN_DIRECT_FIRST_SHOW)) {
                                SPUtils.getInstance(SpConstant.LOGIN_DIRECT).put(SpConstant.LOGIN_DIRECT_FIRST_SHOW, true);
                                //第一次安装展示登录页面
                                ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                            }
                            // Type "0" means no update, "1" shows an optional update and "2" a
                            // forced one. Any other type does nothing.
                            if (!data.getType().equals("0")) {
                                if (data.getType().equals("1")) {
                                    upData(activity, data.getUrl(), data.getContent(), false);
                                } else if (data.getType().equals("2")) {
                                    upData(activity, data.getUrl(), data.getContent(), true);
                                }
                            }
                        }
                    }

                });
    }

    /**
     * Kept so onDestroy can cancel and release the download started by upData.
     */
    private DownloadManager manager;

    /**
     * Receives download progress, with arg1 holding the max and arg2 the progress. It only
     * forwards to super, so these messages have no visible effect here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
        }
    };

    /**
     * Builds an UpdateConfiguration with logging, automatic jump to the installer, a
     * notification-bar progress bar, no resumed downloads and no background toast. It then
     * configures the DownloadManager singleton and shows its dialog. forcedUpgrade true makes the
     * update mandatory in that dialog.
     */
    public void upData(Activity activity, String apkUrl, String message, boolean forcedUpgrade) {
        //开始更新操作
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //不使用断点下载
                .setBreakpointDownload(false)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                //设置是否提示后台下载toast
                .setShowBgdToast(false)
                //设置强制更新
                .setForcedUpgrade(forcedUpgrade)
                //设置对话框按钮的点击事件
                .setButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int id) {
                    }
                })
                //设置下载过程的监听
                .setOnDownloadListener(new OnDownloadListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void downloading(int max, int progress) {
                        Message message = new Message();
                        message.arg1 = max;
                        message.arg2 = progress;
                        // onDestroy sets handler to null. Because this object is a process-wide
                        // singleton, progress after onDestroy is dropped for the rest of the
                        // process.
                        if (handler != null) {
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void done(File apk) {
                    }

                    @Override
                    public void cancel() {


                    }

                    @Override
                    public void error(Exception e) {
                    }
                });

        manager = DownloadManager.getInstance(activity);
        // The name and download directory must stay equal to the path compareVersionCode deletes,
        // or old APKs will pile up in the cache.
        manager.setApkName("yilu.apk") //apk名称
                .setApkUrl(apkUrl)//下载地址
                .setSmallIcon(R.mipmap.icon_launcher)//通知栏图标
                .setShowNewerToast(false)//最新版本弹提示
                .setConfiguration(configuration)
                .setDownloadPath(Global.getInstance().getExternalCacheDir().getAbsolutePath())//文件下载目录
                .setAuthorities(activity.getPackageName())//安装限制
                .setApkDescription(message)//更新信息
                .showDialog();
    }

    /**
     * Removes every pending handler message and stops the manager's current download. The manager
     * field keeps its reference afterwards.
     */
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (manager != null) {
            manager.cancel();
            manager.release();
        }
    }

}
