/*
 * Callback receiving an ImageViewerPopupViewA together with an int position.
 */
package com.mirifen.app.view.dialog;

public interface OnSrcViewUpdateListenerA {
    void onSrcViewUpdate(ImageViewerPopupViewA popupView, int position);
}
