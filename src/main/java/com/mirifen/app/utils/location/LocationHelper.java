/*
 * Gets a device location fix through GDLocationUtil and reports it to the backend through the
 * SetPll request, saving the province and chosen city from the response in
 * LocationPrefrencesUtlis. location() starts the fix, and the listener's result or erro callback
 * passes the coordinates, or "0"/"0" with empty codes, to isFistPost. isFistPost calls
 * fristPostAddress when no chosen city is stored yet and postAddress otherwise. Both requests
 * deliver onSuccess and onCompleted on the Android main thread, and onCompleted calls the listener
 * stored by the latest location() call. postAddress may open a dialog offering to switch to the
 * located city; on confirm it re-posts with isChange "1" and posts an EventBus event.
 */
package com.mirifen.app.utils.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.area.AddressLocationBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.ScreenEventContants;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 定位相关操作的帮助类
 */

public class LocationHelper {
    /**
     * Lazily created single instance; because it is shared, the listener field and tympCityName
     * persist across every location() call in the process.
     */
    private static LocationHelper mInstance;
    /**
     * Set by each location() call and read only when a request completes, so a request still in
     * flight when location() is called again notifies the newer listener; onCompleted checks it
     * for null first.
     */
    private LocationReportCompleteListener locationReportCompleteListener;
    public static final int SETTING_LOCATION_REQ = 1000;


    private LocationHelper() {
    }

    /**
     * Double-checked: the unlocked null test skips the lock once the instance exists, and the
     * second test inside the lock keeps two racing threads from each building one.
     */
    public static LocationHelper getInstance() {
        if (mInstance == null) {
            synchronized (LocationHelper.class) {
                if (mInstance == null) {
                    mInstance = new LocationHelper();
                }
            }
        }
        return mInstance;
    }


    /**
     * 高德地图获取定位信息
     */

