package com.mirifen.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation to a store through the installed map apps (Baidu, AMap/Gaode, Tencent), started
 * with each app's public URI scheme.
 */
public class AmapUtil {

    private static final String[] MAP_PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};

    /**
     * The map apps among Baidu, AMap and Tencent that are installed (their package names).
     */
    public static List<String> isAvilibleList(Context context) {
        List<String> found = new ArrayList<>();
        List<PackageInfo> installed = context.getPackageManager().getInstalledPackages(0);
        for (String mapPackage : MAP_PACKAGES) {
            for (PackageInfo info : installed) {
                if (mapPackage.equals(info.packageName)) {
                    found.add(mapPackage);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Baidu map route from origin to destination; mode is driving, walking, riding or transit.
     */
    public static void goToBaiduNaviActivity(Context context, double originLat, double originLng,
                                             double desLat, double desLng, String mode) {
        String uri = "baidumap://map/direction?origin=" + originLat + "," + originLng
                + "&destination=" + desLat + "," + desLng
                + "&mode=" + mode
                + "&src=" + context.getPackageName();
        start(context, uri, "com.baidu.BaiduMap");
    }

    /**
     * AMap navigation to lat/lon (dev 0: coordinates are GCJ-02; style: route preference).
     */
    public static void goToGaodeNaviActivity(Context context, String sourceApplication, String poiName,
                                             String lat, String lon, String dev, String style) {
        String uri = "androidamap://navi?sourceApplication=" + sourceApplication
                + "&poiname=" + poiName
                + "&lat=" + lat
                + "&lon=" + lon
                + "&dev=" + dev
                + "&style=" + style;
        start(context, uri, "com.autonavi.minimap");
    }

    /**
     * Tencent map route plan; null parameters are left out (a missing start is the current
     * location). Coordinates are "lat,lng".
     */
    public static void invokeNavi(Context context, String type, String sportType, String from, String fromCoord,
                                  String to, String toCoord, String policy, String referer) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=").append(type);
        append(uri, "sptype", sportType);
        append(uri, "from", from);
        append(uri, "fromcoord", fromCoord);
        append(uri, "to", to);
        append(uri, "tocoord", toCoord);
        append(uri, "policy", policy);
        append(uri, "referer", referer);
        start(context, uri.toString(), "com.tencent.map");
    }

    private static void append(StringBuilder uri, String name, String value) {
        if (value != null) {
            uri.append('&').append(name).append('=').append(Uri.encode(value));
        }
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
