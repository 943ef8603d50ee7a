package com.mirifen.commonlibs.appupdate.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Screen sizes, unit conversion, status bar styles and asset checks.
 */
public class SysUtils {

    public static int Dp2Px(Context context, float dp) {
        // Same rounding as DensityUtil.dip2px, e.g. 10 dp at density 2.75 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int Px2Dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar in px.
     */
    public static int getStateBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system has no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The page is drawn under a transparent status bar, with white icons.
     */
    public static void fullScreenAndTransparentStatusBar(Activity activity) {
        fullScreenAndTransparentStatusBar(activity, false);
    }

    /**
     * The page is drawn under a transparent status bar; darkIcons for a light page behind it.
     */
    public static void fullScreenAndTransparentStatusBar(Activity activity, boolean darkIcons) {
        fullScreen(activity, Color.TRANSPARENT, darkIcons);
    }

    /**
     * The page is drawn under a white status bar; darkIcons keeps the icons readable on it.
     */
    public static void fullScreenAndWhileStatusBar(Activity activity, boolean darkIcons) {
        fullScreen(activity, Color.WHITE, darkIcons);
    }

    /**
     * Whether the assets folder dir ("" for the root) holds a file named fileName.
     */
    public static boolean isFileExists(Context context, String fileName, String dir) {
        try {
            // Only the direct entries of the folder are listed. The match is exact and
            // case-sensitive, and a read error gives false.
            String[] names = context.getAssets().list(dir == null ? "" : dir);
            if (names != null) {
                for (String name : names) {
                    if (name.equals(fileName)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    private static void fullScreen(Activity activity, int statusBarColor, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent flag would override the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window doesn't draw the status bar background, and
        // setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        // Existing flags are kept. The two layout flags let the content run under the status bar.
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Icon colour can only be switched from Android 6. Below that the icons stay white
        // whatever darkIcons says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
    }
}
