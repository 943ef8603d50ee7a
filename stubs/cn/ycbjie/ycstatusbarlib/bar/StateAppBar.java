// Stand-in for YCStatusBar (cn.ycbjie.ycstatusbarlib), written from the app's callers.
package cn.ycbjie.ycstatusbarlib.bar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

/**
 * Status bar colouring of an activity's window.
 */
public class StateAppBar {

    /**
     * Paints the status bar in this colour.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /**
     * Paints the status bar in this (light) colour with dark icons.
     */
    public static void setStatusBarLightMode(Activity activity, int statusColor) {
        setStatusBarColor(activity, statusColor);
        StatusBarUtils.StatusBarLightMode(activity);
    }

    /**
     * Lets the content draw under the status bar; hideStatusBarBackground makes the bar fully
     * transparent, otherwise it keeps a light shade.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x40000000);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Light status bar for a collapsing toolbar page: the bar gets this colour and dark icons,
     * and the collapsing layout uses it as its status bar scrim.
     */
    public static void setStatusBarLightForCollapsingToolbar(Activity activity, AppBarLayout appBarLayout,
                                                             CollapsingToolbarLayout collapsingToolbarLayout,
                                                             Toolbar toolbar, int statusColor) {
        setStatusBarLightMode(activity, statusColor);
        collapsingToolbarLayout.setStatusBarScrimColor(statusColor);
    }
}
