/*
 * Reads and writes location values in the private SharedPreferences file named by TYPE_KEY, one
 * string key per value. Getters return "" for a missing key, except getChooseAddressStr, which
 * falls back to a fixed default city. Setters use apply(), so the in-memory value changes at once
 * and the disk write follows in the background.
 */
package com.mirifen.app.utils.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class LocationPrefrencesUtlis {
    /**
     * Public and not final, so reassigning it points every accessor in this class at a different
     * preferences file.
     */
    public static String TYPE_KEY = "LOCATION_INFO";
    /**
     * Backs the chosen-city getter and setter and also getCityName; LocationHelper treats an empty
     * value under this key as meaning no report has been stored yet.
     */
    public static final String CHOOSEADDRESSKEY = "chooseAddressKey";
    public static final String CITYCODE = "city_code";
    public static final String PRONAME = "pro_name";
    public static final String PROID = "pro_id";
    public static final String CITYID = "city_id";
    public static final String LAT = "lat";
    public static final String LNG = "lng";

    /**
     * 获取已选择的城市名，未保存时返回默认城市
     *
     * @param context
     * @return
     */
    public static String getChooseAddressStr(Context context) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        // Missing and empty values both give the default, e.g. a stored "" returns the default
        // city rather than "".
        if (TextUtils.isEmpty(sc.getString(CHOOSEADDRESSKEY, ""))) {
            return "北京";
        }
        return sc.getString(CHOOSEADDRESSKEY, "");
    }


    public static void setChooseAddressStr(Context context, String address) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        sc.edit().putString(CHOOSEADDRESSKEY, address).apply();
    }

    /**
     * Reads the same key as getChooseAddressStr but without the default, so callers can tell that
     * nothing has been saved.
     */
    public static String getCityName(Context context) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        return sc.getString(CHOOSEADDRESSKEY, "");
    }


    public static String getCityCode(Context context) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        return sc.getString(CITYCODE, "");
    }

    public static void setCityCode(Context context, String code) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        sc.edit().putString(CITYCODE, code).apply();
    }

    public static String getProName(Context context) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        return sc.getString(PRONAME, "");
    }

    public static void setProName(Context context, String code) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        sc.edit().putString(PRONAME, code).apply();
    }

    public static String getProId(Context context) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        return sc.getString(PROID, "");
    }

    public static void setProId(Context context, String code) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        sc.edit().putString(PROID, code).apply();
    }

    public static String getCityId(Context context) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        return sc.getString(CITYID, "");
    }

    public static void setCityId(Context context, String code) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        sc.edit().putString(CITYID, code).apply();
    }

    public static String getLat(Context context) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        return sc.getString(LAT, "");
    }

    /**
     * The string is stored as given without parsing, so "0" or "" is kept exactly.
     */
    public static void setLat(Context context, String code) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        sc.edit().putString(LAT, code).apply();
    }

    public static String getLng(Context context) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        return sc.getString(LNG, "");
    }

    public static void setLng(Context context, String code) {
        SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
        sc.edit().putString(LNG, code).apply();
    }

    /**
     * Removes every key in this file, including the chosen city, so the next location report takes
     * the first-report path; any exception thrown while clearing is caught and ignored.
     */
    public static void clearSharePre(Context context) {
        try {
            SharedPreferences sc = context.getSharedPreferences(TYPE_KEY, Context.MODE_PRIVATE);
            sc.edit().clear().apply();
        } catch (Exception e) {

        }
    }
}
