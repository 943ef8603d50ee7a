// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers.
package me.jessyan.autosize.external;

/**
 * Holds the adapt settings of pages from other libraries; the app registers none.
 */
public class ExternalAdaptManager {
}
