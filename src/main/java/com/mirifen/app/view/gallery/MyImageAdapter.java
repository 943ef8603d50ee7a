package com.mirifen.app.view.gallery;

/**
 * Name holder of the gallery page adapter: PagerImageAdapter tags its log output with this
 * class's simple name.
 */
public final class MyImageAdapter {

    /**
     * No instances: only the class name is used.
     */
    private MyImageAdapter() {
    }
}
