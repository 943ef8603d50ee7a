package com.mirifen.commonlibs.appupdate.utils;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Status bar styling (over QMUI's helper): a translucent, immersive status bar, and dark (light
 * mode) or white (dark mode) status bar icons.
 */
public class YiLuStatusBarHelper {

    public static void translucent(Activity activity) {
        // The page's content runs under the status bar, so the layout must leave room for it.
        QMUIStatusBarHelper.translucent(activity);
    }

    /**
     * colorOn5x: the status bar colour where icons cannot be darkened.
     */
    public static void translucent(Activity activity, int colorOn5x) {
        QMUIStatusBarHelper.translucent(activity, colorOn5x);
    }

    /**
     * Dark icons, for a light page; false when the system cannot do it.
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        return QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    /**
     * White icons, for a dark page.
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        // Returns whether the system applied the change.
        return QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }
}
