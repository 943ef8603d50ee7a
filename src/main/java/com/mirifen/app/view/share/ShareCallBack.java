/*
 * Receives the Bitmap a share view produces after loading its images.
 */
package com.mirifen.app.view.share;

import android.graphics.Bitmap;

public interface ShareCallBack {
    public void getScoll(Bitmap bitmaparr);
}
