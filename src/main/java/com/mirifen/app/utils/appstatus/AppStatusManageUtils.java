package com.mirifen.app.utils.appstatus;

/**
 * Whether the app was started normally: the splash screen sets STATUS_NORMAL; a screen restored
 * by the system after the process was killed still sees STATUS_FORCE_KILLED.
 */
public class AppStatusManageUtils {

    private static AppStatusManageUtils instance;

    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    public static synchronized AppStatusManageUtils getInstance() {
        if (instance == null) {
            instance = new AppStatusManageUtils();
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
