package com.melrevel.mediaplaylib.utils;

import android.content.Context;

/**
 * dp to px conversion of the player library.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to nearest. For example, 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
