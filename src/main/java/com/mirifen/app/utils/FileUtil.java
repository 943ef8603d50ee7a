package com.mirifen.app.utils;

import android.content.Context;
import android.net.Uri;

import com.mirifen.photo.internal.utils.PathUtils;

/**
 * The file path of a picked video Uri (for upload).
 */
public class FileUtil {

    public static String getPathForUri(Context context, Uri uri) {
        return PathUtils.getPath(context, uri);
    }
}
