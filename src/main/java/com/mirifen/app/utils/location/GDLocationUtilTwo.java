/*
 * Instance-based version of the AMap one-shot location helper: each object keeps its own client,
 * listener and last fix, so two instances never share a cache. Every getCurrentLocation call first
 * runs init, which passes the stored privacy consent to the SDK and builds a new client. It then
 * requests location permission and starts one fix. On success the listener stops and destroys the
 * client before caching and reporting the fix. A failure that still carries a location object
 * reports erro, while a null location is only logged.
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
import com.mirifen.app.utils.IntimacyUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;

public class GDLocationUtilTwo {


    private  AMapLocationClient mlocationClient;
    public  AMapLocationClientOption mLocationOption = null;
    private  AMapLocationListener listener1;
    /**
     * Cached fix for this instance only; getLocation returns it once it is set, and no method
     * clears it.
     */
    public  AMapLocation sLocation = null;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };


    public  void init(Context context) {

        try {
            // Both privacy calls run before the client is constructed, so the SDK already has the
            // consent state; the shown and contains arguments get the same value.
            boolean isContainsPro = IntimacyUtils.isAgree();
            AMapLocationClient.updatePrivacyShow(context,isContainsPro,isContainsPro);
            AMapLocationClient.updatePrivacyAgree(context,isContainsPro);
            mlocationClient = new AMapLocationClient(context);
//初始化定位参数
            mLocationOption = new AMapLocationClientOption();
//设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置定位间隔,单位毫秒
            mLocationOption.setInterval(10000L);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
//给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            // On failure mlocationClient keeps its earlier value, which is null until some init
            // call has succeeded.
            LogUtils.v("DaLongError" + e.getLocalizedMessage());
        }
    }


    public  void getLocation(Context mContext, MyLocationListener listener) {

        if (sLocation == null) {
            getCurrentLocation(mContext, listener);
        }else {
            listener.result(sLocation);
        }

    }

    public  void getCurrentLocation(Context mContext, MyLocationListener listener) {

        // Runs before the context check, so a new client and options are built on every request,
        // even when the context cannot ask for permission.
        init(mContext);

        if (mContext instanceof FragmentActivity) {

            PermissionUtils.checkLocationPermission(((FragmentActivity) mContext), new PermissionCallBack() {
                @Override
                public void onPermissionGranted(Context context) {
                    try {


                        // Null only when init has never built a client; the request then ends with
                        // no callback.
                        if (mlocationClient==null){
                            return;
                        }


                        //设置定位回调监听
                        listener1 = new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation amapLocation) {
                                LogUtils.v("DaLong","定位回调");
                                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                                    //可在其中解析amapLocation获取相应内容。
                                    LogUtils.v("DaLong","定位成功");
                                    SPEncryptUtils.getInstance("USER").put("is_refuse_address",false);

                                    // The client is stopped and destroyed inside its own callback,
                                    // so this instance cannot start another fix until init builds
                                    // a new client.
                                    mlocationClient.stopLocation();
//销毁定位客户端，同时销毁本地定位服务。
                                    mlocationClient.onDestroy();
                                    sLocation = amapLocation;
                                    if (listener!=null){
                                        listener.result(amapLocation);
                                    }


                                } else if (amapLocation != null) {
                                    Log.e("TAG", "onLocationChanged: errorCode " + amapLocation.getErrorCode() + " " + amapLocation.getErrorInfo());
                                    if (listener!=null){
                                        listener.erro();
                                    }
                                } else {
                                    // A null location sends no callback, unlike an error code, so
                                    // the listener hears nothing for this request.
                                    Log.e("TAG", "onLocationChanged: location is null");
                                }
                            }
                        };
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
     * Removes the listener from whichever client is current; after a success, that client has
     * already been destroyed.
     */
    public  void unRegisterLocationListener() {
        if (mlocationClient!= null){
            if (listener1!=null){
                mlocationClient.unRegisterLocationListener(listener1);
            }
        }
    }


    /**
     * Throws NullPointerException if init never built a client; unlike the static helper, this
     * method leaves the field set.
     */
    public  void destroy() {
        mlocationClient.onDestroy();
    }


    public interface MyLocationListener {
        void result(AMapLocation aMapLocation);

        void erro();
    }
}
