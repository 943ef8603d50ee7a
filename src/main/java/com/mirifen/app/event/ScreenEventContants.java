/*
 * Static holders for a screen touch point and a longitude/latitude pair.
 */
package com.mirifen.app.event;

public class ScreenEventContants {
    public static float xPoint;
    public static float yPoint;
    public static double lon;
    public static double lat;
}
