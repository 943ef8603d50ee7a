package com.mirifen.app.utils.x5;

import android.app.Activity;

/**
 * Helpers for the X5 web screens.
 */
public class X5WebUtils {

    private X5WebUtils() {
    }

    /**
     * Whether the activity is still usable (neither finishing nor destroyed).
     */
    public static boolean isActivityAlive(Activity activity) {
        // A null activity counts as not alive. isDestroyed needs API level 17.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
