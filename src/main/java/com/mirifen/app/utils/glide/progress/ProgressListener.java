/*
 * Callback that receives a load's progress as a single int.
 */
package com.mirifen.app.utils.glide.progress;

public interface ProgressListener {
    void onProgress(int progress);
}
