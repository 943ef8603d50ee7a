// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers.
package me.jessyan.autosize.internal;

/**
 * Marks a page that keeps the system density.
 */
public interface CancelAdapt {
}
