/*
 * Fetches the open-screen ad from the network and saves its image under the SD card path, keeping
 * the ad as JSON under the "img" key of the "splash" preferences. startDownLoadSplashImage asks
 * for write permission and starts the service only once it is granted. onHandleIntent then runs
 * loadSplashNetDate, whose success callback either clears the "splash" preferences when no ad id
 * comes back or hands the image URL to startDownLoadSplash. That method writes the ad JSON before
 * downloading, then rewrites it with the local path and file name once the download reports a
 * single file. mScreen carries the ad from the response callback to the download callback.
 */
package com.mirifen.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OpenScreenBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.interfaces.model.SplashActivityModelImpl;
import com.mirifen.app.utils.DownLoadUtils;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;

import java.util.ArrayList;

public class AdDownLoadService extends IntentService {

    private static final String TAG = "AdDownLoadService";
    private OpenScreenBean mScreen;

    public AdDownLoadService() {
        super("SplashDownLoad");
    }

    /**
     * A context that is not a FragmentActivity is ignored, so there is no permission prompt and no
     * service start.
     */
    public static void startDownLoadSplashImage(Context context) {
        if (context instanceof FragmentActivity) {
            PermissionUtils.checkWritePermissionsRequest(
                    (FragmentActivity) context,
                    new PermissionCallBack() {
                        @Override
                        public void onPermissionGranted(Context context) {
                            context.startService(new Intent(context, AdDownLoadService.class));
                        }

                        @Override
                        public void onPermissionDenied(Context context, int i) {
                            ToastUtils.showShort("存储权限未开启，请前往设置打开～");
                        }
                    }
            );
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        loadSplashNetDate();
    }

    /**
     * A null response is ignored, leaving whatever the "splash" preferences already held.
     */
    private void loadSplashNetDate() {
        new SplashActivityModelImpl().otherGetBasicData(
                new MVCResponseSubscriber<BaseResponse<OpenScreenBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<OpenScreenBean> response) {
                        if (response != null) {
                            mScreen = response.getData();
                            // An ad counts as present only with a non-empty aid; a missing bean or
                            // ad also goes to the clearing branch.
                            if (mScreen != null
                                    && mScreen.getOpenScreenAd() != null
                                    && !TextUtils.isEmpty(mScreen.getOpenScreenAd().getAid())) {
                                startDownLoadSplash(FileSaveUtils.getSDCardPath(),
                                        mScreen.getOpenScreenAd().getImgsrc());
                            } else {
                                // Clearing the whole "splash" file drops any earlier "img" entry,
                                // so no old ad stays stored.
                                SPUtils.getInstance("splash").clear();
                                LogUtils.v("清除广告");
                            }
                        }
                    }
                });
    }

    private String getImageName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] split = url.split("/");
        String name = split[split.length - 1];
        return name.split("\\.")[0];
    }

    /**
     * Every ad gets the same base name, and only the extension varies with the URL.
     */
    private void startDownLoadSplash(final String splashPath, String imgSrc) {

        final StringBuilder fileName = new StringBuilder();
        fileName.append("yilu_open_screen_ad");
        // The test is on the raw URL, so "a/x.gif?v=1" misses it, but the else branch strips
        // "?v=1" and still appends ".gif".
        if (imgSrc.endsWith("gif")) {
            fileName.append(".gif");
        } else {
            // strip the query string before taking the extension
            String path = imgSrc;
            int query = path.lastIndexOf("?");
            if (query >= 0) {
                path = path.substring(0, query);
            }
            int dot = path.lastIndexOf(".");
            if (dot >= 0 && path.length() > dot) {
                fileName.append(path.substring(dot));
            } else {
                // With no dot at all, as in "a/img?x", the name becomes "yilu_open_screen_ad.jpg".
                fileName.append(".jpg");
            }
        }

        // This is written before the download, so after a failed download the entry holds the ad
        // without a local path or file name.
        SPUtils.getInstance("splash").put("img", JSONObject.toJSONString(mScreen.getOpenScreenAd()));

        DownLoadUtils.downLoad(splashPath,fileName.toString(), new DownLoadUtils.DownLoadInterFace() {
            @Override
            public void afterDownLoad( ArrayList<String> paths) {
                // Only exactly one returned path counts as success; an empty list or several paths
                // are logged as a failure.
                if (paths.size() == 1) {
                    if (mScreen != null && mScreen.getOpenScreenAd() != null){
                        mScreen.getOpenScreenAd().setLocalPath(splashPath);
                        mScreen.getOpenScreenAd().setLocalFileName(fileName.toString());
                        SPUtils.getInstance("splash").put("img", JSONObject.toJSONString(mScreen.getOpenScreenAd()));
                        LogUtils.v("DaLong_","本地存储成功");
                    } else {
                        LogUtils.d(TAG,"广告数据序列化失败");
                    }
                } else {
                    LogUtils.v("DaLong_","本地存储失败");
                }
            }
        }, imgSrc);
    }

}
