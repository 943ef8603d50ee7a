/*
 * Static helpers that turn possibly empty string values into display text, giving a fixed
 * placeholder when the value is null or empty or, for three of the four helpers, "0".
 */
package com.mirifen.app.utils.common;

import android.text.TextUtils;

public class StringNullUtils {

    public static String getString(String val) {
        return (!TextUtils.isEmpty(val)) ? val : "";
    }

    public static String getString(String val, String value) {
        // The suffix is appended only when the value is non-empty, not "0" and has no hyphen, so a
        // negative value such as "-5" also gets the placeholder.
        return (!TextUtils.isEmpty(val) && !val.contains("-") && !val.equals("0")) ? val + value : "暂无";
    }

    public static String getPrice(String val) {
        return (!TextUtils.isEmpty(val) && !"0".equals(val)) ? val : "暂无报价";
    }

    public static String getNum(String val) {
        return (!TextUtils.isEmpty(val) && !"0".equals(val)) ? val : "-";
    }
}
