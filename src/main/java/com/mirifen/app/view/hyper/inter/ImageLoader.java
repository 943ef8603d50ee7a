package com.mirifen.app.view.hyper.inter;

import com.mirifen.app.view.hyper.view.HyperImageView;

/**
 * Loads the image of a rich-text image block into its view; set once on HyperManager by the
 * screen that shows the editor.
 */
public interface ImageLoader {

    /**
     * @param path      local path or URL of the image
     * @param imageView the block's image view
     * @param width     the width the image is shown at, in pixels
     */
    void loadImage(String path, HyperImageView imageView, int width);
}
