// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers.
package me.jessyan.autosize;

import android.app.Activity;

/**
 * What is done to adapt each page as it is created.
 */
public interface AutoAdaptStrategy {

    /**
     * @param target   the page (activity or fragment)
     * @param activity the activity it lives in
     */
    void applyAdapt(Object target, Activity activity);
}
