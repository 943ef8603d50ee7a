/*
 * Static helpers: the application object from utilcode's Utils, text for values that may be null,
 * checks for whether the WeChat, QQ or TIM, and Weibo packages are installed, and resizing a
 * drawable through a bitmap.
 */
package com.mirifen.commonlibs.appupdate.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.Utils;

/**
 * The application object, null-safe text, installed-app checks (WeChat, QQ, Weibo for the
 * third-party logins) and drawable resizing.
 */
public class AppUtils {

    public static Application getApp() {
        return Utils.getApp();
    }

    /**
     * The value as text; "" for null.
     */
    public static String getString(Object value) {
        // Anything else goes through String.valueOf, e.g. 12 gives "12".
        return value == null ? "" : String.valueOf(value);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQAvilible(Context context) {
        // Either QQ or TIM counts as available.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    public static boolean isWeiBoAvilible(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /**
     * The drawable redrawn at w x h px.
     */
    public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        // A drawable with no positive intrinsic size is drawn straight at the target size. A 48x48
        // icon asked for at 24x24 is drawn at 48x48, then scaled down with filtering. setBounds
        // leaves the passed drawable with these bounds afterwards.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        return new BitmapDrawable(getApp().getResources(), scaled);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // The lookup succeeds only for an installed package; NameNotFoundException means it is
            // absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
