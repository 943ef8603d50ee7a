package com.mirifen.app;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.mirifen.app.event.YiLuEventTracker;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.autosize.AutoSizeUtils;
import com.mirifen.app.utils.common.OnlyIdUtils;
import com.mirifen.app.utils.push.JPushUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application. Until the user accepts the privacy terms nothing but the instance is set up;
 * init() then starts the router, the network client and the SDKs.
 */
public class Global extends Application {

    private static Global instance;

    private String uid = "";
    private long time;

    public static Global getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line has run.
        instance = this;
    }

    /**
     * Runs once the privacy terms are accepted.
     */
    public void init() {
        // ARouter's log and debug switches only take effect when they are called before
        // ARouter.init.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        updateNetWork();
        AutoSizeUtils.init(this);
        // AMap's privacy flags have to be set before any AMapLocationClient is created, so they
        // come ahead of the SDKs that follow.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        JPushUtils.init(this);
        YiLuEventTracker.init(this);
    }

    /**
     * Rebuilds the network client with the current login's token; called after login and logout.
     */
    public void updateNetWork() {
        // reset drops the current client, so getInstance builds a new one that reads the current
        // token.
        NetWorkUtils.reset();
        NetWorkUtils.getInstance();
    }

    public String getUSER_TOKEN() {
        return SPEncryptUtils.getInstance("USER").getString("USER_TOKEN");
    }

    /**
     * The fields every request carries: versionNumber, token and deviceInfo (as JSON).
     */
    public Map<String, String> getBasepMap() {
        // This is a plain HashMap, so the key order inside the deviceInfo JSON is not fixed.
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("appVersion", OnlyIdUtils.getAppVersion(this));
        deviceInfo.put("deviceBrand", OnlyIdUtils.getDeviceBrand());
        deviceInfo.put("systemModel", OnlyIdUtils.getSystemModel());
        deviceInfo.put("systemVersion", OnlyIdUtils.getSystemVersion());
        deviceInfo.put("deviceOnlyId", OnlyIdUtils.getOnlyID(this));
        deviceInfo.put("deviceType", "2");
        deviceInfo.put("fromType", "2");
        // LinkedHashMap keeps the order versionNumber, token, deviceInfo, and getBasepUrl's query
        // follows that order.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("versionNumber", OnlyIdUtils.getAppVersion(this));
        map.put("token", getUSER_TOKEN());
        map.put("deviceInfo", new Gson().toJson(deviceInfo));
        return map;
    }

    /**
     * getBasepMap() as a URL query string, for pages that need the same fields.
     */
    public String getBasepUrl() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : getBasepMap().entrySet()) {
                if (query.length() > 0) query.append('&');
                // A null or empty value becomes an empty parameter, such as "token=". Values are
                // form-encoded so that the JSON's braces and quotes survive in a URL.
                query.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this cannot be reached.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The offset between the server's clock and this one, added to local timestamps.
     */
    public long getTime() {
        // For example, if the server runs 3000 ms ahead, this is 3000, and a local 1000000 becomes
        // 1003000.
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
