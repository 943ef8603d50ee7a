/*
 * Customizes the look and click handling of the one-tap phone-number login page for a
 * PhoneNumberAuthHelper passed in from outside. configAuthPage first registers a click listener
 * that turns SDK control codes into logging, analytics events, the stored checkbox state or
 * closing the page. It then swaps in a custom header layout and installs one AuthUIConfig covering
 * the status bar, nav bar, logo, number, login button, switch link, privacy line and privacy
 * alert. The Activity supplies screen width, drawables and finish(), while colors come from the
 * application Context. PhoneNumAuthUtil runs configAuthPage after setting SDK info and before
 * asking the helper for a login token.
 */
package com.mirifen.app.utils.phonenumauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：手机号码认证页面配置
 */

public class PhoneNumAuthPageConfig {
    public static final String TAG = PhoneNumAuthPageConfig.class.getSimpleName();
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;
    public Context mContext;
    /**
     * Mirrors the privacy checkbox: it starts false, matching setPrivacyState(false) below, and
     * each 700003 click overwrites it.
     */
    private boolean mPrivacyChecked = false;

    public PhoneNumAuthPageConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.mActivity = activity;
        // Colors are resolved through the application context, while the Activity itself is kept
        // for finish(), screen width and resources.
        this.mContext = activity.getApplicationContext();
        this.mAuthHelper = authHelper;
    }

    /**
     * 配置自定义UI的运营商授权页面
     */
    public void configAuthPage() {

        //设置授权页点击事件监听器
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            // s is the control code and s1 its JSON payload; the payload is parsed before the
            // switch, so a payload that isn't valid JSON sends control to the catch and skips
            // every case, the back button included.
            @Override
            public void onClick(String s, Context context, String s1) {
                try {
                    JSONObject jsonObj = new JSONObject(s1);
                    switch (s) {
                        //点击checkbox事件，jsonObj的内容为{"isChecked":false}
                        case "700003":

                            // getBoolean throws JSONException when isChecked is absent, and the
                            // catch then leaves mPrivacyChecked unchanged.
                            LogUtils.eTag(TAG, "checkbox状态变为" + jsonObj.getBoolean("isChecked"));
                            //点击checkbox事件
                            mPrivacyChecked = jsonObj.getBoolean("isChecked");
                            break;
                        //点击授权页默认返回按钮事件
                        case "700000":
                            LogUtils.eTag(TAG, "点击了授权页默认返回按钮");
                            //点击授权页默认返回按钮事件
                            mAuthHelper.quitLoginPage();
                            // Finishing the host Activity as well means the back arrow leaves both
                            // the auth page and the screen that opened it.
                            mActivity.finish();
                            break;
                        //点击授权页默认切换其他登录方式
                        case "700001":
                            LogUtils.eTag(TAG, "点击了授权页默认切换其他登录方式");
                            break;
                        //点击授权页登录按钮
                        case "700002":
                            // Login taps are only logged and counted here; the token itself
                            // arrives through the TokenResultListener in PhoneNumAuthUtil.
                            LogUtils.eTag(TAG, "点击登录按钮事件");
                            //点击授权页登录按钮事件
                            YiLuEvent.onEvent("YILU_APP_DL_BJYJDL_C");
                            break;
                        //点击协议详情页，jsonObj的内容为{"name":name, "url":url}
                        case "700004":
                            LogUtils.eTag(TAG, "点击协议，name: " + jsonObj.getString("name") + ", url: " + jsonObj.getString("url"));
                            break;
                        // Only records an analytics event; no state changes.
                        case "700008":
                            YiLuEvent.onEvent("YILU_APP_DL_TYBJX_C");
                            break;
                        default:
                            break;
                    }
                } catch (JSONException exception) {
                    //忽略解析异常
                }
            }
        });

        //移除AuthRegisterXmlConfig，重新设置自定义xml
        mAuthHelper.removeAuthRegisterXmlConfig();
        //移除自定义view配置，重新设置
        mAuthHelper.removeAuthRegisterViewConfig();
        //添加自定义头部控件
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.login_direct_custom_title_view, new AbstractPnsViewDelegate() {
                    // The delegate only logs once the header layout is inflated; removing both the
                    // XML and view registrations just before adding means repeated configAuthPage
                    // calls on one helper keep a single header.
                    @Override
                    public void onViewCreated(View view) {
                        LogUtils.iTag(TAG, "自定义xml布局加载成功");
                    }

                })
                .build());

        int screenOrientation;
        // On API 26 alone the page follows the orientation of the activity behind it; every other
        // level gets sensor-driven portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        // Vertical offsets stack the page from the top: the logo at 135 with height 62 ends at
        // 197, the number sits at 217, the login button at 277 with height 52 ends at 329, and the
        // switch link sits at 345. Button width is the screen width from SysUtils.Px2Dp minus 64,
        // the two 32 side margins, so a result of 360 gives 296. The checkbox starts unchecked,
        // the slogan and the button's toast are hidden, and the privacy alert is enabled with its
        // auto-login flag set.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //授权页状态栏设置项
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LOW_PROFILE)
                .setStatusBarHidden(false)

                //授权页导航栏设置项
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavTextColor(ContextCompat.getColor(mContext, R.color.base_text_title))
                .setNavTextSize(18)
                .setNavReturnImgPath("selector_back")
                .setNavReturnHidden(false)
                .setNavReturnImgWidth(160)
                .setNavReturnImgHeight(44)

                //授权页Web页导航栏设置项
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(ContextCompat.getColor(mContext, R.color.base_text_title))
                .setWebNavTextSize(18)
                .setWebNavReturnImgPath("selector_back")

                .setLogoImgPath("login_direct_logo")
                .setLogoHidden(false)
                .setLogoWidth(60)
                .setLogoHeight(62)
                .setLogoOffsetY(135)
                .setLogoScaleType(ImageView.ScaleType.CENTER_CROP)

                //授权页号码栏设置项
                .setSloganHidden(true)
                .setNumberColor(ContextCompat.getColor(mContext, R.color.base_text_title))
                .setNumberSize(20)
                .setNumFieldOffsetY(217)
                //授权页号码栏居中显示
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)

                //授权页登录按钮设置项
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(18)
                .setLogBtnWidth(SysUtils.Px2Dp(mContext, SysUtils.getScreenWidth(mActivity)) - 64)
                .setLogBtnHeight(52)
                .setLogBtnMarginLeftAndRight(32)
                .setLogBtnBackgroundPath("shape_btn_orange_round")
                .setLogBtnOffsetY(277)

                //授权页登录按钮居中显示
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)

                //授权页切换按钮
                .setSwitchAccHidden(false)
                .setSwitchAccText("其他方式登录")
                .setSwitchAccTextColor(ContextCompat.getColor(mContext, R.color.base_text_body))
                .setSwitchAccTextSize(14)
                .setSwitchOffsetY(345)

                //授权页隐私栏设置项
                .setAppPrivacyOne("《用户协议》", "https://app.example/staticHtml/user-serve.html")
                .setAppPrivacyTwo("《隐私政策》", "https://app.example/staticHtml/yinsi.html")
                .setAppPrivacyColor(ContextCompat.getColor(mContext, R.color.base_text_hint), ContextCompat.getColor(mContext, R.color.progress))
                .setPrivacyOffsetY_B(24)
                .setProtocolGravity(Gravity.CENTER_HORIZONTAL)
                .setPrivacyTextSize(12)
                .setPrivacyMargin(16)

                .setPrivacyBefore("点击本机号码一键登录表示您已阅读并同意")
                .setPrivacyEnd("，并授权获取本手机号一键登录")
                .setCheckboxHidden(false)
                //隐私 check box
                .setUncheckedImgPath("login_unchecked_icon")
                .setCheckedImgPath("login_checked_icon")

                .setCheckBoxHeight(18)
                .setCheckBoxWidth(18)
                .setPrivacyState(false)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnToastHidden(true)
                .setAuthPageActIn("slide_in_bottom", "hold")
                .setAuthPageActOut("hold_out", "slide_out_top")
                .setPageBackgroundPath("yilu_bg_white")
                .setScreenOrientation(screenOrientation)
                //隐私页面协议描述弹框
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER_HORIZONTAL)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertContentHorizontalMargin(16)
                .setPrivacyAlertContentVerticalMargin(8)
                .setPrivacyAlertCornerRadiusArray(new int[]{8, 8, 8, 8})
                .setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertWidth(280)
                .setPrivacyAlertHeight(220)
                .setPrivacyAlertBtnTextColor(mActivity.getResources().getColor(R.color.white))
                .setPrivacyAlertBtnTextSize(15)
                .setPrivacyAlertBtnWidth(200)
                .setPrivacyAlertBtnHeigth(44)
                .setPrivacyAlertBtnBackgroundImgDrawable(mActivity.getResources().getDrawable(R.drawable.shape_btn_red_round))
                .create());

    }
}
