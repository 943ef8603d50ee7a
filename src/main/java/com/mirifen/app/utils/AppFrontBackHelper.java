/*
 * Reports the app moving between foreground and background by counting started activities across
 * the whole Application. register stores the listener and hooks the lifecycle callbacks. onFront
 * fires with the activity that lifts the count from 0 to 1, and onBack fires when the count drops
 * back to 0. unRegister unhooks the callbacks but leaves the listener and the count as they are.
 */
package com.mirifen.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 *  @描述： 检测app前后台的切换
 */
public class AppFrontBackHelper {

    /**
     * Only one listener is held, and each register call replaces it.
     */
    private OnAppStatusListener mOnAppStatusListener;

    public void register(Application application, OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * The count rises in onActivityStarted and falls in onActivityStopped. Changing either
     * callback breaks the 0↔1 pairing, which can leave the count negative or skip onFront.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {

        //记录Activity started的数量，通过判断数量区分是前台还是后台
        private int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity,
                                      Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (count 1, onFront(A)); B starts before A stops (2); A stops (1); B
            // stops (0, onBack). Moving between the app's own activities therefore fires nothing.
            activityStartCount++;
            //数值从0变到1说明是从后台切到前台（app进程活着有两种可能：用户切换了应用、锁屏）
            if (activityStartCount == 1) {
                //从后台切到前台
                if (null != mOnAppStatusListener) {
                    mOnAppStatusListener.onFront(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            //数值从1到0说明是从前台切到后台
            if (activityStartCount == 0) {
                //从前台切到后台
                if (null != mOnAppStatusListener) {
                    mOnAppStatusListener.onBack();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * onFront receives the activity whose start brought the app forward, while onBack receives no
     * activity.
     */
    public interface OnAppStatusListener {
        void onFront(Activity activity);

        void onBack();
    }
}
