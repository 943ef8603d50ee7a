// Stand-in for XPopup 1.x (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for popup content.
 */
public class XPopupUtils {

    /**
     * Keeps the content at most maxWidth wide and maxHeight high (0 for no limit), also when it
     * grows later.
     */
    public static void applyPopupSize(final ViewGroup content, final int maxWidth, final int maxHeight) {
        if (content == null || (maxWidth <= 0 && maxHeight <= 0)) {
            return;
        }
        content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final ViewGroup.LayoutParams params = v.getLayoutParams();
                boolean changed = false;
                if (maxWidth > 0 && right - left > maxWidth) {
                    params.width = maxWidth;
                    changed = true;
                }
                if (maxHeight > 0 && bottom - top > maxHeight) {
                    params.height = maxHeight;
                    changed = true;
                }
                if (changed) {
                    // Applied after the running layout pass.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            v.setLayoutParams(params);
                        }
                    });
                }
            }
        });
    }
}
