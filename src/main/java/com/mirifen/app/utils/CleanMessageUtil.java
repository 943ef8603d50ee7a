package com.mirifen.app.utils;

import android.content.Context;

import java.io.File;

/**
 * "Clear cache" of the older settings screen: empties the app's internal and external cache
 * folders.
 */
public class CleanMessageUtil {

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
