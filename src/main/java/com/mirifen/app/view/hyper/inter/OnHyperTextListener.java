package com.mirifen.app.view.hyper.inter;

import android.view.View;

/**
 * Tap on an image of a HyperTextView.
 */
public interface OnHyperTextListener {

    /**
     * Called when an image shown by the view is tapped, with its path.
     */
    void onImageClick(View view, String path);
}
