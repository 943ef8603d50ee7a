package com.mirifen.app.utils.glide.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.mirifen.app.Global;

import java.io.File;

/**
 * Clearing Glide's image cache (settings → clear cache).
 */
public class GlideCatchUtils {

    /**
     * Created lazily under the class lock.
     */
    private static GlideCatchUtils instance;

    public static synchronized GlideCatchUtils getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtils();
        }
        return instance;
    }

    /**
     * Asks Glide to clear its disk cache; Glide needs this off the main thread.
     */
    public void cleanCatchDisk() {
        // Glide throws if clearDiskCache runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(Global.getInstance()).clearDiskCache();
            }
        }).start();
    }

    /**
     * Deletes the files of Glide's default disk cache folder directly.
     */
    public void clearCacheDiskSelf() {
        // Runs on the calling thread. The folder itself is kept; only its contents are deleted.
        File dir = new File(Global.getInstance().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        deleteContents(dir);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // Null when dir is not a folder or cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children first, since File.delete fails on a non-empty folder.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
