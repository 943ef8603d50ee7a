package com.mirifen.app.view.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Creates the view of a banner page and fills it with one item of the banner's list.
 */
public interface ImageLoaderInterface<T extends View> {

    /**
     * path is one item of the banner's list, of whatever type update() received.
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
