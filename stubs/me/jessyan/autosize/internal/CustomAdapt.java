// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers.
package me.jessyan.autosize.internal;

/**
 * A page with its own design size: getSizeInDp() dp across its width (or height).
 */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
