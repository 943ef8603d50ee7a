package com.mirifen.app.utils;

import android.content.Context;
import android.net.Uri;

import com.mirifen.photo.internal.utils.PathUtils;

/**
 * The file path of a picked image Uri (for upload).
 */
public class FileUtils {

    public static String getPath(Context context, Uri uri) {
        return PathUtils.getPath(context, uri);
    }
}
