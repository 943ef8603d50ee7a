// Stand-in for YCStatusBar (cn.ycbjie.ycstatusbarlib), written from the app's callers.
package cn.ycbjie.ycstatusbarlib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Status bar facts and the light (dark icons) status bar mode.
 */
public class StatusBarUtils {

    /**
     * Height of the system status bar in px (0 when the system has none).
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Dark status bar icons, for a light status bar background.
     */
    public static void StatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
