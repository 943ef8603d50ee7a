/*
 * Shows one store on a map from the injected "lng,lat" location string, with a marker at zoom 17
 * and the optional shop name and address. Tapping the navigation button, throttled to one tap per
 * second, requests the user's current position and opens a NavigationPopup with user and store
 * coordinates, falling back to the coordinates saved in LocationPrefrencesUtlis when no position
 * is available. The MapView must receive each activity lifecycle call (create, resume, pause, save
 * state, destroy), which the overrides below forward.
 */
package com.mirifen.app.activity.detail;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.location.GDLocationUtil;
import com.mirifen.app.utils.location.LocationPrefrencesUtlis;
import com.mirifen.app.utils.other.NumberUtils;
import com.mirifen.app.view.popup.NavigationPopup;
import com.jakewharton.rxbinding.view.RxView;
import com.lxj.xpopup.XPopup;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@Route(path = "/index/location")
public class LocationActivity extends BaseActivity {

    /**
     * Set in onCreate; every lifecycle override below dereferences it.
     */
    private MapView mMapView = null;
    private AMap aMap;
    /**
     * location, address and shopName are filled from intent extras by the generated Autowired
     * injector and may be null when an extra is missing.
     */
    @Autowired
    public String location = "";
    @Autowired
    public String address = "";
    @Autowired
    public String shopName = "";


    //显示标题栏
    @Override
    protected Boolean isShowTitle() {
        return true;
    }


    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("门店位置");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // location is read further down in this method, so injection must have happened before
        // this point.
        super.onCreate(savedInstanceState);

        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        // The map is fetched only once; the null check keeps an existing AMap instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        if (uiSettings != null) {
            // Hides the zoom buttons and shows the scale bar.
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScaleControlsEnabled(true);
        }

        // Needs "lng,lat" with a comma. Without one, no marker, labels or navigation click are set
        // up and the map shows its default view. A value like "116.3," splits into one element
        // and is treated the same way.
        if (location != null && location.length() > 0 && location.contains(",")) {
            String[] locationArr = location.split(",");
            if (locationArr.length < 2) {
                return;
            }

            //格式为"经度,纬度"
            String lng1 = locationArr[0];
            String lat1 = locationArr[1];

            double lng = NumberUtils.parseStringToDouble(lng1);
            double lat = NumberUtils.parseStringToDouble(lat1);

            TextView tv_name = (TextView) findViewById(R.id.tv_name);
            TextView tv_address = (TextView) findViewById(R.id.tv_address);
            View iv_navigation = findViewById(R.id.iv_navigation);

            // Labels keep their layout text when shopName or address is empty.
            if (!TextUtils.isEmpty(shopName)) {
                tv_name.setText(shopName);
            }
            if (!TextUtils.isEmpty(address)) {
                tv_address.setText(address);
            }
            // LatLng takes latitude first. Example: "116.39,39.91" gives lng 116.39 and lat 39.91,
            // so the marker sits at (39.91, 116.39).
            LatLng myLocation = new LatLng(lat, lng);
            MarkerOptions markerOptions = new MarkerOptions().position(myLocation).icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_blue_icon)));
            // The camera centres on the store at zoom 17 before the marker is added.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 17));//设置中心点并放大
            aMap.addMarker(markerOptions);

            //rx节流，有效防止按钮重复点击
            RxView.clicks(iv_navigation).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                // throttleFirst passes the first tap and ignores further taps for 1000 ms, so at
                // most one position request starts per second.
                @Override
                public void call(Void aVoid) {
                    //进行定位
                    GDLocationUtil.getLocation(LocationActivity.this, new GDLocationUtil.MyLocationListener() {
                        // Inside result, location is the callback's AMapLocation, shadowing the
                        // field; the store coordinates come from the captured lat and lng.
                        @Override
                        public void result(AMapLocation location) {
                            //记录用户经度
                            double userLng = location.getLongitude();
                            //记录用户纬度
                            double userLat = location.getLatitude();

                            // A 0 coordinate is read as location unavailable, and the saved
                            // coordinates are used instead (0 when none were saved).
                            if (userLng == 0 || userLat == 0) {
                                ToastUtils.showShort("权限未开启，请前往设置打开～");
                                // Argument order is user latitude, user longitude, then store
                                // latitude and longitude, matching showMapDialog.
                                showMapDialog(address, NumberUtils.parseStringToDouble(LocationPrefrencesUtlis.getLat(LocationActivity.this)),
                                        NumberUtils.parseStringToDouble(LocationPrefrencesUtlis.getLng(LocationActivity.this)), lat, lng);
                            } else {
                                showMapDialog(address, userLat, userLng, lat, lng);
                            }
                        }

                        @Override
                        public void erro() {
                            // A position failure takes the same saved-coordinates fallback as a
                            // zero position.
                            ToastUtils.showShort("权限未开启，请前往设置打开～");
                            showMapDialog(address, NumberUtils.parseStringToDouble(LocationPrefrencesUtlis.getLat(LocationActivity.this)),
                                    NumberUtils.parseStringToDouble(LocationPrefrencesUtlis.getLng(LocationActivity.this)), lat, lng);
                        }
                    });
                }
            });

        }

    }


    public void showMapDialog(String showInfo, double userLat, double userLng, double storeLat, double storeLng) {
        // The popup receives the address as its text and both coordinate pairs, latitude first.
        new XPopup.Builder(this)
                .asCustom(new NavigationPopup(this, showInfo, userLat, userLng, storeLat, storeLng))
                .show();
    }
    

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }


    @Override
    public int getLayoutId() {
        // This layout must contain the map, tv_name, tv_address and iv_navigation views looked up
        // in onCreate.
        return R.layout.activity_location_layout;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


}
