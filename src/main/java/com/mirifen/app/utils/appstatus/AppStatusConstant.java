/*
 * Holds only constants: the string key "key_home_action", action codes 9, 10 and 6, and app status
 * codes 2 (normal) and -1 (force-killed).
 */
package com.mirifen.app.utils.appstatus;

public class AppStatusConstant {

    public final static String KEY_HOME_ACTION = "key_home_action";

    public final static int ACTION_RESTART_APP = 9;

    public final static int ACTION_RESTART_APP_WITH_RECEIVER_FOR_LIVE_AS_MY_FRAGMENT = 10;

    /**
     * 回到首页
     */
    public final static int ACTION_BACK_TO_HOME = 6;

    /**
     * 应用正常运行
     */
    public final static int STATUS_NORMAL = 2;

    /**
     * 应用被强杀
     */
    public final static int STATUS_FORCE_KILLED = -1;
}
