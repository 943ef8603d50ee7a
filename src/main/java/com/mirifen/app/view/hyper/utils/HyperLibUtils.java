/*
 * Static helpers for picked images and the soft keyboard: the keyboard calls and the path lookup
 * pass straight to library utilities, and the bitmap helpers chain as decode at reduced size,
 * rotate by the EXIF degree, then compress to bytes.
 */
package com.mirifen.app.view.hyper.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.KeyboardUtils;
import com.mirifen.photo.internal.utils.PathUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Helpers of the rich-text editor: the soft keyboard, reading a picked image's file, scaling it down
 * to the screen, turning it upright by its EXIF orientation, and encoding it for upload.
 */
public class HyperLibUtils {

    public static void hideSoftInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void openSoftInput(Activity activity) {
        KeyboardUtils.showSoftInput(activity);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return KeyboardUtils.isSoftInputVisible(activity);
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        return PathUtils.getPath(context, uri);
    }

    /**
     * Decodes the image file no larger than needed for reqWidth x reqHeight (a power-of-two
     * sample size).
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // A requested side of zero or less keeps sample size 1, which means a full-size decode.
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles the sample size while the image, divided by the next size, still covers both
            // requested sides. For example, a 4000x3000 image with a request of 1000x750 gives 2,
            // then 4 (1000x750), and stops before 8 (500 < 1000), so it decodes at 1000x750.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * The clockwise rotation (0, 90, 180, 270) the image's EXIF data asks for.
     */
    public static int getBitmapDegree(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as upright.
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled only when a new bitmap came back, so callers must use the
        // returned bitmap and not the argument.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            // A null bitmap gives an empty array, not null.
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the best JPEG or WEBP setting; PNG ignores it.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
