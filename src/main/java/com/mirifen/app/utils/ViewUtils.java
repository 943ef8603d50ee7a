package com.mirifen.app.utils;

import android.content.Context;

/**
 * Size conversion for the older version's screens.
 */
public class ViewUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
