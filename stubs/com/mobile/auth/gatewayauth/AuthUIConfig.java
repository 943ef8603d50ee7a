// Stand-in for Aliyun number auth's AuthUIConfig (com.mobile.auth.gatewayauth), written from the
// app's callers only.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The look of the one-click login page. The stand-in never shows that page (one-click login is
 * not available here); the values set are kept in {@link #getSettings()}.
 */
public class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    /**
     * The values set, by setter name without "set" (e.g. "LogBtnText"); a setter of two values
     * keeps them as an Object[].
     */
    public Map<String, Object> getSettings() {
        return settings;
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        public Builder() {
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return put("StatusBarColor", value);
        }

        public Builder setLightColor(boolean value) {
            return put("LightColor", value);
        }

        public Builder setStatusBarUIFlag(int value) {
            return put("StatusBarUIFlag", value);
        }

        public Builder setStatusBarHidden(boolean value) {
            return put("StatusBarHidden", value);
        }

        public Builder setNavColor(int value) {
            return put("NavColor", value);
        }

        public Builder setNavText(String value) {
            return put("NavText", value);
        }

        public Builder setNavTextColor(int value) {
            return put("NavTextColor", value);
        }

        public Builder setNavTextSize(int value) {
            return put("NavTextSize", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return put("NavReturnImgPath", value);
        }

        public Builder setNavReturnHidden(boolean value) {
            return put("NavReturnHidden", value);
        }

        public Builder setNavReturnImgWidth(int value) {
            return put("NavReturnImgWidth", value);
        }

        public Builder setNavReturnImgHeight(int value) {
            return put("NavReturnImgHeight", value);
        }

        public Builder setWebNavColor(int value) {
            return put("WebNavColor", value);
        }

        public Builder setWebNavTextColor(int value) {
            return put("WebNavTextColor", value);
        }

        public Builder setWebNavTextSize(int value) {
            return put("WebNavTextSize", value);
        }

        public Builder setWebNavReturnImgPath(String value) {
            return put("WebNavReturnImgPath", value);
        }

        public Builder setLogoImgPath(String value) {
            return put("LogoImgPath", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("LogoHidden", value);
        }

        public Builder setLogoWidth(int value) {
            return put("LogoWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("LogoHeight", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("LogoOffsetY", value);
        }

        public Builder setLogoScaleType(ImageView.ScaleType value) {
            return put("LogoScaleType", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("SloganHidden", value);
        }

        public Builder setNumberColor(int value) {
            return put("NumberColor", value);
        }

        public Builder setNumberSize(int value) {
            return put("NumberSize", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("NumFieldOffsetY", value);
        }

        public Builder setNumberLayoutGravity(int value) {
            return put("NumberLayoutGravity", value);
        }

        public Builder setLogBtnText(String value) {
            return put("LogBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("LogBtnTextColor", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("LogBtnTextSize", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("LogBtnWidth", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("LogBtnHeight", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("LogBtnMarginLeftAndRight", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("LogBtnBackgroundPath", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("LogBtnOffsetY", value);
        }

        public Builder setLogBtnLayoutGravity(int value) {
            return put("LogBtnLayoutGravity", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("SwitchAccHidden", value);
        }

        public Builder setSwitchAccText(String value) {
            return put("SwitchAccText", value);
        }

        public Builder setSwitchAccTextColor(int value) {
            return put("SwitchAccTextColor", value);
        }

        public Builder setSwitchAccTextSize(int value) {
            return put("SwitchAccTextSize", value);
        }

        public Builder setSwitchOffsetY(int value) {
            return put("SwitchOffsetY", value);
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("AppPrivacyOne", new Object[]{first, second});
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            return put("AppPrivacyTwo", new Object[]{first, second});
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return put("AppPrivacyColor", new Object[]{first, second});
        }

        public Builder setPrivacyOffsetY_B(int value) {
            return put("PrivacyOffsetY_B", value);
        }

        public Builder setProtocolGravity(int value) {
            return put("ProtocolGravity", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("PrivacyTextSize", value);
        }

        public Builder setPrivacyMargin(int value) {
            return put("PrivacyMargin", value);
        }

        public Builder setPrivacyBefore(String value) {
            return put("PrivacyBefore", value);
        }

        public Builder setPrivacyEnd(String value) {
            return put("PrivacyEnd", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return put("CheckboxHidden", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("UncheckedImgPath", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("CheckedImgPath", value);
        }

        public Builder setCheckBoxHeight(int value) {
            return put("CheckBoxHeight", value);
        }

        public Builder setCheckBoxWidth(int value) {
            return put("CheckBoxWidth", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("PrivacyState", value);
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return put("VendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return put("VendorPrivacySuffix", value);
        }

        public Builder setLogBtnToastHidden(boolean value) {
            return put("LogBtnToastHidden", value);
        }

        public Builder setAuthPageActIn(String first, String second) {
            return put("AuthPageActIn", new Object[]{first, second});
        }

        public Builder setAuthPageActOut(String first, String second) {
            return put("AuthPageActOut", new Object[]{first, second});
        }

        public Builder setPageBackgroundPath(String value) {
            return put("PageBackgroundPath", value);
        }

        public Builder setScreenOrientation(int value) {
            return put("ScreenOrientation", value);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value) {
            return put("PrivacyAlertIsNeedShow", value);
        }

        public Builder setPrivacyAlertAlignment(int value) {
            return put("PrivacyAlertAlignment", value);
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean value) {
            return put("PrivacyAlertIsNeedAutoLogin", value);
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int value) {
            return put("PrivacyAlertContentHorizontalMargin", value);
        }

        public Builder setPrivacyAlertContentVerticalMargin(int value) {
            return put("PrivacyAlertContentVerticalMargin", value);
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] value) {
            return put("PrivacyAlertCornerRadiusArray", value);
        }

        public Builder setPrivacyAlertContentTextSize(int value) {
            return put("PrivacyAlertContentTextSize", value);
        }

        public Builder setPrivacyAlertWidth(int value) {
            return put("PrivacyAlertWidth", value);
        }

        public Builder setPrivacyAlertHeight(int value) {
            return put("PrivacyAlertHeight", value);
        }

        public Builder setPrivacyAlertBtnTextColor(int value) {
            return put("PrivacyAlertBtnTextColor", value);
        }

        public Builder setPrivacyAlertBtnTextSize(int value) {
            return put("PrivacyAlertBtnTextSize", value);
        }

        public Builder setPrivacyAlertBtnWidth(int value) {
            return put("PrivacyAlertBtnWidth", value);
        }

        public Builder setPrivacyAlertBtnHeigth(int value) {
            return put("PrivacyAlertBtnHeigth", value);
        }

        public Builder setPrivacyAlertBtnBackgroundImgDrawable(Drawable value) {
            return put("PrivacyAlertBtnBackgroundImgDrawable", value);
        }
    }
}
