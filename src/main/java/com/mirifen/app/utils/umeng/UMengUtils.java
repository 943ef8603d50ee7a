/*
 * Static pass-throughs to Umeng's MobclickAgent that attach a signed-in user id to analytics, with
 * an optional provider name, or detach it on sign-out.
 */
package com.mirifen.app.utils.umeng;

import com.umeng.analytics.MobclickAgent;

public class UMengUtils {
    public static void onProfileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }
}
