package com.mirifen.app.view.hyper.utils;

import android.util.Log;

/**
 * Debug log of the rich-text editor.
 */
public class HyperLogUtils {

    private static final String TAG = "HyperEditor";

    public static void d(String msg) {
        // Debug level; every message uses the HyperEditor tag.
        Log.d(TAG, msg);
    }
}
