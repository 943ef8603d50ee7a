package com.mirifen.app.utils.glide.transformations;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide bitmap target that keeps the ImageView's width and sets its height to the image's aspect
 * ratio, so a picture in an article is shown whole.
 */
public class TransformationScale extends ImageViewTarget<Bitmap> {

    public TransformationScale(ImageView target) {
        super(target);
    }

    /**
     * A null resource clears the image without touching the layout.
     */
    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null) {
            view.setImageBitmap(null);
            return;
        }
        int viewWidth = view.getWidth();
        // Before layout the width is 0, and the height is then left as it is.
        if (viewWidth > 0 && resource.getWidth() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Example: a view 1080 wide and an 800×600 image give a height of 810.
                params.height = (int) (viewWidth * ((float) resource.getHeight() / resource.getWidth()));
                view.setLayoutParams(params);
            }
        }
        view.setImageBitmap(resource);
    }
}
