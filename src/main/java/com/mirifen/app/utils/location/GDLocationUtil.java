/*
 * Gets a one-shot device position through the AMap location SDK and keeps it in static fields, so
 * the whole process shares one client, one listener and the last fix. getLocation answers from the
 * cache when a fix exists; otherwise getCurrentLocation asks for location permission, lazily
 * builds the client through init, registers a fresh listener and starts a single fix. That
 * listener stops the client, stores the fix and reports it, or reports erro on failure. Success
 * and denial are both written to the encrypted USER preferences as is_refuse_address.
 */
package com.mirifen.app.utils.location;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;

public class GDLocationUtil {


    private static AMapLocationClient mlocationClient;
    public static AMapLocationClientOption mLocationOption = null;
    private static AMapLocationListener listener1;
    /**
     * Last successful fix. Once it is set, getLocation returns it without asking the SDK again,
     * and no method here clears it.
     */
    public static AMapLocation sLocation = null;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    public static void init(Context context) {
        try {
            mlocationClient = new AMapLocationClient(context);
//初始化定位参数
            mLocationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
            mLocationOption.setInterval(10000L);
            // Asks for a single fix per startLocation call rather than for periodic updates.
            mLocationOption.setOnceLocation(true);
//给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            // If anything here fails, mlocationClient stays null. The later setLocationListener
            // call then throws, the exception is caught in getCurrentLocation, and the caller's
            // listener gets no result.
            LogUtils.v("DaLongError" + e.getLocalizedMessage());
        }
    }


    public static void getLocation(Context mContext, MyLocationListener listener) {

        if (sLocation == null) {
            getCurrentLocation(mContext, listener);
        }else {
            listener.result(sLocation);
        }

    }

    public static void getCurrentLocation(Context mContext, MyLocationListener listener) {

        // Only a FragmentActivity can host the permission request; any other context returns
        // without calling the listener.
        if (mContext instanceof FragmentActivity) {

            PermissionUtils.checkLocationPermission(((FragmentActivity) mContext), new PermissionCallBack() {
                @Override
                public void onPermissionGranted(Context context) {
                    try {


                        // Builds the client on first use with the context passed to the permission
                        // callback; later requests reuse it.
                        if (mlocationClient==null){
                            init(context);
                        }


                        //设置定位回调监听
                        listener1 = new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation amapLocation) {
                                LogUtils.v("DaLong","定位回调");
                                // Error code 0 marks a valid fix; a null location or any other
                                // code goes to erro.
                                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                                    //可在其中解析amapLocation获取相应内容。
                                    LogUtils.v("DaLong","定位成功"+amapLocation.toStr());
                                    // Resets the refusal flag that the denied branch sets, so the
                                    // stored value matches the latest outcome.
                                    SPEncryptUtils.getInstance("USER").put("is_refuse_address",false);

                                    mlocationClient.stopLocation();
                                    sLocation = amapLocation;
                                    if (listener!=null){
                                        listener.result(amapLocation);
                                    }


                                } else {
                                    Log.e("TAG", "onLocationChanged: location is null or failed");
                                    if (listener!=null){
                                        listener.erro();
                                    }
                                }
                            }
                        };
                        // listener1 remembers only the newest listener, so
                        // unRegisterLocationListener removes just that one.
                        mlocationClient.setLocationListener(listener1);
//启动定位
                        mlocationClient.startLocation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPermissionDenied(Context context, int deniedWorkFlag) {
                    listener.erro();
                    SPEncryptUtils.getInstance("USER").put("is_refuse_address",true);

                }
            });
        }
    }



    /**
     * Detaches only the listener from the latest request; the client and the cached fix stay in
     * place.
     */
    public static void unRegisterLocationListener() {
        if (mlocationClient!= null){
            if (listener1!=null){
                mlocationClient.unRegisterLocationListener(listener1);
            }
        }
    }


    public static void destroy() {
        // Throws a NullPointerException if init never succeeded. The static client is cleared
        // afterwards so the next request initialises a new one.
        mlocationClient.onDestroy();
        mlocationClient = null;
    }


    public interface MyLocationListener {
        void result(AMapLocation aMapLocation);

        void erro();
    }
}
