/*
 * Each overload builds a Postcard for the path, attaches the bundle when there is one, then
 * navigates: with no context, through a context with a transition, or through an activity so its
 * onActivityResult receives requestCode.
 */
package com.mirifen.app.utils.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a page by its ARouter path, with the extras in a Bundle, optionally for a result
 * (requestCode) and with an enter/exit animation.
 */
public class ARouterUtils {

    public static void navigation(String path) {
        // No context is given, so ARouter starts the page from the context it was initialised
        // with.
        build(path, null).navigation();
    }

    public static void navigation(String path, Bundle bundle) {
        build(path, bundle).navigation();
    }

    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode) {
        build(path, bundle).navigation(activity, requestCode);
    }

    public static void navigation(String path, Bundle bundle, Context context, int enterAnim, int exitAnim) {
        build(path, bundle).withTransition(enterAnim, exitAnim).navigation(context);
    }

    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode, int enterAnim, int exitAnim) {
        build(path, bundle).withTransition(enterAnim, exitAnim).navigation(activity, requestCode);
    }

    private static Postcard build(String path, Bundle bundle) {
        Postcard postcard = ARouter.getInstance().build(path);
        // A null bundle is skipped, so paths without extras still build a plain Postcard.
        if (bundle != null) {
            postcard.with(bundle);
        }
        return postcard;
    }
}
