package com.mirifen.app.utils.other;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache size and clearing for the settings screen.
 */
public class FileCacheUtils {

    /**
     * Empties the app's internal and external cache folders.
     */
    public static void cleanApplicationData(Context context) {
        if (context.getCacheDir() != null) {
            // false keeps the cache folders themselves and deletes only what they hold.
            deleteFolderFile(context.getCacheDir().getPath(), false);
        }
        if (context.getExternalCacheDir() != null) {
            deleteFolderFile(context.getExternalCacheDir().getPath(), false);
        }
    }

    /**
     * Deletes everything under filePath; with deleteThisPath the folder (or file) itself too.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null or empty path does nothing.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // true for every child, so subfolders are emptied and then removed. Children
                    // go first because File.delete fails on a non-empty folder.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * Size in bytes of a file or of everything under a folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles is null for an unreadable folder, which then counts as 0.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * A byte count as text with two decimals: "512Byte", "1.50KB", "3.20MB", "1.05GB", "2.00TB".
     */
    public static String getFormatSize(double size) {
        double kilo = size / 1024;
        if (kilo < 1) {
            // Below 1 KB the whole byte count is shown, with any fraction cut off.
            return (long) size + "Byte";
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            // Example: 1536 gives kilo 1.5, shown as "1.50KB".
            return scale(kilo) + "KB";
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return scale(mega) + "MB";
        }
        double tera = giga / 1024;
        if (tera < 1) {
            return scale(giga) + "GB";
        }
        return scale(tera) + "TB";
    }

    private static String scale(double value) {
        // Double.toString first gives the short decimal form, so 1.005 rounds half-up to 1.01.
        // Built straight from the double, it would round to 1.00.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