    public void location(final Context context, final boolean isShowService, LocationReportCompleteListener locationReportCompleteListener, RepotClickLinsenter linsenter) {
        // Stored first so the request callbacks, which run later, can report completion through
        // the field.
        this.locationReportCompleteListener = locationReportCompleteListener;
        // A stored true flag under the USER preferences short-circuits the flow: no fix is
        // requested and nothing is reported, and the caller's listener is completed at once after
        // the toast.
        final boolean isRefuse = SPEncryptUtils.getInstance("USER").getBoolean("is_refuse_address", false);
        LogUtils.v("HaoRan", "定位" + isRefuse);
        if (isRefuse) {
            ToastUtils.showShort("定位权限未开启，请前往设置打开～");
            locationReportCompleteListener.complete();
        } else {
            GDLocationUtil.MyLocationListener myLocationListener = new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation aMapLocation) {
                    // Coordinates become strings by concatenation, e.g. longitude 116.4 gives
                    // "116.4" and a zero longitude gives "0.0".
                    String lng = "" + aMapLocation.getLongitude();
                    String lat = "" + aMapLocation.getLatitude();
                    String adCode = "" + aMapLocation.getAdCode();
                    String cityCode = "" + aMapLocation.getCityCode();
                    // A longitude of exactly zero is treated as no fix: the report goes out as
                    // "0"/"0" with empty codes, and the static coordinates in ScreenEventContants
                    // keep their previous values.
                    if (lng.equals("0.0") || lng.equals("0.0")) {
                        isFistPost(context, "0", "0", "", "");
                    } else {
                        // Only a non-zero fix updates these shared static coordinates, and it does
                        // so before the report is sent.
                        ScreenEventContants.lat = aMapLocation.getLatitude();
                        ScreenEventContants.lon = aMapLocation.getLongitude();
                        //上报后台
                        isFistPost(context, lng, lat, adCode, cityCode);
                    }
                }

                @Override
                public void erro() {
                    LogUtils.v("HaoRan", "定位失败");
                    // On failure the user sees the settings toast, but a "0"/"0" report is still
                    // sent, so the request's onCompleted still reaches the listener.
                    ToastUtils.showShort("定位权限未开启，请前往设置打开～");
                    isFistPost(context, "0", "0", "", "");

                }
            };
            //开始定位
            LogUtils.v("HaoRan", "开始定位");
            // Only passes the listener built above; the report is sent from its callbacks, not
            // from here.
            GDLocationUtil.getCurrentLocation(context, myLocationListener);
        }
    }

    /**
     * Callback passed to location(); complete() can fire more than once per call, because a
     * confirmed city switch sends a second request whose onCompleted calls it again.
     */
    public interface LocationReportCompleteListener {
        void complete();
    }

    public interface RepotClickLinsenter {
        void Click();
    }

    /**
     * 判断是否是首次上报地址
     *
     * @param context
     * @param lng
     * @param lat
     * @param adCode
     */
    private void isFistPost(Context context, String lng, String lat, String adCode, String cityCode) {
        //第一次上传定位信息设置当前城市
        if (LocationPrefrencesUtlis.getCityName(context).equals("")) {
            // getCityName returns "" for an unset key, so this is the first report; once a city
            // name is stored, later calls take the postAddress branch. If the response carries no
            // city name, the key stays empty and the next call takes this branch again.
            fristPostAddress(context, lng, lat, adCode);
        } else {
            // An empty isChange marks an ordinary report; only the dialog's confirm path passes
            // "1".
            postAddress(context, lng, lat, adCode, cityCode, "");
        }
    }

    /**
     * 首次上报地址
     *
     * @param context
     * @param lng
     * @param lat
     * @param adCode
     */

    private void fristPostAddress(final Context context, String lng, final String lat, final String adCode) {
        // Same request as postAddress but without an isChange entry, and its result never opens
        // the switch dialog.
        Map<String, String> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("adcode", adCode);
        // The request runs on the io scheduler; onSuccess and onCompleted are delivered on the
        // main thread, so preference writes happen there.
        NetWorkUtils.getInstance().requestApi().SetPll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<AddressLocationBean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<AddressLocationBean> addressLocationBeanBaseResponse) {
                        if (null != addressLocationBeanBaseResponse) {
                            AddressLocationBean addressLocationBean = addressLocationBeanBaseResponse.getData();
                            // Each choosepcc field is saved only if the data, choosepcc and that
                            // field are all non-null; a missing field leaves the previously stored
                            // value in place.
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getCity_name() != null)
                                LocationPrefrencesUtlis.setChooseAddressStr(context, addressLocationBean.getChoosepcc().getCity_name());
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getPro_name() != null)
                                LocationPrefrencesUtlis.setProName(context, addressLocationBean.getChoosepcc().getPro_name());
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getPro_id() != null)
                                LocationPrefrencesUtlis.setProId(context, addressLocationBean.getChoosepcc().getPro_id());
                            // Coordinates are saved as the strings that were sent, so a failed fix
                            // stores "0" for both.
                            if (null != context) {
                                LocationPrefrencesUtlis.setLat(context, lat);
                                LocationPrefrencesUtlis.setLng(context, lng);
                            }

                        }
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.v("HaoRan", "上报结束");
                        // Reads the field at completion time, so it reaches whichever listener the
                        // latest location() call stored.
                        if (null != locationReportCompleteListener) {
                            locationReportCompleteListener.complete();
                        }
                    }
                });
    }

    /**
     * City name the user last confirmed in the switch dialog; kept on the singleton so the dialog
     * is not shown again for that name, for instance when the isChange "1" re-post returns it.
     */
    private String tympCityName = "";

    /**
     * 上报地址
     *
     * @param context
     * @param lng
     * @param lat
     * @param adCode
     * @param cityCode
     * @param isChange
     */
    private void postAddress(final Context context, final String lng, final String lat, final String adCode, final String cityCode, String isChange) {
        Map<String, String> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("adcode", adCode);
        // The same map shape is sent for ordinary reports ("") and confirmed switches ("1").
        map.put("isChange", isChange);
        NetWorkUtils.getInstance().requestApi().SetPll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<AddressLocationBean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<AddressLocationBean> addressLocationBeanBaseResponse) {
                        if (null != addressLocationBeanBaseResponse) {
                            AddressLocationBean addressLocationBean = addressLocationBeanBaseResponse.getData();
                            String oldCode = "";
                            // Only the first four characters of each adcode are compared, and only
                            // codes longer than four characters count. For example, "110105" and
                            // "110108" both give "1101", so no dialog appears; a missing or
                            // four-character code gives "", which differs from "1101" and can
                            // prompt.
                            if (addressLocationBean != null && addressLocationBean.getAdcode() != null && addressLocationBean.getAdcode().length() > 4) {
                                oldCode = addressLocationBean.getAdcode().substring(0, 4);
                            }
                            String oldChooseCode = "";
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getAdcode() != null && addressLocationBean.getChoosepcc().getAdcode().length() > 4) {
                                oldChooseCode = addressLocationBean.getChoosepcc().getAdcode().substring(0, 4);
                            }
                            // Preferences are updated before the dialog decision, so they hold the
                            // response whether or not the user later confirms.
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getPro_name() != null)
                                LocationPrefrencesUtlis.setProName(context, addressLocationBean.getChoosepcc().getPro_name());
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getPro_id() != null)
                                LocationPrefrencesUtlis.setProId(context, addressLocationBean.getChoosepcc().getPro_id());
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getCity_name() != null)
                                LocationPrefrencesUtlis.setChooseAddressStr(context, addressLocationBean.getChoosepcc().getCity_name());
                            if (null != context) {
                                LocationPrefrencesUtlis.setLat(context, lat);
                                LocationPrefrencesUtlis.setLng(context, lng);
                            }
                            // Zero reports from a missing or failed fix never prompt; the values
                            // compared are the "0" strings isFistPost received, not "0.0".
                            if (!lng.equals("0") && !lat.equals("0")) {
                                if (!oldCode.equals(oldChooseCode)) {
                                    //弹窗提示
                                    if (null != addressLocationBean && !tympCityName.equals(addressLocationBean.getCity_name())) {
                                        // Cancel does nothing: preferences already hold the
                                        // response and tympCityName stays unchanged, so the next
                                        // report can prompt again.
                                        LocationDialogUtils.showDialog(context, "提示", "您当前定位的地区为" + addressLocationBean.getCity_name() + "，是否切换？", "取消", "确定", new LocationDialogUtils.OnCallBackListener() {
                                            @Override
                                            public void onCallBack() {
                                                if (null != addressLocationBean) {
                                                    // Recorded before the re-post so that its response
                                                    // cannot reopen the dialog for this city.
                                                    tympCityName = addressLocationBean.getCity_name();
                                                }
                                                // Re-sends the same coordinates and codes with
                                                // isChange "1"; its onCompleted calls the listener a
                                                // second time.
                                                postAddress(context, lng, lat, adCode, cityCode, "1");
                                                Map<String, String> map = new HashMap<>();
                                                map.put("name", addressLocationBean.getCity_name());
                                                map.put("proId", addressLocationBean.getPro_id());
                                                // Notifies EventBus subscribers with code 56 and
                                                // flag "mes_success", carrying the city name and
                                                // pro_id from the response's top level, not from
                                                // choosepcc.
                                                EventBusUtils.post(new EventMessage.Builder().setCode(56).setFlag("mes_success").setEvent(map).create());

                                            }

                                            @Override
                                            public void onCancelCallBack() {
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.v("HaoRan", "上报结束");
                        // Runs once per request, so a confirmed switch leads to two calls for one
                        // location() call.
                        if (null != locationReportCompleteListener) {
                            locationReportCompleteListener.complete();
                        }
                    }
                });
    }

    /**
     * Replaces the shared listener in the same way as the assignment at the start of location().
     */
    private void setLocationReportCompleteListener(LocationReportCompleteListener locationReportCompleteListener) {
        this.locationReportCompleteListener = locationReportCompleteListener;
    }

    public interface CallBack {
        void callBack();
    }
}
