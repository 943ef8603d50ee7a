package com.mirifen.commonlibs.appupdate.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;

/**
 * Housekeeping of downloaded update packages.
 */
public class ApkUtil {

    /**
     * Deletes the downloaded package at path when it is no newer than the installed app (or is
     * not a readable package), so an update already installed does not stay on the device.
     *
     * @return whether a file was deleted
     */
    public static boolean deleteOldApk(Context context, String path) {
        File apk = new File(path);
        if (!apk.exists()) {
            return false;
        }
        // null when the file is not a readable package. Such a file is deleted too.
        PackageInfo downloaded = context.getPackageManager().getPackageArchiveInfo(path, 0);
        try {
            PackageInfo installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // An equal versionCode also counts as old, so a package of the installed version is
            // removed.
            if (downloaded == null || downloaded.versionCode <= installed.versionCode) {
                return apk.delete();
            }
        } catch (Exception e) {
            // Any failure while reading the installed version deletes the file as well.
            return apk.delete();
        }
        return false;
    }
}
