package com.mirifen.app.view.hyper.inter;

import android.view.View;

/**
 * Taps on the image blocks of a HyperTextEditor.
 */
public interface OnHyperEditListener {

    /**
     * An image was tapped; path is the one buildEditData gives for that block.
     */
    void onImageClick(View view, String path);

    /**
     * An image block was removed from the content.
     */
    void onRtImageDelete(String path);

    /**
     * The close button of an image was tapped; call HyperTextEditor.onImageCloseClick(view) to
     * remove the block.
     */
    void onImageCloseClick(View view);
}
