/*
 * Names of the two stored files that hold splash screen content.
 */
package com.mirifen.app.common;

public interface Constants {

    String SPLASH_FILE_NAME = "splash.srr";//开屏
    String SPLASH_IMAGE_FILE_NAME = "yilu_open_screen_ad";//开屏

}
