/*
 * Runs the same location-report flow as LocationHelper, but with its own singleton state, and it
 * always requests a fix through a new GDLocationUtilTwo instance. The fix callback passes
 * coordinates, or "0"/"0" with empty codes, to isFistPost. isFistPost sends a first report when no
 * chosen city is stored and an ordinary report otherwise, each through SetPll with results on the
 * main thread. The ordinary report stores the response's province and city, may offer a switch
 * dialog that re-posts with isChange "1", and ends by calling the listener held in the shared
 * field.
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

public class LocationHelperTwo {
    /**
     * The single shared instance; its listener field and tympCityName outlive each location() call
     * and are separate from LocationHelper's.
     */
    private static LocationHelperTwo mInstance;
    /**
     * Overwritten by every location() call and read only in onCompleted, so an earlier request
     * that is still running reports to the latest listener.
     */
    private LocationHelperTwo.LocationReportCompleteListener locationReportCompleteListener;
    public static final int SETTING_LOCATION_REQ = 1000;


    private LocationHelperTwo() {
    }

    /**
     * The outer null test avoids locking after creation; the inner one, under the class lock,
     * stops two threads from both constructing an instance.
     */
    public static LocationHelperTwo getInstance() {
        if (mInstance == null) {
            synchronized (LocationHelperTwo.class) {
                if (mInstance == null) {
                    mInstance = new LocationHelperTwo();
                }
            }
        }
        return mInstance;
    }


    /**
     * 高德地图获取定位信息
     */

    public void location(final Context context, final boolean isShowService, LocationHelperTwo.LocationReportCompleteListener locationReportCompleteListener, LocationHelperTwo.RepotClickLinsenter linsenter) {
        // Must be set before the fix starts, because completion is reported later from the request
        // callbacks through this field.
        this.locationReportCompleteListener = locationReportCompleteListener;
        SPEncryptUtils.getInstance("USER").getBoolean("is_refuse_address", false);
        {
            // Unlike LocationHelper, a fix is requested on every call with no refusal
            // short-circuit.
            GDLocationUtilTwo.MyLocationListener myLocationListener = new GDLocationUtilTwo.MyLocationListener() {
                @Override
                public void result(AMapLocation aMapLocation) {
                    // String concatenation of the double, e.g. 39.9 becomes "39.9" and zero
                    // becomes "0.0".
                    String lng = "" + aMapLocation.getLongitude();
                    String lat = "" + aMapLocation.getLatitude();
                    String adCode = "" + aMapLocation.getAdCode();
                    String cityCode = "" + aMapLocation.getCityCode();
                    // A zero longitude counts as no fix: "0"/"0" and empty codes are reported and
                    // ScreenEventContants keeps its old coordinates.
                    if (lng.equals("0.0") || lng.equals("0.0")) {
                        isFistPost(context, "0", "0", "", "");
                    } else {
                        // Shared static coordinates are updated only for a non-zero fix, before
                        // reporting.
                        ScreenEventContants.lat = aMapLocation.getLatitude();
                        ScreenEventContants.lon = aMapLocation.getLongitude();
                        //上报后台
                        isFistPost(context, lng, lat, adCode, cityCode);
                    }
                }

                @Override
                public void erro() {
                    LogUtils.v("HaoRan", "定位失败");
                    ToastUtils.showShort("定位权限未开启，请前往设置打开～");
                    // Still reports "0"/"0" after the toast, so the listener is eventually
                    // completed through the request's onCompleted.
                    isFistPost(context, "0", "0", "", "");

                }
            };
            //开始定位
            LogUtils.v("HaoRan", "开始定位");
            // A fresh GDLocationUtilTwo is created per call; reporting happens inside the listener
            // callbacks.
            new GDLocationUtilTwo().getCurrentLocation(context, myLocationListener);
        }
    }

    /**
     * complete() may run twice for one location() call when the user confirms a city switch,
     * because the re-post completes as well.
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
            // An empty stored city name (unset key) means first report; storing a city name from
            // the response moves later calls to postAddress, and a response without one keeps this
            // path.
            fristPostAddress(context, lng, lat, adCode);
        } else {
            // Passes isChange "" for ordinary reports; "1" is sent only after the user confirms
            // the dialog.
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
        // No isChange key here, and this path never shows the switch dialog.
        Map<String, String> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("adcode", adCode);
        // Network work runs on the io scheduler while the callbacks run on the main thread, where
        // the preferences are written.
        NetWorkUtils.getInstance().requestApi().SetPll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<AddressLocationBean>>(context) {
                    @Override
                    protected void onSuccess(BaseResponse<AddressLocationBean> addressLocationBeanBaseResponse) {
                        if (null != addressLocationBeanBaseResponse) {
                            AddressLocationBean addressLocationBean = addressLocationBeanBaseResponse.getData();
                            // Each choosepcc value is written only when every link down to it is
                            // non-null; otherwise the previously stored value is kept.
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getCity_name() != null)
                                LocationPrefrencesUtlis.setChooseAddressStr(context, addressLocationBean.getChoosepcc().getCity_name());
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getPro_name() != null)
                                LocationPrefrencesUtlis.setProName(context, addressLocationBean.getChoosepcc().getPro_name());
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getPro_id() != null)
                                LocationPrefrencesUtlis.setProId(context, addressLocationBean.getChoosepcc().getPro_id());
                            // Stores the sent coordinate strings, which are "0" after a missing or
                            // failed fix.
                            if (null != context) {
                                LocationPrefrencesUtlis.setLat(context, lat);
                                LocationPrefrencesUtlis.setLng(context, lng);
                            }

                        }
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.v("HaoRan", "上报结束");
                        // Resolved at completion, so a later location() call redirects this
                        // notification to its own listener.
                        if (null != locationReportCompleteListener) {
                            locationReportCompleteListener.complete();
                        }
                    }
                });
    }

    /**
     * Last city name confirmed in the dialog; it suppresses a repeat prompt for that name,
     * including on the response to the isChange "1" re-post.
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
        // "" for ordinary reports, "1" when re-sent after the user confirms a switch.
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
                            // Compares only the four-character prefixes of codes longer than four
                            // characters: "320102" and "320105" both yield "3201" and do not
                            // prompt, while a missing code yields "" and can differ.
                            if (addressLocationBean != null && addressLocationBean.getAdcode() != null && addressLocationBean.getAdcode().length() > 4) {
                                oldCode = addressLocationBean.getAdcode().substring(0, 4);
                            }
                            String oldChooseCode = "";
                            if (addressLocationBean != null && addressLocationBean.getChoosepcc() != null && addressLocationBean.getChoosepcc().getAdcode() != null && addressLocationBean.getChoosepcc().getAdcode().length() > 4) {
                                oldChooseCode = addressLocationBean.getChoosepcc().getAdcode().substring(0, 4);
                            }
                            // Written before deciding on the dialog, so the stored values follow
                            // the response even if the user cancels.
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
                            // Never prompts for a "0"/"0" report; the check uses the strings
                            // isFistPost passed, not "0.0".
                            if (!lng.equals("0") && !lat.equals("0")) {
                                if (!oldCode.equals(oldChooseCode)) {
                                    //弹窗提示
                                    if (null != addressLocationBean && !tympCityName.equals(addressLocationBean.getCity_name())) {
                                        // Cancel leaves everything unchanged, so a later report
                                        // can show the prompt again.
                                        LocationDialogUtils.showDialog(context, "提示", "您当前定位的地区为" + addressLocationBean.getCity_name() + "，是否切换？", "取消", "确定", new LocationDialogUtils.OnCallBackListener() {
                                            @Override
                                            public void onCallBack() {
                                                if (null != addressLocationBean) {
                                                    // Set before re-posting so the re-post's response
                                                    // does not reopen the dialog for this city.
                                                    tympCityName = addressLocationBean.getCity_name();
                                                }
                                                // Sends the same values again with isChange "1";
                                                // that request's onCompleted calls the listener once
                                                // more.
                                                postAddress(context, lng, lat, adCode, cityCode, "1");
                                                Map<String, String> map = new HashMap<>();
                                                map.put("name", addressLocationBean.getCity_name());
                                                map.put("proId", addressLocationBean.getPro_id());
                                                // Posts an EventBus message with code 56 and flag
                                                // "mes_success", carrying the top-level city name
                                                // and pro_id rather than the choosepcc ones.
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
     * Swaps the shared listener exactly as location() does on entry.
     */
    private void setLocationReportCompleteListener(LocationHelperTwo.LocationReportCompleteListener locationReportCompleteListener) {
        this.locationReportCompleteListener = locationReportCompleteListener;
    }

    public interface CallBack {
        void callBack();
    }
}
