/*
 * Reports true when a soft or weak reference is null or already cleared, so callers test both
 * cases with one call.
 */
package com.mirifen.app.common;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class ReferenceUtil {

    public static boolean checkNull(SoftReference softReference) {
        if (softReference == null || softReference.get() == null) return true;
        return false;
    }

    public static boolean checkNull(WeakReference weakReference) {
        if (weakReference == null || weakReference.get() == null) return true;
        return false;
    }

}
