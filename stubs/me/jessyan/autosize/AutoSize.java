// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Screen adaptation: pages are scaled so that a design size in dp spans the screen.
 */
public final class AutoSize {

    /**
     * Starts the adaptation for the application (every process calls this).
     */
    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init((Application) context.getApplicationContext());
    }

    /**
     * Scales the activity so that sizeInDp dp span the screen width (isBaseOnWidth) or height;
     * nothing while the adaptation is stopped.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (AutoSizeConfig.getInstance().isStop()) {
            return;
        }
        AutoSizeConfig.getInstance().convertDensity(activity, sizeInDp, isBaseOnWidth);
    }
}
