/*
 * Builds an application-details settings intent for this app's package and starts it from the
 * context given to getInstance, which creates a new holder on every call.
 */
package com.mirifen.app.utils.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of this app's settings, where the user can grant a denied permission.
 */
public class PermissionPageUtil {

    private final Context context;

    private PermissionPageUtil(Context context) {
        this.context = context;
    }

    public static PermissionPageUtil getInstance(Context context) {
        return new PermissionPageUtil(context);
    }

    public void gotoPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
