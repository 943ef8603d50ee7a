/*
 * Process-wide holder of the ImageLoader: the app sets it with setImageLoader, and the rich-text
 * views read it as they create each image block, loading nothing while it is null.
 */
package com.mirifen.app.view.hyper.manager;

import com.mirifen.app.view.hyper.inter.ImageLoader;

/**
 * Holds the image loader the rich-text views use for their image blocks.
 */
public class HyperManager {

    private static volatile HyperManager sInstance;
    private ImageLoader mImageLoader;

    private HyperManager() {
    }

    public static HyperManager getInstance() {
        if (sInstance == null) {
            synchronized (HyperManager.class) {
                // Checked again under the lock so racing threads create one instance; volatile
                // makes the published instance visible to other threads.
                if (sInstance == null) {
                    sInstance = new HyperManager();
                }
            }
        }
        return sInstance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
