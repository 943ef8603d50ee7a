package com.mirifen.app.utils.glide.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.mirifen.app.Global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Random;

/**
 * Saving images: a bitmap to a JPEG file (and into the phone's album when asked), random file
 * names for uploads, and the app's folder on external storage.
 */
public class FileSaveUtils {

    private static final Random RANDOM = new Random();

    /**
     * A unique name without extension: the time plus a random number.
     */
    public static String generateRandomName() {
        // Millis followed by six zero-padded digits, e.g. 1234 and 42 give "1234000042". Locale.US
        // keeps the digits ASCII.
        return System.currentTimeMillis() + String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
    }

    /**
     * The app's folder on external storage (the internal files folder when there is none).
     */
    public static String getSDCardPath() {
        // Null when external storage is not available.
        File dir = Global.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = Global.getInstance().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG file. With toAlbum the picture goes to the pictures folder and
     * the phone's album too; otherwise it is a temporary file in the cache (e.g. for an upload).
     *
     * @return the file's path, or "" when it could not be saved
     */
    public static String saveBitmap(Context context, Bitmap bitmap, boolean toAlbum) {
        if (context == null || bitmap == null) {
            return "";
        }
        // Both folders belong to the app; the album copy is made separately by MediaStore below.
        File dir = toAlbum ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : context.getCacheDir();
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        String name = generateRandomName() + ".jpg";
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        if (toAlbum) {
            // Writes a second copy of the bitmap into the shared album. A null uri means the
            // insert failed, and "" is returned even though the file above was written.
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
            if (uri == null) {
                return "";
            }
        }
        return file.getAbsolutePath();
    }
}
